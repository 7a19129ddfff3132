/*
 * Gives screen code typed handles to the refresh layout, list and empty-state text of the videos
 * layout. inflate uses the plain LayoutInflater and then bind, which constructs this class
 * directly instead of asking the mapper. No variables are declared, so the data-binding overrides
 * leave nothing to execute.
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
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of layout/fragment_videos: the views its screen reads. */
public class FragmentVideosBinding extends ViewDataBinding {
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView noDataView;

  public FragmentVideosBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields, which matches onFieldChange returning false.
    super(component, root, 0);
    this.refreshLayout = root.findViewById(R.id.refresh_layout);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.noDataView = root.findViewById(R.id.no_data_view);
    // Tags the root with this binding so DataBindingUtil lookups on the same view can return it.
    setRootTag(root);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its LayoutParams; attachment is decided just
    // below.
    View view = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View view) {
    return new FragmentVideosBinding(DataBindingUtil.getDefaultComponent(), view);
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
