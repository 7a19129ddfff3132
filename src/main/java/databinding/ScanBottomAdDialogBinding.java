/*
 * Declares the views of the bottom scan ad dialog layout: image, title, text, and the confirm and
 * cancel buttons. A subclass does the construction. inflate and bind go through the library's
 * inflateInternal and layout-id bind, which choose the binding registered for
 * ad_scan_dialog_bottom. This constructor fills the five fields by id.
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
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;

/** Binding for layout/ad_scan_dialog_bottom.xml: the views its screen reads (implemented by AdScanDialogBottomBinding). */
public abstract class ScanBottomAdDialogBinding extends ViewDataBinding {
  @NonNull public final ImageView image;
  @NonNull public final TextView title;
  @NonNull public final TextView text;
  @NonNull public final MaterialButton confirm;
  @NonNull public final MaterialButton cancel;

  protected ScanBottomAdDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Registers zero observable local fields, so no data change triggers a rebind.
    super(component, root, 0);
    this.image = root.findViewById(R.id.image);
    this.title = root.findViewById(R.id.title);
    this.text = root.findViewById(R.id.text);
    this.confirm = root.findViewById(R.id.confirm);
    this.cancel = root.findViewById(R.id.cancel);
  }

  @NonNull
  public static ScanBottomAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBottomAdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // One library call inflates the layout, attaches it when attachToRoot is true, and binds the
    // result.
    return ViewDataBinding.<ScanBottomAdDialogBinding>inflateInternal(inflater, R.layout.ad_scan_dialog_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScanBottomAdDialogBinding bind(View view) {
    // Casts the library's result, which holds only for views inflated from ad_scan_dialog_bottom.
    return (ScanBottomAdDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ad_scan_dialog_bottom);
  }
}
