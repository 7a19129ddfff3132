/*
 * Binds the amount and description text views of one order list row to its view holder, and clears
 * both once on unbind.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class OrderItemViewHolder_ViewBinding
        implements Unbinder {
    private OrderItemViewHolder target;

    /**
     * Both ids are required; a row layout missing either one throws.
     */
    @UiThread
    public OrderItemViewHolder_ViewBinding(OrderItemViewHolder target, View source) {
        this.target = target;

        target.txAmount = Utils.findRequiredViewAsType(source, R.id.tx_item_amount, "field 'txAmount'", TextView.class);
        target.txDesc = Utils.findRequiredViewAsType(source, R.id.tx_item_desc, "field 'txDesc'", TextView.class);
    }

    
    /**
     * Throws IllegalStateException on a second call; otherwise nulls both fields through a local
     * copy of the target.
     */
    public void unbind() {
        OrderItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txAmount = null;
        target.txDesc = null;
    }
}
