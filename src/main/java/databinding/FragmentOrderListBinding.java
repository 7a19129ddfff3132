/*
 * Holds the order-list screen's refresh layout, RecyclerView and empty-state view, each looked up
 * by id in the constructor. Callers reach it through inflate, which builds the view tree, or bind,
 * which wraps one that already exists, and both end in the constructor. The binding carries no
 * variables, so nothing is ever pending.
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

/** Binding of layout/fragment_order_list: the views its screen reads. */
public class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView;
  @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull public final android.view.View emptyView;

  public FragmentOrderListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.refreshView = root.findViewById(R.id.refresh_view);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    // findViewById returns null for an id the layout lacks, so the NonNull fields rely on the
    // layout containing all three ids.
    this.emptyView = root.findViewById(R.id.empty_view);
    setRootTag(root);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout parameters but not attached, so bind receives the
    // layout root itself.
    View view = inflater.inflate(R.layout.fragment_order_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentOrderListBinding bind(@NonNull View view) {
    return new FragmentOrderListBinding(DataBindingUtil.getDefaultComponent(), view);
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
