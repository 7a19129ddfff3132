/*
 * Exposes the row container, date and amount texts and arrow image of one selectable trip item.
 * Each inflate overload ends in bind, whose constructor resolves all four views by id and tags the
 * root with the binding. No variables are declared, so callers fill the views themselves.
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

/** Binding of layout/layout_item_trip_select: the views its code reads. */
public class LayoutItemTripSelectBinding extends ViewDataBinding {
  /**
   * Looked up by id under root, like the other views; this id may be the root itself, since
   * findViewById checks the view it is called on.
   */
  @NonNull public final LinearLayout rootItemTrip;
  @NonNull public final TextView tvTripDate;
  @NonNull public final TextView tvTripAmount;
  /**
   * Any id missing from the layout leaves its field null.
   */
  @NonNull public final ImageView ivTripSelectArrow;

  public LayoutItemTripSelectBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.rootItemTrip = root.findViewById(R.id.root_item_trip);
    this.tvTripDate = root.findViewById(R.id.tv_trip_date);
    this.tvTripAmount = root.findViewById(R.id.tv_trip_amount);
    this.ivTripSelectArrow = root.findViewById(R.id.iv_trip_select_arrow);
    // Tagging the root lets DataBindingUtil.getBinding return this binding for a recycled view.
    setRootTag(root);
  }

  @NonNull
  public static LayoutItemTripSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root view has no LayoutParams until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTripSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can supply layout params; attachToParent true with a null
    // parent throws NullPointerException.
    View view = inflater.inflate(R.layout.layout_item_trip_select, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LayoutItemTripSelectBinding bind(@NonNull View view) {
    return new LayoutItemTripSelectBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No variables, so nothing is ever pending.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means field changes never trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
