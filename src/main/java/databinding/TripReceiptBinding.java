/*
 * Exposes the ten views the receipt screen reads, each looked up once by id. Among them are two
 * ReceiptDetailView instances, for order and summary, and a malfunction container with its text.
 * Creation is left to the library: inflate uses ViewDataBinding.inflateInternal and bind the base
 * lookup by layout id, both with the default component, and the result is cast to this abstract
 * type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.BulletView;
import com.zensarix.business.view.uikit.MessageView;
import com.zensarix.business.view.uikit.ReceiptDetailView;
import com.zensarix.business.view.uikit.TripRouteView;

/** Binding for layout/fragment_trip_receipt.xml: the views its screen reads (implemented by FragmentTripReceiptBinding). */
public abstract class TripReceiptBinding extends ViewDataBinding {
  @NonNull public final MessageView messageView;
  @NonNull public final TripRouteView tripRoute;
  @NonNull public final ReceiptDetailView orderReceipt;
  @NonNull public final ReceiptDetailView summaryReceipt;
  @NonNull public final BulletView bulletsView;
  @NonNull public final LinearLayout malfunctionInfoContainer;
  @NonNull public final TextView malfunctionInfoText;
  @NonNull public final TextView tvLearnMore;
  @NonNull public final MaterialButton payNow;
  @NonNull public final TextView contactSupport;

  protected TripReceiptBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // The zero is the observed-field count, so this binding tracks none. Each id below must exist
    // in the layout, because findViewById returns null for a missing one.
    super(component, root, 0);
    this.messageView = root.findViewById(R.id.message_view);
    this.tripRoute = root.findViewById(R.id.trip_route);
    this.orderReceipt = root.findViewById(R.id.order_receipt);
    this.summaryReceipt = root.findViewById(R.id.summary_receipt);
    this.bulletsView = root.findViewById(R.id.bullets_view);
    this.malfunctionInfoContainer = root.findViewById(R.id.malfunction_info_container);
    this.malfunctionInfoText = root.findViewById(R.id.malfunction_info_text);
    this.tvLearnMore = root.findViewById(R.id.tv_learn_more);
    this.payNow = root.findViewById(R.id.pay_now);
    this.contactSupport = root.findViewById(R.id.contact_support);
  }

  @NonNull
  public static TripReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned object is whatever class the library maps to fragment_trip_receipt. With
    // attachToRoot true and a non-null root, the view is added to that root.
    return ViewDataBinding.<TripReceiptBinding>inflateInternal(inflater, R.layout.fragment_trip_receipt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TripReceiptBinding bind(View view) {
    // The given view must be the root of a fragment_trip_receipt inflation, because the library
    // resolves the binding by that layout id.
    return (TripReceiptBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trip_receipt);
  }
}
