/*
 * Binds the icon, the description text and the continue-trip button of the
 * dialog_not_allow_parking layout, looking each up by id once during construction. The two inflate
 * overloads and bind route creation through the data binding library with this layout id and the
 * default component. The overridden hooks stay empty because nothing in the layout is bound by
 * expression.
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

/** Binding for layout/dialog_not_allow_parking.xml: the views its screen reads. */
public class DialogNotAllowParkingBinding extends ViewDataBinding {
  @NonNull public final ImageView ivIcon;
  @NonNull public final TextView tvDesc;
  @NonNull public final MaterialButton continueTrip;

  public DialogNotAllowParkingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Registers zero observable local fields, which is why onFieldChange never has a field to
    // react to and returns false.
    super(component, root, 0);
    this.ivIcon = root.findViewById(R.id.iv_icon);
    this.tvDesc = root.findViewById(R.id.tv_desc);
    this.continueTrip = root.findViewById(R.id.continue_trip);
  }

  @NonNull
  public static DialogNotAllowParkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAllowParkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogNotAllowParkingBinding>inflateInternal(inflater, R.layout.dialog_not_allow_parking, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogNotAllowParkingBinding bind(View view) {
    return (DialogNotAllowParkingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_not_allow_parking);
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
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
