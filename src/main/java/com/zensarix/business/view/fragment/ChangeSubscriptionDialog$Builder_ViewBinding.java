/*
 * Connects a ChangeSubscriptionDialog.Builder to the views of its inflated layout. The constructor
 * looks up each required view by id, stores it in the Builder's field and wires the close icon
 * through a debouncing listener. unbind reverses this by nulling the fields and detaching that
 * listener, and it may run only once per binding.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

/**
 * Binds the pass texts, the auto-renew box and the two start actions into the Builder, and the
 * close icon to onCloseClicked; the Builder sets the start actions' listeners itself.
 */
public final class ChangeSubscriptionDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null is how a second unbind is detected.
     */
    private ChangeSubscriptionDialog.Builder target;
    /**
     * Kept so unbind can detach the click listener.
     */
    private View closeView;

    @UiThread
    public ChangeSubscriptionDialog$Builder_ViewBinding(final ChangeSubscriptionDialog.Builder target, View view) {
        this.target = target;

        // Each lookup fails if the id is missing from the view, and the typed lookups also fail if
        // the view has another class; the quoted text names the field in that error.
        target.firstPartView = Utils.findRequiredView(view, R.id.root_first_part, "field 'firstPartView'");
        target.txDestPassTitle = Utils.findRequiredViewAsType(view, R.id.tv_dest_pass_title, "field 'txDestPassTitle'", TextView.class);
        target.cbAutoRenew = Utils.findRequiredViewAsType(view, R.id.cb_auto_renew, "field 'cbAutoRenew'", CheckBox.class);
        target.txChanageSubscribeMessage = Utils.findRequiredViewAsType(view, R.id.tv_change_subscribe_message, "field 'txChanageSubscribeMessage'", TextView.class);
        target.txChangeSubscribeRemaining = Utils.findRequiredViewAsType(view, R.id.tv_change_subscribe_remaining, "field 'txChangeSubscribeRemaining'", TextView.class);
        target.btnStartLater = Utils.findRequiredViewAsType(view, R.id.action_start_in_few_days, "field 'btnStartLater'", TextView.class);
        target.btnStartNow = Utils.findRequiredViewAsType(view, R.id.action_start_now, "field 'btnStartNow'", TextView.class);
        closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClicked'");
        // The debouncing listener collapses rapid repeated taps, so onCloseClicked is not run
        // several times for one burst of clicks.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeSubscriptionDialog.Builder target = this.target;
        // A second unbind throws rather than clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases the Builder's references to the views the constructor set.
        target.firstPartView = null;
        target.txDestPassTitle = null;
        target.cbAutoRenew = null;
        target.txChanageSubscribeMessage = null;
        target.txChangeSubscribeRemaining = null;
        target.btnStartLater = null;
        target.btnStartNow = null;

        // Removing the listener drops its reference to target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
