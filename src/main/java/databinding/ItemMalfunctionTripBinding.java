/*
 * Shows one trip row: setTrip and setSelected store a value, set dirty and request a rebind, and
 * executeBindings copies the trip's text into the views and the selected state onto the check icon
 * and the root. dirty is shared by the setters, invalidateAll and executeBindings, and
 * hasPendingBindings reports it.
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
import com.hhyu.neuron.R;
import com.zensarix.business.model.MalfunctionTripModel;

/** Binding of layout/item_malfunction_trip: one trip row; its variables are the trip and whether it is selected. */
public class ItemMalfunctionTripBinding extends ViewDataBinding {
  @NonNull public final ImageView check;
  @NonNull public final TextView title;
  @NonNull public final TextView startTime;
  @NonNull public final TextView amount;
  @NonNull public final TextView detail;
  /**
   * Null counts as not selected when bound.
   */
  @Nullable private Boolean selected;
  @Nullable private MalfunctionTripModel trip;

  public ItemMalfunctionTripBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.check = root.findViewById(R.id.check);
    this.title = root.findViewById(R.id.title);
    this.startTime = root.findViewById(R.id.start_time);
    this.amount = root.findViewById(R.id.amount);
    this.detail = root.findViewById(R.id.detail);
    setRootTag(root);
  }

  @NonNull
  public static ItemMalfunctionTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attach is false here; when attachToParent is true
    // parent must be non-null, since the view is added to it by hand.
    View view = inflater.inflate(R.layout.item_malfunction_trip, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemMalfunctionTripBinding bind(@NonNull View view) {
    return new ItemMalfunctionTripBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public void setSelected(@Nullable Boolean selected) {
    this.selected = selected;
    dirty = true;
    requestRebind();
  }

  @Nullable
  public MalfunctionTripModel getTrip() {
    return trip;
  }

  public void setTrip(@Nullable MalfunctionTripModel trip) {
    this.trip = trip;
    dirty = true;
    requestRebind();
  }

  /**
   * Starts true, so a binding counts as pending before any setter has run.
   */
  private boolean dirty = true;

  @Override
  protected void executeBindings() {
    // Cleared before the writes, so a setter called during them marks the binding dirty again.
    dirty = false;
    // Null and FALSE both give false, and only TRUE gives true, with no unboxing of a null.
    boolean isSelected = Boolean.TRUE.equals(selected);
    check.setSelected(isSelected);
    getRoot().setSelected(isSelected);
    // With no trip, the text views and the detail visibility keep what an earlier bind wrote.
    if (trip != null) {
      title.setText(trip.getTitle());
      startTime.setText(trip.getStartTime());
      amount.setText(trip.getAmount());
      // For example, getInTrip() true hides detail (GONE), and false shows it.
      detail.setVisibility(trip.getInTrip() ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as unknown, so the two variables are set only through setSelected and
    // setTrip.
    return false;
  }
}
