/*
 * Data binding for a vehicle filter view with a title, a bullet view and two text options. The
 * layout declares no variables or expressions, so every overridden binding hook does nothing, and
 * the class only holds view references found once in the constructor.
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
import com.zensarix.business.view.uikit.BulletView;

/** Binding of layout/layout_vehicle_filter: the views its code reads. */
public class VehicleFilterBinding extends ViewDataBinding {
  @NonNull public final TextView tvFilterTitle;
  @NonNull public final BulletView bulletView;
  @NonNull public final TextView scooter;
  @NonNull public final TextView ebike;

  public VehicleFilterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvFilterTitle = root.findViewById(R.id.tv_filter_title);
    this.bulletView = root.findViewById(R.id.bullet_view);
    this.scooter = root.findViewById(R.id.scooter);
    this.ebike = root.findViewById(R.id.ebike);
    // Tags the root with this binding so DataBindingUtil.getBinding can return it for that view
    // later.
    setRootTag(root);
  }

  @NonNull
  public static VehicleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens in the next step and
    // needs a non-null parent.
    View view = inflater.inflate(R.layout.layout_vehicle_filter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VehicleFilterBinding bind(@NonNull View view) {
    // Builds a new instance on every call, and each new instance re-tags the root.
    return new VehicleFilterBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // There is no state to flush, so this always reports false.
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
