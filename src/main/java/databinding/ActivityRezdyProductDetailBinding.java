/*
 * Binds the activity_rezdy_product_detail layout, exposing a back icon, a title text and a WebView
 * as fields resolved by id in the constructor. Callers either pass an inflater, which inflates the
 * layout detached and optionally attaches it, or pass an existing root to bind. The binding holds
 * only view references, and its lifecycle overrides report no variables and no pending work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/activity_rezdy_product_detail: the views its screen reads. */
public class ActivityRezdyProductDetailBinding extends ViewDataBinding {
  @NonNull public final ImageView rezdyBackIcon;
  @NonNull public final TextView rezdyTitle;
  @NonNull public final WebView webView;

  public ActivityRezdyProductDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.rezdyBackIcon = root.findViewById(R.id.rezdy_back_icon);
    this.rezdyTitle = root.findViewById(R.id.rezdy_title);
    this.webView = root.findViewById(R.id.web_view);
    // Tagging the root lets the library return this same binding for the view later instead of
    // creating another.
    setRootTag(root);
  }

  @NonNull
  public static ActivityRezdyProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRezdyProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.activity_rezdy_product_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityRezdyProductDetailBinding bind(@NonNull View view) {
    return new ActivityRezdyProductDetailBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // No observable fields are registered, so field changes never request a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
