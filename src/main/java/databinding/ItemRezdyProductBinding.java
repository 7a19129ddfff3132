/*
 * Gives a product item's code direct access to a banner pager, its page indicator, and the name,
 * description and price text views. The one-argument inflate creates a detached tree. The
 * three-argument form inflates against a parent and attaches by hand when asked. Both end in bind,
 * which runs the constructor; the constructor looks up each view by id and tags the root. The
 * class holds no variables, so the binding hooks are empty and report nothing pending.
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
import androidx.viewpager2.widget.ViewPager2;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.NeuronIndicator;

/** Binding of layout/item_rezdy_product: the views its screen reads. */
public class ItemRezdyProductBinding extends ViewDataBinding {
  @NonNull public final ViewPager2 banner;
  @NonNull public final NeuronIndicator indicator;
  @NonNull public final TextView name;
  @NonNull public final TextView description;
  @NonNull public final TextView price;

  public ItemRezdyProductBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The last argument is zero because no observable fields are tracked.
    super(component, root, 0);
    this.banner = root.findViewById(R.id.banner);
    this.indicator = root.findViewById(R.id.indicator);
    this.name = root.findViewById(R.id.name);
    this.description = root.findViewById(R.id.description);
    this.price = root.findViewById(R.id.price);
    setRootTag(root);
  }

  @NonNull
  public static ItemRezdyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the new tree gets no parent-based layout parameters and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRezdyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent with a null parent fails with a
    // NullPointerException at addView.
    View view = inflater.inflate(R.layout.item_rezdy_product, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRezdyProductBinding bind(@NonNull View view) {
    return new ItemRezdyProductBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // Refuses every variable id because the class keeps no variables.
    return false;
  }
}
