/*
 * Declares the frame container and the begin-check button of the dialog_parking_check layout,
 * resolved by id in the protected constructor. Being abstract, it leaves the binding hooks to a
 * subclass. The static inflate and bind return whichever concrete binding the data binding library
 * makes for this layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/dialog_parking_check.xml: the views its screen reads (implemented by DialogParkingCheckBindingImpl). */
public abstract class DialogParkingCheckBinding extends ViewDataBinding {
  @NonNull public final FrameLayout view;
  @NonNull public final MaterialButton beginCheck;

  protected DialogParkingCheckBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.view = root.findViewById(R.id.view);
    this.beginCheck = root.findViewById(R.id.begin_check);
  }

  @NonNull
  public static DialogParkingCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParkingCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding comes from the library's mapper for this layout id, not from a
    // constructor here.
    return ViewDataBinding.<DialogParkingCheckBinding>inflateInternal(inflater, R.layout.dialog_parking_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogParkingCheckBinding bind(View view) {
    // The cast throws ClassCastException if the mapper returns a class that does not extend this
    // one.
    return (DialogParkingCheckBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_parking_check);
  }
}
