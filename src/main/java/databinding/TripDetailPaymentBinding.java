/*
 * Binds the trip-detail payment screen: the scroll view, a Mapbox map, the summary and detail
 * components and four text views, all found by id. It also holds one untyped activity reference
 * that callers store and read back. Only bind is offered, so the layout must already be inflated.
 * The binding hooks do nothing and setVariable rejects every id, which leaves setActivity as the
 * only way to set that reference.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hhyu.neuron.R;
import com.mapbox.mapboxsdk.maps.MapView;
import com.zensarix.business.view.component.TripDetailPaymentDetail;
import com.zensarix.business.view.component.TripDetailPaymentSummary;

/** Binding of layout/activity_trip_detail_payment. */
public class TripDetailPaymentBinding extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TripDetailPaymentSummary tripPaymentSummary;
    @NonNull
    public final TripDetailPaymentDetail tripPaymentDetail;
    @NonNull
    public final TextView txPaymentPending;
    @NonNull
    public final TextView sendReceipt;
    @NonNull
    public final TextView contactService;
    @NonNull
    public final TextView makePayment;

    /**
     * Null until setActivity is called. getActivity hands back exactly the reference last stored,
     * with no type check.
     */
    @Nullable
    protected Object mActivity;

    public TripDetailPaymentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.mapView = root.findViewById(R.id.map_view);
        this.tripPaymentSummary = root.findViewById(R.id.trip_payment_summary);
        this.tripPaymentDetail = root.findViewById(R.id.trip_payment_detail);
        this.txPaymentPending = root.findViewById(R.id.tx_payment_pending);
        this.sendReceipt = root.findViewById(R.id.send_receipt);
        this.contactService = root.findViewById(R.id.contact_service);
        this.makePayment = root.findViewById(R.id.make_payment);
        // Tags the root so the library can map the view back to this binding.
        setRootTag(root);
    }

    public void setActivity(@Nullable Object activity) {
        this.mActivity = activity;
    }

    @Nullable
    public Object getActivity() {
        return mActivity;
    }

    @NonNull
    public static TripDetailPaymentBinding bind(@NonNull View view) {
        return new TripDetailPaymentBinding(DataBindingUtil.getDefaultComponent(), view);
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

    /**
     * The activity is not a bindable variable: every id, including any meant for it, returns
     * false, so callers must use setActivity.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
