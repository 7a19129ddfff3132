/*
 * Concrete binding for the shop_panel layout that finds its eight views by id once and exposes
 * them as public fields. inflate and bind both end in this class's public constructor, which is
 * given the default DataBindingComponent. With no variables, the data-binding overrides do nothing
 * and report no pending work.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;

/** Binding of layout/shop_panel: the views its code reads. */
public class ShopPanelBinding extends ViewDataBinding {
  @NonNull public final ImageView close;
  @NonNull public final TextView telephone;
  @NonNull public final TextView address;
  @NonNull public final TextView shopName;
  @NonNull public final ImageView shopImage;
  @NonNull public final FrameLayout previewContainer;
  @NonNull public final TextView voucherName;
  @NonNull public final TextView done;

  public ShopPanelBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // localFieldCount is 0, so no field listeners are set up and onFieldChange has nothing to
    // handle.
    super(component, root, 0);
    this.close = root.findViewById(R.id.close);
    this.telephone = root.findViewById(R.id.telephone);
    this.address = root.findViewById(R.id.address);
    this.shopName = root.findViewById(R.id.shop_name);
    this.shopImage = root.findViewById(R.id.shop_image);
    this.previewContainer = root.findViewById(R.id.preview_container);
    this.voucherName = root.findViewById(R.id.voucher_name);
    this.done = root.findViewById(R.id.done);
    // Stores this binding as the root's tag, which lets DataBindingUtil.getBinding(root) retrieve
    // it.
    setRootTag(root);
  }

  @NonNull
  public static ShopPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.shop_panel, parent, false);
    if (attachToParent) {
      // The view is added after inflation; parent must be non-null when attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ShopPanelBinding bind(@NonNull View view) {
    return new ShopPanelBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever marked dirty, so this stays false and executePendingBindings has no work to
    // do.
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
