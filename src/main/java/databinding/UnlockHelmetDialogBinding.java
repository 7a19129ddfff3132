/*
 * Abstract data binding that gives a dialog typed access to an animation view, a subtitle text and
 * two buttons; a concrete subclass supplies the binding logic. Both inflate and bind route through
 * the data binding library with the default component, so what comes back is the subclass the
 * library maps to layout dialog_unlock_helmet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_unlock_helmet.xml: the views its screen reads (implemented by DialogUnlockHelmetBinding). */
public abstract class UnlockHelmetDialogBinding extends ViewDataBinding {
  @NonNull public final LottieAnimationView animation;
  @NonNull public final TextView subtitle;
  @NonNull public final MaterialButton ok;
  @NonNull public final MaterialButton cancel;

  protected UnlockHelmetDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 declares no observable fields, so the library tracks no field changes for this
    // binding.
    super(component, root, 0);
    // Each lookup searches the inflated tree by id; the layout must contain all four ids, or the
    // matching field holds null.
    this.animation = root.findViewById(R.id.animation);
    this.subtitle = root.findViewById(R.id.subtitle);
    this.ok = root.findViewById(R.id.ok);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  public static UnlockHelmetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockHelmetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<UnlockHelmetDialogBinding>inflateInternal(inflater, R.layout.dialog_unlock_helmet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnlockHelmetDialogBinding bind(View view) {
    return (UnlockHelmetDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unlock_helmet);
  }
}
