/*
 * Declares the views of the return-helmet dialog layout: title, message, a Lottie animation view,
 * and the got-it and cancel buttons. Construction is left to a subclass. inflate and bind call the
 * library's inflateInternal and layout-id bind, which pick the binding registered for
 * dialog_return_helmet. This constructor assigns the five fields by id.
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

/** Binding for layout/dialog_return_helmet.xml: the views its screen reads (implemented by DialogReturnHelmetBinding). */
public abstract class ReturnHelmetDialogBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final TextView message;
  @NonNull public final LottieAnimationView animation;
  @NonNull public final MaterialButton gotIt;
  @NonNull public final MaterialButton cancel;

  protected ReturnHelmetDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // No observed local fields are registered for this layout.
    super(component, root, 0);
    this.title = root.findViewById(R.id.title);
    this.message = root.findViewById(R.id.message);
    this.animation = root.findViewById(R.id.animation);
    this.gotIt = root.findViewById(R.id.got_it);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  public static ReturnHelmetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnHelmetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflation, attachment when attachToRoot is true, and binding happen together inside the
    // library call.
    return ViewDataBinding.<ReturnHelmetDialogBinding>inflateInternal(inflater, R.layout.dialog_return_helmet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReturnHelmetDialogBinding bind(View view) {
    // The result is cast, so the view must come from dialog_return_helmet for the lookup to return
    // this type.
    return (ReturnHelmetDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_return_helmet);
  }
}
