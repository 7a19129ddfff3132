/*
 * Exposes the schedule text and confirm button of the no-starting-zone layout. inflate and bind go
 * through the library's ViewDataBinding and DataBindingUtil paths, which pick the binding class
 * for the layout id through the data-binding mapper. There are no variables, so callers fill the
 * schedule text themselves.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/layout_no_starting_zone_wram.xml: the views its screen reads. */
public class LayoutNoStartingZoneWramBinding extends ViewDataBinding {
  /**
   * Resolved by id under root in the constructor; null if the layout lacks that id.
   */
  @NonNull public final TextView schedule;
  @NonNull public final MaterialButton gotIt;

  public LayoutNoStartingZoneWramBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.schedule = root.findViewById(R.id.schedule);
    this.gotIt = root.findViewById(R.id.got_it);
  }

  @NonNull
  public static LayoutNoStartingZoneWramBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout's root view starts without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoStartingZoneWramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates, attaches when asked, and returns the binding that the mapper builds
    // for this layout id.
    return ViewDataBinding.<LayoutNoStartingZoneWramBinding>inflateInternal(inflater, R.layout.layout_no_starting_zone_wram, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutNoStartingZoneWramBinding bind(View view) {
    // The cast succeeds only if the mapper maps this layout id to this class; otherwise it throws
    // ClassCastException.
    return (LayoutNoStartingZoneWramBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_no_starting_zone_wram);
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
    // Returning false skips rebinding, since no fields are observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object value) {
    return false;
  }
}
