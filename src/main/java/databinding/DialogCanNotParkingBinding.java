/*
 * Declares typed fields for the image, title, message and two buttons of the cannot-park dialog
 * layout, plus the static entry points that create the binding. Both inflate overloads go through
 * ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding.bind with the layout id.
 * The concrete object therefore comes from the data binding mapper, not from a constructor call
 * here. The class is abstract, and its subclass supplies the binding callbacks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_can_not_parking.xml: the views its screen reads (implemented by DialogCanNotParkingBindingImpl). */
public abstract class DialogCanNotParkingBinding extends ViewDataBinding {
  @NonNull public final ImageView image;
  @NonNull public final TextView title;
  @NonNull public final TextView message;
  @NonNull public final MaterialButton confirm;
  @NonNull public final MaterialButton cancel;

  protected DialogCanNotParkingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
    this.message = root.findViewById(R.id.message);
    this.confirm = root.findViewById(R.id.confirm);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  public static DialogCanNotParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCanNotParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through, so the library inflation does any attaching instead
    // of a separate addView call.
    return ViewDataBinding.<DialogCanNotParkingBinding>inflateInternal(inflater, R.layout.dialog_can_not_parking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCanNotParkingBinding bind(View view) {
    // The cast relies on the mapper returning a DialogCanNotParkingBinding for this layout id; any
    // other type raises ClassCastException.
    return (DialogCanNotParkingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_can_not_parking);
  }
}
