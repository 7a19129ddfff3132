/*
 * Keeps direct references to the eleven views of the activity_shop_redeem layout, each found once
 * by id when the binding is built. Both inflate overloads end in bind, which wraps the root in a
 * new binding with the default DataBindingComponent. The binding declares no variables and
 * observes no fields, so every data-binding hook below does nothing, and callers drive the views
 * through the public fields.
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

/** Binding of layout/activity_shop_redeem: the views its screen reads. */
public class ScanVoucherBinding extends ViewDataBinding {
  @NonNull public final android.view.View rootLayout;
  @NonNull public final android.view.View toolbar;
  @NonNull public final android.widget.ImageView back;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.ImageView menu;
  @NonNull public final android.widget.TextView shopName;
  @NonNull public final com.zensarix.business.view.uikit.NeuronScanView scanView;
  @NonNull public final com.zensarix.business.view.uikit.CameraAccessView cameraAccess;
  @NonNull public final android.widget.ImageView torch;
  @NonNull public final android.widget.TextView enterCode;
  @NonNull public final android.view.View bottomContainer;

  public ScanVoucherBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The 0 is the count of observable local fields; none are registered, which is why
    // onFieldChange only returns false.
    super(component, root, 0);
    // findViewById yields null for an id that is missing under root, and nothing checks the
    // result, so every id read here must exist in the layout.
    this.rootLayout = root.findViewById(R.id.root_layout);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.back = root.findViewById(R.id.back);
    this.title = root.findViewById(R.id.title);
    this.menu = root.findViewById(R.id.menu);
    this.shopName = root.findViewById(R.id.shop_name);
    this.scanView = root.findViewById(R.id.scan_view);
    this.cameraAccess = root.findViewById(R.id.camera_access);
    this.torch = root.findViewById(R.id.torch);
    this.enterCode = root.findViewById(R.id.enter_code);
    this.bottomContainer = root.findViewById(R.id.bottom_container);
    // Tags root with this binding so that DataBindingUtil.getBinding(root) returns it later.
    setRootTag(root);
  }

  @NonNull
  public static ScanVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lends its layout params; attaching is done
    // separately below, so bind receives the inflated root itself.
    View view = inflater.inflate(R.layout.activity_shop_redeem, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ScanVoucherBinding bind(@NonNull View view) {
    return new ScanVoucherBinding(DataBindingUtil.getDefaultComponent(), view);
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
    // Returns false for every id, because the layout declares no variables to accept.
    return false;
  }
}
