/*
 * Holds the Mapbox MapView of the route layout, looked up by id, and tags the root with this
 * binding. inflate inflates the layout detached, adds it to the parent on request and passes it to
 * bind, which builds this class with the default component. The remaining overrides are no-ops
 * because no variable or field is bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.mapbox.maps.MapView;

/** Binding of layout/layout_trip_route_view: the views its code reads. */
public class TripRouteViewBinding extends ViewDataBinding {
  @NonNull public final MapView mapView;

  public TripRouteViewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    // The map is only referenced here: this class calls none of its lifecycle methods.
    this.mapView = root.findViewById(R.id.map_view);
    setRootTag(root);
  }

  @NonNull
  public static TripRouteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripRouteViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_trip_route_view, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TripRouteViewBinding bind(@NonNull View view) {
    return new TripRouteViewBinding(DataBindingUtil.getDefaultComponent(), view);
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
