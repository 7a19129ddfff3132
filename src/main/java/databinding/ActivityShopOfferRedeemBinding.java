/*
 * Binds the offer-redeem scan screen: the protected constructor resolves the scan view, the torch
 * row with its icon and label, the enter-code text and the camera access view by id, but leaves
 * tagging the root to the subclass. inflate and bind both build
 * ActivityShopOfferRedeemBindingImpl, whose constructor runs this lookup first and tags the root
 * afterwards, so callers only get that subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.CameraAccessView;
import com.zensarix.business.view.uikit.NeuronScanView;

/** Binding of layout/activity_shop_offer_redeem: the views its screen reads (implemented by ActivityShopOfferRedeemBindingImpl). */
public abstract class ActivityShopOfferRedeemBinding extends ViewDataBinding {
  @NonNull public final NeuronScanView scanView;
  @NonNull public final LinearLayout torch;
  @NonNull public final ImageView torchIcon;
  @NonNull public final TextView torchLabel;
  @NonNull public final TextView enterCode;
  @NonNull public final CameraAccessView cameraAccess;

  protected ActivityShopOfferRedeemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Zero observable fields: nothing in the layout is watched for changes.
    super(component, root, 0);
    this.scanView = root.findViewById(R.id.scan_view);
    this.torch = root.findViewById(R.id.torch);
    this.torchIcon = root.findViewById(R.id.torch_icon);
    this.torchLabel = root.findViewById(R.id.torch_label);
    this.enterCode = root.findViewById(R.id.enter_code);
    this.cameraAccess = root.findViewById(R.id.camera_access);
  }

  @NonNull
  public static ActivityShopOfferRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopOfferRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below.
    View view = inflater.inflate(R.layout.activity_shop_offer_redeem, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityShopOfferRedeemBinding bind(@NonNull View view) {
    return new ActivityShopOfferRedeemBindingImpl(DataBindingUtil.getDefaultComponent(), view);
  }
}
