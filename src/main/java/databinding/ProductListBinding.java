/*
 * Inflates or wraps the product list activity layout and exposes its toolbar and recycler view.
 * Both inflate overloads reach bind, which wraps the view in a new instance with the default
 * binding component. Nothing here is data-bound, so the overridden hooks report no variables, no
 * changes and no pending work.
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
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;
import com.hhyu.neuron.R;

/** Binding of layout/activity_product_list: the views its screen reads. */
public class ProductListBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar toolbar;
  @NonNull public final RecyclerView recyclerView;

  public ProductListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    // A missing id yields null here despite the NonNull annotation, so the layout must keep both
    // the toolbar and recycler_view ids.
    this.recyclerView = root.findViewById(R.id.recycler_view);
    setRootTag(root);
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root. Adding it afterwards keeps that root for bind.
    View view = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View view) {
    return new ProductListBinding(DataBindingUtil.getDefaultComponent(), view);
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
