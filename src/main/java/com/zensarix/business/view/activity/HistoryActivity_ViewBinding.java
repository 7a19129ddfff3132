/*
 * Binds the history list and the empty-history label from the inflated layout onto the activity,
 * and nulls both again in unbind. A second unbind call throws.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycle_list, "field 'recyclerView'", RecyclerView.class);
        target.txEmptyHistory = Utils.findRequiredViewAsType(source, R.id.tx_empty_history, "field 'txEmptyHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // The target was nulled by the first unbind, so any later call stops here instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.txEmptyHistory = null;
    }
}
