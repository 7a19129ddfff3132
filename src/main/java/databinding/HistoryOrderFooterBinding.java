/*
 * Abstract binding for the history-order footer layout, declaring no view fields of its own. Both
 * inflate overloads and bind resolve item_history_order_outstading_footer through the data-binding
 * mapper with the default component. Callers get the mapper's concrete subclass cast to this type.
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

/** Binding for layout/item_history_order_outstading_footer.xml: the views its screen reads (implemented by ItemHistoryOrderOutstadingFooterBinding). */
public abstract class HistoryOrderFooterBinding extends ViewDataBinding {

  protected HistoryOrderFooterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Passes 0 observable fields, so nothing is watched for changes.
    super(component, root, 0);
  }

  @NonNull
  public static HistoryOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryOrderFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go through to layout inflation unchanged before the mapper creates the
    // binding.
    return ViewDataBinding.<HistoryOrderFooterBinding>inflateInternal(inflater, R.layout.item_history_order_outstading_footer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HistoryOrderFooterBinding bind(@NonNull View view) {
    // The cast holds only when the mapper returns a subclass of this type for the footer layout.
    return (HistoryOrderFooterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_history_order_outstading_footer);
  }
}
