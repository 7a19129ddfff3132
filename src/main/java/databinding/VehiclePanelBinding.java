/*
 * Data binding for a vehicle detail panel: a top advertisement slot, a vehicle info block with
 * image, title, battery view and remaining range, a price row, ring and reservation actions, and a
 * scan-to-ride text. The constructor resolves all sixteen references once. The layout defines no
 * variables, so every binding hook is a no-op and screens set the views directly through these
 * fields. Both inflate overloads end in bind, which calls the public constructor with the default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.VehicleBatteryView;
import com.zensarix.business.view.uikit.ad.HomeVehicleDetailTopAd;

/** Binding of layout/layout_vehicle_panel: the views its code reads. */
public class VehiclePanelBinding extends ViewDataBinding {
  @NonNull public final HomeVehicleDetailTopAd topAd;
  @NonNull public final ConstraintLayout vehicleInfoLayout;
  @NonNull public final ImageView vehicleImage;
  @NonNull public final TextView vehicleTitle;
  @NonNull public final VehicleBatteryView batteryView;
  @NonNull public final TextView remainingRange;
  @NonNull public final LinearLayout priceContainer;
  @NonNull public final TextView priceText;
  @NonNull public final TextView priceDescription;
  @NonNull public final TextView priceTag;
  @NonNull public final LinearLayout ringContainer;
  @NonNull public final ImageView ringIcon;
  @NonNull public final LinearLayout reservationContainer;
  @NonNull public final ImageView reserveIcon;
  @NonNull public final TextView reserveText;
  @NonNull public final TextView scanToRide;

  public VehiclePanelBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Declares no observable fields, which matches onFieldChange always returning false.
    super(component, root, 0);
    // Each findViewById walks the tree from the root; every id must exist in layout_vehicle_panel,
    // or the matching field holds null.
    this.topAd = root.findViewById(R.id.top_ad);
    this.vehicleInfoLayout = root.findViewById(R.id.vehicle_info_layout);
    this.vehicleImage = root.findViewById(R.id.vehicle_image);
    this.vehicleTitle = root.findViewById(R.id.vehicle_title);
    this.batteryView = root.findViewById(R.id.battery_view);
    this.remainingRange = root.findViewById(R.id.remaining_range);
    this.priceContainer = root.findViewById(R.id.price_container);
    this.priceText = root.findViewById(R.id.price_text);
    this.priceDescription = root.findViewById(R.id.price_description);
    this.priceTag = root.findViewById(R.id.price_tag);
    this.ringContainer = root.findViewById(R.id.ring_container);
    this.ringIcon = root.findViewById(R.id.ring_icon);
    this.reservationContainer = root.findViewById(R.id.reservation_container);
    this.reserveIcon = root.findViewById(R.id.reserve_icon);
    this.reserveText = root.findViewById(R.id.reserve_text);
    this.scanToRide = root.findViewById(R.id.scan_to_ride);
    // Stores this binding on the root view so DataBindingUtil.getBinding can retrieve it; because
    // this runs after the lookups, a retrieved binding already has every field set.
    setRootTag(root);
  }

  @NonNull
  public static VehiclePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only for layout params; the
    // conditional addView attaches afterwards and throws if parent is null while attachToParent is
    // true.
    View view = inflater.inflate(R.layout.layout_vehicle_panel, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static VehiclePanelBinding bind(@NonNull View view) {
    return new VehiclePanelBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * No variables or expressions exist, so there is nothing to write into the views.
   */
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

  /**
   * Rejects every variable id, since the layout declares none.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
