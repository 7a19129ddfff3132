/*
 * Gives typed access to the views of the trip select widget layout, including a nested binding for
 * its included trip item. Both inflate overloads inflate the layout detached, optionally add it to
 * the parent, and then pass the view to bind, which runs the constructor's one-time id lookups. No
 * variables or observed fields exist, so the binding hooks are empty.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;

/** Binding of layout/layout_widget_trip_select: the views its code reads. */
public class LayoutWidgetTripSelectBinding extends ViewDataBinding {
  @NonNull public final TextView tvTitle;
  @NonNull public final TextView tvRequired;
  @NonNull public final LayoutItemTripSelectBinding viewSelectTrip;
  @NonNull public final View viewTripsDivider;
  @NonNull public final RecyclerView rvTrips;

  public LayoutWidgetTripSelectBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvRequired = root.findViewById(R.id.tv_required);
    // The included item is wrapped in its own binding through LayoutItemTripSelectBinding.bind, so
    // its inner views are reached through this field rather than directly from root.
    this.viewSelectTrip = LayoutItemTripSelectBinding.bind(root.findViewById(R.id.view_select_trip));
    this.viewTripsDivider = root.findViewById(R.id.view_trips_divider);
    this.rvTrips = root.findViewById(R.id.rv_trips);
    setRootTag(root);
  }

  @NonNull
  public static LayoutWidgetTripSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetTripSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params, and the add below
    // keeps one path for both cases; attachToParent true needs a non-null parent, because addView
    // is called on it.
    View view = inflater.inflate(R.layout.layout_widget_trip_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutWidgetTripSelectBinding bind(@NonNull View view) {
    return new LayoutWidgetTripSelectBinding(DataBindingUtil.getDefaultComponent(), view);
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
