/*
 * Binding for the malfunction trip screen that is also its own concrete class. The constructor
 * looks up the toolbar, the empty-state text, the trip list and the report controls by id, then
 * tags the root with itself. inflate builds the view hierarchy and attaches it if asked before
 * calling bind, which wraps the given view directly with no library lookup by layout id. Every
 * data-binding hook is a no-op.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;

/** Binding of layout/activity_malfunction_trip: the views its screen reads. */
public class ActivityMalfunctionTripBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView noneTrip;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout reportContainer;
  @NonNull public final Button report;

  public ActivityMalfunctionTripBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // There are no observable fields, so the base class tracks zero of them.
    super(component, root, 0);
    // Each lookup returns null when the id is absent from the view.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.noneTrip = root.findViewById(R.id.none_trip);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.reportContainer = root.findViewById(R.id.report_container);
    this.report = root.findViewById(R.id.report);
    // Comes after the lookups, so DataBindingUtil.getBinding(root) finds a binding whose fields
    // are already set.
    setRootTag(root);
  }

  @NonNull
  public static ActivityMalfunctionTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMalfunctionTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, or addView throws.
    View view = inflater.inflate(R.layout.activity_malfunction_trip, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMalfunctionTripBinding bind(@NonNull View view) {
    // Builds the binding straight from the view without checking which layout it came from, and a
    // missing id leaves the matching field null.
    return new ActivityMalfunctionTripBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // Refuses every variable id, since this binding has none.
    return false;
  }
}
