/*
 * Abstract binding for a trip improvement item that holds a label and a selected flag for a
 * subclass to show. The getters read the protected fields. The setters are left to the subclass,
 * which must store the value and arrange a rebind. inflate and bind go through the library
 * helpers, which pick the concrete class by layout id and hand it the tree.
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

/** Binding for layout/item_trip_improvement.xml: the views its screen reads (implemented by ItemTripImprovementBindingImpl). */
public abstract class ItemTripImprovementBinding extends ViewDataBinding {
  /**
   * Both values stay null until a setter runs; ItemTripImprovementBindingImpl shows a null
   * selected value as not selected.
   */
  @Nullable protected String mLabel;
  @Nullable protected Boolean mSelected;

  protected ItemTripImprovementBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields: label and selected are plain values that are not observed, so
    // changes reach the views only through the setters.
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
  public static ItemTripImprovementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripImprovementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemTripImprovementBinding>inflateInternal(inflater, R.layout.item_trip_improvement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTripImprovementBinding bind(View view) {
    // The cast holds only while the library maps layout item_trip_improvement to this class or one
    // of its subclasses.
    return (ItemTripImprovementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_trip_improvement);
  }
}
