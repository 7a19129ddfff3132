/*
 * Exposes the following screen's app bar, toolbar, pull-to-refresh layout, RecyclerView and
 * no-data layout. The public inflate overloads funnel into one that inflates the layout without
 * attaching, optionally adds it to the parent, and binds it. bind then constructs the binding,
 * which finds each view by id and tags the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/activity_following: the views its screen reads. */
public class ActivityFollowingBinding extends ViewDataBinding {
  @NonNull public final AppBarLayout appBarLayout;
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout noDataLayout;

  public ActivityFollowingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The zero passed to the parent is the number of observed fields, and this binding watches
    // none.
    super(component, root, 0);
    this.appBarLayout = root.findViewById(R.id.app_bar_layout);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.refreshLayout = root.findViewById(R.id.refresh_layout);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.noDataLayout = root.findViewById(R.id.no_data_layout);
    setRootTag(root);
  }

  @NonNull
  public static ActivityFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params from it. It
    // also keeps the returned view as this layout's root, so bind finds its ids. When
    // attachToParent is true, parent must be non-null for addView.
    View view = inflater.inflate(R.layout.activity_following, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityFollowingBinding bind(@NonNull View view) {
    return new ActivityFollowingBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  /**
   * Empty because the binding declares no expressions. With hasPendingBindings returning false,
   * the library has nothing to execute.
   */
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
