/*
 * Abstract binding for a trip purpose item that holds a label and a selected flag for a subclass
 * to display. The getters return the protected fields, and the abstract setters leave storing and
 * rebinding to the subclass. inflate and bind hand the layout id to the library helpers, which
 * choose the concrete class and give it the inflated tree.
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

/** Binding for layout/item_trip_purpose.xml: the views its screen reads (implemented by ItemTripPurposeBindingImpl). */
public abstract class ItemTripPurposeBinding extends ViewDataBinding {
  /**
   * Both start null until set; ItemTripPurposeBindingImpl treats a null selected value as not
   * selected.
   */
  @Nullable protected String mLabel;
  @Nullable protected Boolean mSelected;

  protected ItemTripPurposeBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields: the values are plain fields, so only the setters push changes toward
    // the views.
    super(component, root, 0);
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemTripPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripPurposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTripPurposeBinding>inflateInternal(inflater, R.layout.item_trip_purpose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTripPurposeBinding bind(View view) {
    // The cast holds only while layout item_trip_purpose maps to this class or a subclass.
    return (ItemTripPurposeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_trip_purpose);
  }
}
