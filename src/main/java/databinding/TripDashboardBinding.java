/*
 * Resolves every view the dashboard uses by id once, in the constructor. It wraps the included
 * ride-detail section in its own TripRideDetailBinding, so callers reach those views through
 * rideDetail. inflate inflates the root and optionally attaches it before bind wraps it with the
 * default component. The ViewDataBinding hooks are empty or return false because nothing is
 * observed.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hhyu.neuron.R;

/**
 * Binding of layout/trip_dashboard (TripDashboard): the views the dashboard reaches, looked up by
 * id; rideDetail is the included layout/trip_ride_detail. It has no variables.
 */
public class TripDashboardBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTrip;

  @NonNull
  public final LinearLayout ridesContainer;

  @NonNull
  public final TextView unlockHelmet;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final TextView ridesCount;

  @NonNull
  public final TripRideDetailBinding rideDetail;

  public TripDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.endTrip = root.findViewById(R.id.end_trip);
    this.ridesContainer = root.findViewById(R.id.rides_container);
    this.unlockHelmet = root.findViewById(R.id.unlock_helmet);
    this.actionLabel = root.findViewById(R.id.action_label);
    this.actionButton = root.findViewById(R.id.action_button);
    this.ridesCount = root.findViewById(R.id.rides_count);
    // The included layout's root must carry the id ride_detail. If findViewById returns null,
    // TripRideDetailBinding's constructor calls findViewById on null and construction fails with a
    // NullPointerException.
    this.rideDetail = TripRideDetailBinding.bind(root.findViewById(R.id.ride_detail));
  }

  @NonNull
  public static TripDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDashboardBinding bind(@NonNull View view) {
    return new TripDashboardBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
}
