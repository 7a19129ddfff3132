/*
 * Abstract binding for one history-order row, exposing its date-time, amount and status text views
 * and its vehicle image, each found by id in the constructor. Instances come only from the
 * mapper-based inflate and bind methods. Those return the concrete subclass the mapper makes for
 * item_history_order.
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

/** Binding for layout/item_history_order.xml: the views its screen reads (implemented by ItemHistoryOrderBinding). */
public abstract class HistoryOrderItemBinding extends ViewDataBinding {
  @NonNull public final TextView txDateTime;
  @NonNull public final TextView txAmount;
  @NonNull public final TextView txOrderStatus;
  @NonNull public final ImageView ivVehicle;

  protected HistoryOrderItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Passes 0 observable fields, so the base class tracks nothing.
    super(component, root, 0);
    this.txDateTime = root.findViewById(R.id.tx_date_time);
    this.txAmount = root.findViewById(R.id.tx_amount);
    this.txOrderStatus = root.findViewById(R.id.tx_order_status);
    this.ivVehicle = root.findViewById(R.id.iv_vehicle);
  }

  @NonNull
  public static HistoryOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row's root LayoutParams without adding it
    // to that parent.
    return ViewDataBinding.<HistoryOrderItemBinding>inflateInternal(inflater, R.layout.item_history_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryOrderItemBinding bind(@NonNull View view) {
    // The cast depends on the mapper returning a subclass of this type for item_history_order.
    return (HistoryOrderItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_history_order);
  }
}
