/*
 * Binding for the rider management screen that is both the declared and the concrete type. The
 * constructor finds the toolbar, the text, the buttons and the rider list by id, and the binding
 * hooks are empty. Its inflate and bind hand the work to the data-binding library by layout id
 * rather than calling the constructor directly.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/activity_manage_rider.xml: the views its screen reads. */
public class ActivityManageRiderBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final TextView description;
  @NonNull public final MaterialButton manage;
  @NonNull public final RecyclerView ridersList;
  @NonNull public final MaterialButton addRider;
  @NonNull public final MaterialButton done;

  public ActivityManageRiderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields are registered with the base class.
    super(component, root, 0);
    // findViewById returns null for any id absent from the inflated view, so each of the six ids
    // must be in the layout.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.description = root.findViewById(R.id.description);
    this.manage = root.findViewById(R.id.manage);
    this.ridersList = root.findViewById(R.id.riders_list);
    this.addRider = root.findViewById(R.id.add_rider);
    this.done = root.findViewById(R.id.done);
  }

  @NonNull
  public static ActivityManageRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The library inflates the layout and creates the binding it maps to this layout id. It
    // attaches the view to root only if attachToRoot is true.
    return ViewDataBinding.<ActivityManageRiderBinding>inflateInternal(inflater, R.layout.activity_manage_rider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityManageRiderBinding bind(View view) {
    // The cast succeeds only if the library maps activity_manage_rider to this class.
    return (ActivityManageRiderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_manage_rider);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is bound, so there is never work for executePendingBindings.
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
    // Returning false tells the library that no variable with that id exists here.
    return false;
  }
}
