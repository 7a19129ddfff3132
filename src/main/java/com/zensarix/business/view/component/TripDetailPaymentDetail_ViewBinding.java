/*
 * Finds the payment-breakdown views of a trip detail component in a source view and assigns each
 * to a field on the component, so its code can fill amounts, labels and the order list. Each
 * lookup is required: a missing id throws IllegalStateException naming the field, and the typed
 * lookups also throw on a view of the wrong class. No listeners are set; unbind nulls the same
 * fields in the same order and may run only once.
 */
package com.zensarix.business.view.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TripDetailPaymentDetail_ViewBinding
        implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private TripDetailPaymentDetail target;

    /**
     * Must run on the main thread, with source already holding the inflated layout.
     */
    @UiThread
    public TripDetailPaymentDetail_ViewBinding(TripDetailPaymentDetail target, View source) {
        this.target = target;

        target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'orderRecyclerView'", RecyclerView.class);
        target.txOrderAmount = Utils.findRequiredViewAsType(source, R.id.tx_trip_amount, "field 'txOrderAmount'", TextView.class);
        target.txPaidStatus = Utils.findRequiredViewAsType(source, R.id.label_pay_status, "field 'txPaidStatus'", TextView.class);
        target.txSubtotal = Utils.findRequiredViewAsType(source, R.id.tx_trip_subtotal, "field 'txSubtotal'", TextView.class);
        // Row containers such as this one are bound as plain View with no class check, while the
        // amounts shown in them are bound as TextView.
        target.convenienceFeeView = Utils.findRequiredView(source, R.id.view_convenience_fee, "field 'convenienceFeeView'");
        target.txConvenienceFee = Utils.findRequiredViewAsType(source, R.id.tx_convenience_fee_amount, "field 'txConvenienceFee'", TextView.class);
        target.txAdjustAmount = Utils.findRequiredViewAsType(source, R.id.tx_adjust_subtotal, "field 'txAdjustAmount'", TextView.class);
        target.viewAdjustAmount = Utils.findRequiredView(source, R.id.view_adjust_amount, "field 'viewAdjustAmount'");
        target.labelAdjustReminder = Utils.findRequiredViewAsType(source, R.id.label_adjust_reminder, "field 'labelAdjustReminder'", TextView.class);
        target.refundView = Utils.findRequiredView(source, R.id.view_refund_amount, "field 'refundView'");
        target.txRefundAmount = Utils.findRequiredViewAsType(source, R.id.tx_refund_amount, "field 'txRefundAmount'", TextView.class);
        target.txSubTotalDesc = Utils.findRequiredViewAsType(source, R.id.tx_subtotal_desc, "field 'txSubTotalDesc'", TextView.class);
        // The helmet and group-ride rows follow the same pairing: a container view and the
        // TextView holding its amount.
        target.viewHelmetReplacementFee = Utils.findRequiredView(source, R.id.view_helmet_replacement_amount, "field 'viewHelmetReplacementFee'");
        target.txHelmetReplacementFee = Utils.findRequiredViewAsType(source, R.id.tx_helmet_replacement_amount, "field 'txHelmetReplacementFee'", TextView.class);
        target.txPrimaryPaymentFailed = Utils.findRequiredViewAsType(source, R.id.tx_primary_payment_failed, "field 'txPrimaryPaymentFailed'", TextView.class);
        target.groupRideDepositView = Utils.findRequiredView(source, R.id.view_group_ride_deposit, "field 'groupRideDepositView'");
        target.txGroupRideDeposit = Utils.findRequiredViewAsType(source, R.id.tx_group_ride_deposit, "field 'txGroupRideDeposit'", TextView.class);
        target.groupRideDepositPaymentView = Utils.findRequiredView(source, R.id.view_group_ride_deposit_payment, "field 'groupRideDepositPaymentView'");
        target.txGroupRideDepositPayment = Utils.findRequiredViewAsType(source, R.id.tx_group_ride_deposit_payment, "field 'txGroupRideDepositPayment'", TextView.class);
        // The field names use the spelling Refound while the ids use refund; code reading these
        // fields has to use the field spelling.
        target.groupRideDepositRefoundView = Utils.findRequiredView(source, R.id.view_group_ride_deposit_refund, "field 'groupRideDepositRefoundView'");
        target.txGroupRideDepositRefound = Utils.findRequiredViewAsType(source, R.id.tx_group_ride_deposit_refund, "field 'txGroupRideDepositRefound'", TextView.class);
    }

    
    /**
     * Clears the fields so the component stops holding its views; a second call throws instead of
     * running twice.
     */
    public void unbind() {
        // Copied to a local before this.target is cleared, so the fields below can still be
        // reached.
        TripDetailPaymentDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Each field set in the constructor is nulled here; a field added there also has to be
        // cleared here.
        target.orderRecyclerView = null;
        target.txOrderAmount = null;
        target.txPaidStatus = null;
        target.txSubtotal = null;
        target.convenienceFeeView = null;
        target.txConvenienceFee = null;
        target.txAdjustAmount = null;
        target.viewAdjustAmount = null;
        target.labelAdjustReminder = null;
        target.refundView = null;
        target.txRefundAmount = null;
        target.txSubTotalDesc = null;
        target.viewHelmetReplacementFee = null;
        target.txHelmetReplacementFee = null;
        target.txPrimaryPaymentFailed = null;
        target.groupRideDepositView = null;
        target.txGroupRideDeposit = null;
        target.groupRideDepositPaymentView = null;
        target.txGroupRideDepositPayment = null;
        target.groupRideDepositRefoundView = null;
        target.txGroupRideDepositRefound = null;
    }
}
