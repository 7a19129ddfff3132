/*
 * Binds activity_promo_history, exposing a container, a toolbar and a coupons RecyclerView. Both
 * inflate overloads end in bind, which builds the binding with the library's default component.
 * The constructor looks each view up once and tags the root so the binding can be fetched from it.
 * No expressions or variables are declared, so the callbacks do nothing.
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

/** Binding of layout/activity_promo_history: the views its screen reads. */
public class ActivityPromoHistoryBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so whatever view carries the container id is accepted without a cast
   * failure.
   */
  @NonNull public final android.view.View container;
  @NonNull public final androidx.appcompat.widget.Toolbar toolBar;
  /**
   * Only located here. Adapter and layout manager setup is not done by this binding.
   */
  @NonNull public final androidx.recyclerview.widget.RecyclerView rvCoupons;

  public ActivityPromoHistoryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.container = root.findViewById(R.id.container);
    this.toolBar = root.findViewById(R.id.tool_bar);
    this.rvCoupons = root.findViewById(R.id.rv_coupons);
    setRootTag(root);
  }

  @NonNull
  public static ActivityPromoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, leaving attachment to the flag
    // below.
    View view = inflater.inflate(R.layout.activity_promo_history, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityPromoHistoryBinding bind(@NonNull View view) {
    // Expects the root of activity_promo_history, since ids are searched only beneath view.
    return new ActivityPromoHistoryBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // No expressions are bound, so nothing is ever pending.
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
