/*
 * Gives code the single text view of the home vehicle-detail top ad layout, found by id in the
 * constructor. inflate builds the layout with LayoutInflater and hands the root to bind, which
 * constructs this class directly. No variables or expressions are declared, so nothing is ever
 * pending.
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
import com.hhyu.neuron.R;

/** Binding of layout/layout_home_vehicle_detail_top_ad: the views its code reads. */
public class HomeVehicleDetailTopAdBinding extends ViewDataBinding {
  @NonNull public final TextView text;

  public HomeVehicleDetailTopAdBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.text = root.findViewById(R.id.text);
    // Stores this binding as a tag on the root for later DataBindingUtil lookups.
    setRootTag(root);
  }

  @NonNull
  public static HomeVehicleDetailTopAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVehicleDetailTopAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for LayoutParams but left unattached here.
    View view = inflater.inflate(R.layout.layout_home_vehicle_detail_top_ad, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and parent must then be non-null.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static HomeVehicleDetailTopAdBinding bind(@NonNull View view) {
    return new HomeVehicleDetailTopAdBinding(DataBindingUtil.getDefaultComponent(), view);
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
