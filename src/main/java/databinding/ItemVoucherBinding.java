/*
 * Gives a voucher row direct access to its container, name, expiry text, participating store text
 * and redeem button, and keeps the last UserVoucher given to it. setVoucher writes the voucher's
 * name straight into the name view at call time instead of going through executeBindings, which is
 * why the binding hooks stay empty and nothing is ever pending. Other views are left for the
 * caller to fill. inflate and bind create the tree and run the constructor, which finds the five
 * views by id and tags the root.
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

/** Binding of layout/item_voucher: one voucher row; setVoucher shows the voucher's name. */
public class ItemVoucherBinding extends ViewDataBinding {
  @NonNull public final android.view.View container;
  @NonNull public final android.widget.TextView name;
  @NonNull public final android.widget.TextView validUntil;
  @NonNull public final android.widget.TextView participatingStores;
  @NonNull public final android.widget.Button redeem;
  /**
   * The last value passed to setVoucher; null until then.
   */
  @Nullable protected com.zensarix.business.model.UserVoucher voucher;

  public ItemVoucherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, 0);
    this.container = root.findViewById(R.id.container);
    this.name = root.findViewById(R.id.name);
    this.validUntil = root.findViewById(R.id.valid_until);
    this.participatingStores = root.findViewById(R.id.participating_stores);
    this.redeem = root.findViewById(R.id.redeem);
    setRootTag(root);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_voucher, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemVoucherBinding bind(@NonNull View view) {
    return new ItemVoucherBinding(DataBindingUtil.getDefaultComponent(), view);
  }

  public void setVoucher(@Nullable com.zensarix.business.model.UserVoucher voucher) {
    this.voucher = voucher;
    // A null UserVoucher, or one whose getVoucher returns null, both lead to a null name.
    com.zensarix.business.model.Voucher details = voucher == null ? null : voucher.getVoucher();
    // setText(null) shows empty text, so a missing voucher clears any name shown before, while the
    // other views keep what they showed.
    name.setText(details == null ? null : details.getName());
  }

  @Nullable
  public com.zensarix.business.model.UserVoucher getVoucher() {
    return voucher;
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
    // Refuses every id; the voucher is set only through setVoucher.
    return false;
  }
}
