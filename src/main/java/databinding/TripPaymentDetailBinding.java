/*
 * Shows an order's payment details by writing to views directly: each setter stores its value and
 * updates its view at once, on the caller's thread, which must therefore be the UI thread. Because
 * nothing is ever left for executeBindings, hasPendingBindings always reports false. The total is
 * the order's fare formatted by AppUtils, and the fare note and payment label hide their views
 * when null. Nothing here sets an adapter on rvOrderItems.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hhyu.neuron.R;
import com.zensarix.business.model.Order;
import com.zensarix.business.util.AppUtils;

/**
 * Binding of layout/layout_trip_payment_detail: the order's amount, payment label and fare note,
 * and the list of fare rows.
 */
public class TripPaymentDetailBinding extends ViewDataBinding {
    @NonNull public final RecyclerView rvOrderItems;
    @NonNull public final TextView txTripAmount;
    @NonNull public final TextView labelPayStatus;
    @NonNull public final TextView txFareNote;

    @Nullable
    protected Order mOrder;
    @Nullable
    protected String mFareNote;
    @Nullable
    protected String mPaymentLabel;

    public TripPaymentDetailBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.rvOrderItems = root.findViewById(R.id.rv_order_items);
        this.txTripAmount = root.findViewById(R.id.tx_trip_amount);
        this.labelPayStatus = root.findViewById(R.id.label_pay_status);
        this.txFareNote = root.findViewById(R.id.tx_fare_note);
        setRootTag(root);
    }

    public void setOrder(@Nullable Order order) {
        this.mOrder = order;
        // A null order clears the amount text instead of formatting one. Otherwise the text is
        // whatever formatPrice returns for getTotalFare. It changes only when setOrder is called
        // again, not when the order's fare changes, since no field is observed.
        txTripAmount.setText(order == null ? null : AppUtils.INSTANCE.formatPrice(order.getTotalFare()));
    }

    @Nullable
    public Order getOrder() {
        return mOrder;
    }

    public void setFareNote(@Nullable String fareNote) {
        this.mFareNote = fareNote;
        txFareNote.setText(fareNote);
        // Only null hides the note: an empty string leaves the view VISIBLE with no text, so
        // callers who want it hidden must pass null.
        txFareNote.setVisibility(fareNote == null ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public String getFareNote() {
        return mFareNote;
    }

    public void setPaymentLabel(@Nullable String paymentLabel) {
        this.mPaymentLabel = paymentLabel;
        labelPayStatus.setText(paymentLabel);
        // Same rule as the fare note: null gives GONE, and any other string, even an empty one,
        // gives VISIBLE.
        labelPayStatus.setVisibility(paymentLabel == null ? View.GONE : View.VISIBLE);
    }

    @Nullable
    public String getPaymentLabel() {
        return mPaymentLabel;
    }

    @NonNull
    public static TripPaymentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The view is inflated detached and added by hand when attachToRoot is true, which then
        // needs a non-null root.
        View view = inflater.inflate(R.layout.layout_trip_payment_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TripPaymentDetailBinding bind(@NonNull View view) {
        return new TripPaymentDetailBinding(DataBindingUtil.getDefaultComponent(), view);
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
