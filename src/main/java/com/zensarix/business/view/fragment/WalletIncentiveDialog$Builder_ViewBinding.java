/*
 * Connects a WalletIncentiveDialog.Builder to the views inside its dialog. The constructor looks
 * up required views by id and fills the builder's text field. It also sets click listeners on the
 * close and add-card views, and these call the builder's onCloseClicked and onAddCardClicked. It
 * keeps the builder and both clickable views so unbind can remove the listeners and drop every
 * reference.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class WalletIncentiveDialog$Builder_ViewBinding implements Unbinder {
    private WalletIncentiveDialog.Builder target;
    private View view7f0901a9;
    private View view7f090044;

    @UiThread
    public WalletIncentiveDialog$Builder_ViewBinding(final WalletIncentiveDialog.Builder target, View view) {
        this.target = target;

        // A required lookup throws if the id is not found, and the quoted text names the field or
        // method in that error.
        target.txDepositIncentive = Utils.findRequiredViewAsType(view, R.id.tv_deposit_incentive, "field 'txDepositIncentive'", TextView.class);
        View closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClicked'");
        view7f0901a9 = closeView;
        // A debouncing listener calls doClick for the first click and ignores clicks that arrive
        // right after it.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClicked();
            }

        });
        View addCardView = Utils.findRequiredView(view, R.id.action_add_card, "method 'onAddCardClicked'");
        view7f090044 = addCardView;
        addCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddCardClicked();
            }

        });
    }

    @Override
    public void unbind() {
        WalletIncentiveDialog.Builder target = this.target;
        // Calling unbind a second time throws, because the target was set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txDepositIncentive = null;

        // Clearing the listeners means the views no longer hold the builder through these
        // callbacks.
        view7f0901a9.setOnClickListener(null);
        view7f0901a9 = null;
        view7f090044.setOnClickListener(null);
        view7f090044 = null;
    }
}
