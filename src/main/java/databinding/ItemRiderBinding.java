/*
 * Gives a rider row direct access to an avatar image, an acronym text, a name text, a trip
 * indicator text, and unlock and delete icons. Unlike the bindings that construct themselves,
 * inflate and bind here go through the data binding library's helpers. Those helpers pick the
 * class to construct from the layout id and pass it the view tree. The constructor only looks up
 * the six views by id, and the remaining overrides are empty because no variables are kept.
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

/** Binding for layout/item_rider.xml: the views its screen reads. */
public class ItemRiderBinding extends ViewDataBinding {
  @NonNull public final ImageView avatar;
  @NonNull public final TextView acronymName;
  @NonNull public final TextView name;
  @NonNull public final TextView hasTrip;
  @NonNull public final ImageView unlock;
  @NonNull public final ImageView delete;

  public ItemRiderBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields, so onFieldChange has nothing to report.
    super(component, root, 0);
    this.avatar = root.findViewById(R.id.avatar);
    this.acronymName = root.findViewById(R.id.acronym_name);
    this.name = root.findViewById(R.id.name);
    this.hasTrip = root.findViewById(R.id.has_trip);
    this.unlock = root.findViewById(R.id.unlock);
    this.delete = root.findViewById(R.id.delete);
  }

  @NonNull
  public static ItemRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout, attaches it to root when attachToRoot is true, and then
    // binds the result through the library's layout-id lookup.
    return ViewDataBinding.<ItemRiderBinding>inflateInternal(inflater, R.layout.item_rider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRiderBinding bind(View view) {
    // The cast succeeds only when the library maps layout item_rider to this class or a subclass;
    // any other mapping throws ClassCastException.
    return (ItemRiderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_rider);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false because no values are ever waiting to be written.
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
    return false;
  }
}
