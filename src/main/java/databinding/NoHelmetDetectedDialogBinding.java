/*
 * Holds four views of the dialog_no_helmet_detected layout, each found by id from the root: a
 * Lottie animation view, a TextView and two Material buttons. The class is abstract. inflate and
 * bind delegate to the data binding library with the default component, and the library builds the
 * concrete subclass for this layout, whose constructor runs this one to fill the fields.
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

/** Binding for layout/dialog_no_helmet_detected.xml: the views its screen reads (implemented by DialogNoHelmetDetectedBinding). */
public abstract class NoHelmetDetectedDialogBinding extends ViewDataBinding {
  /**
   * Typed as LottieAnimationView, so callers get its animation methods without a cast.
   */
  @NonNull public final LottieAnimationView animation;
  @NonNull public final TextView replacementFee;
  @NonNull public final MaterialButton confirm;
  @NonNull public final MaterialButton reportIssue;

  protected NoHelmetDetectedDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.animation = root.findViewById(R.id.animation);
    this.replacementFee = root.findViewById(R.id.replacement_fee);
    this.confirm = root.findViewById(R.id.confirm);
    this.reportIssue = root.findViewById(R.id.report_issue);
  }

  @NonNull
  public static NoHelmetDetectedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from one and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoHelmetDetectedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NoHelmetDetectedDialogBinding>inflateInternal(inflater, R.layout.dialog_no_helmet_detected, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoHelmetDetectedDialogBinding bind(View view) {
    // The cast requires the library to map this layout id to a subclass of this type, or it throws
    // ClassCastException.
    return (NoHelmetDetectedDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_no_helmet_detected);
  }
}
