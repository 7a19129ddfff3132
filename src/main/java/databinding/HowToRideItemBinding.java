/*
 * Gives code the Lottie animation view and the title and message text views of the how-to-ride
 * item layout, each found by id once in the constructor. inflate creates the layout with
 * LayoutInflater, then bind constructs this class directly with the default component. The binding
 * declares no variables, so setVariable returns false and nothing is pending.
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
import com.hhyu.neuron.R;

/** Binding of layout/layout_how_to_ride_item: the views its code reads. */
public class HowToRideItemBinding extends ViewDataBinding {
  @NonNull public final LottieAnimationView animation;
  @NonNull public final TextView title;
  @NonNull public final TextView message;

  public HowToRideItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.animation = root.findViewById(R.id.animation);
    this.title = root.findViewById(R.id.title);
    this.message = root.findViewById(R.id.message);
    // Tags the root with this binding so DataBindingUtil can find it from the view.
    setRootTag(root);
  }

  @NonNull
  public static HowToRideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToRideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only; the view is not attached by this call.
    View view = inflater.inflate(R.layout.layout_how_to_ride_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent for addView.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HowToRideItemBinding bind(@NonNull View view) {
    return new HowToRideItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
