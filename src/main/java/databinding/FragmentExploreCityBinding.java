/*
 * Gives the city-exploring screen typed access to a top text, a pull-to-refresh container, a list
 * and a retry text. inflate builds the tree with LayoutInflater, optionally adds it to a parent,
 * and passes it to bind. bind constructs this class directly, which finds the four views and tags
 * the root. No variables or observed fields exist, so the binding hooks do nothing.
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

/** Binding of layout/fragment_explore_city: the views its screen reads. */
public class FragmentExploreCityBinding extends ViewDataBinding {
  @NonNull public final TextView topBusinessCreator;
  @NonNull public final SmartRefreshLayout refreshView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView retry;

  public FragmentExploreCityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.topBusinessCreator = root.findViewById(R.id.top_business_creator);
    // The view at this id must be a SmartRefreshLayout, or the assignment throws
    // ClassCastException.
    this.refreshView = root.findViewById(R.id.refresh_view);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.retry = root.findViewById(R.id.retry);
    setRootTag(root);
  }

  @NonNull
  public static FragmentExploreCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches when asked, which needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.fragment_explore_city, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentExploreCityBinding bind(@NonNull View view) {
    // Each call makes a new binding and retags the root with it.
    return new FragmentExploreCityBinding(DataBindingUtil.getDefaultComponent(), view);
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
