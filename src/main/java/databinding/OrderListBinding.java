/*
 * Binds the order_list layout's header view, toolbar, tab layout and view pager, each found by id
 * under the root and typed by its fully qualified class. inflate inflates the view without
 * attaching it, adds it to the parent when asked, and then binds it. bind runs the public
 * constructor, which tags the root with this binding. No variables exist, so the binding hooks are
 * empty.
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

/** Binding of layout/order_list: the views its screen reads. */
public class OrderListBinding extends ViewDataBinding {
  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull public final android.view.View header;
  @NonNull public final androidx.appcompat.widget.Toolbar toolbar;
  @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull public final androidx.viewpager.widget.ViewPager viewPager;

  public OrderListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.header = root.findViewById(R.id.header);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewPager = root.findViewById(R.id.view_pager);
    setRootTag(root);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, which gives no parent layout params.
    // Attaching with a null parent would throw on addView.
    View view = inflater.inflate(R.layout.order_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View view) {
    return new OrderListBinding(DataBindingUtil.getDefaultComponent(), view);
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
    return false;
  }
}
