/*
 * Inflates or wraps the product item layout and exposes two tag labels, the cover image, the title
 * and the discounted and regular price text views. Every inflate path ends in bind, which calls
 * the constructor with the default binding component. The constructor resolves the six views by id
 * once, so callers read fields instead of searching the tree again. With no layout variables, the
 * binding overrides do nothing.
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

/** Binding of layout/view_product_item: the views its screen reads. */
public class ProductItemBinding extends ViewDataBinding {
  @NonNull public final TextView tag1;
  @NonNull public final TextView tag2;
  @NonNull public final ImageView cover;
  @NonNull public final TextView title;
  @NonNull public final TextView discountedPrice;
  @NonNull public final TextView regularPrice;

  public ProductItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The final 0 is the count of observed local fields; none are observed.
    super(component, root, 0);
    this.tag1 = root.findViewById(R.id.tag1);
    this.tag2 = root.findViewById(R.id.tag2);
    this.cover = root.findViewById(R.id.cover);
    this.title = root.findViewById(R.id.title);
    this.discountedPrice = root.findViewById(R.id.discounted_price);
    this.regularPrice = root.findViewById(R.id.regular_price);
    // Marks the root view with this binding so the binding can be retrieved from the view later.
    setRootTag(root);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.view_product_item, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View view) {
    return new ProductItemBinding(DataBindingUtil.getDefaultComponent(), view);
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
