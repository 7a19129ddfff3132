/*
 * Finds the views of one pass cell (title, prices, day count, buy button, and the active,
 * progress, auto-renew and future-start sections) and stores each on the view holder's fields.
 * Every lookup is required, so a cell layout missing any id throws IllegalStateException naming
 * the field. No listeners are attached here; unbind nulls all eighteen fields once and throws if
 * called again.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class PassCellViewHolder_ViewBinding
        implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on it.
     */
    private PassCellViewHolder target;

    /**
     * Must run on the main thread, with the cell's inflated layout as source.
     */
    @UiThread
    public PassCellViewHolder_ViewBinding(PassCellViewHolder target, View source) {
        this.target = target;

        target.txPassTitle = Utils.findRequiredViewAsType(source, R.id.tv_pass_title, "field 'txPassTitle'", TextView.class);
        target.txPassDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_pass_price, "field 'txPassDiscountPrice'", TextView.class);
        target.txPassDay = Utils.findRequiredViewAsType(source, R.id.tv_pass_day, "field 'txPassDay'", TextView.class);
        target.txPassOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_pass_price, "field 'txPassOriginPrice'", TextView.class);
        target.txOrgType = Utils.findRequiredViewAsType(source, R.id.tv_org_type, "field 'txOrgType'", TextView.class);
        target.txPassSaveUp = Utils.findRequiredViewAsType(source, R.id.tv_pass_save_up, "field 'txPassSaveUp'", TextView.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_buy_now, "field 'btnBuyNow'", TextView.class);
        // Section containers are bound as plain View with no class check; the texts, progress bar
        // and icon inside them are type-checked.
        target.passActiveView = Utils.findRequiredView(source, R.id.view_pass_active, "field 'passActiveView'");
        target.txPassExpires = Utils.findRequiredViewAsType(source, R.id.tv_pass_expires, "field 'txPassExpires'", TextView.class);
        target.passProgressView = Utils.findRequiredView(source, R.id.view_pass_progress, "field 'passProgressView'");
        // These ids are spelled mintues, so the layout must use that exact spelling or the lookup
        // throws.
        target.pbFreeMinutes = Utils.findRequiredViewAsType(source, R.id.pb_free_mintues, "field 'pbFreeMinutes'", ProgressBar.class);
        target.txFreeMinutes = Utils.findRequiredViewAsType(source, R.id.tv_free_mintues_text, "field 'txFreeMinutes'", TextView.class);
        target.ivPassAutoRenew = Utils.findRequiredViewAsType(source, R.id.iv_pass_auto_renew, "field 'ivPassAutoRenew'", ImageView.class);
        target.autoRenewView = Utils.findRequiredView(source, R.id.view_auto_renew, "field 'autoRenewView'");
        target.futurePassView = Utils.findRequiredView(source, R.id.view_pass_future, "field 'futurePassView'");
        target.txFutureStarts = Utils.findRequiredViewAsType(source, R.id.tv_future_starts, "field 'txFutureStarts'", TextView.class);
        target.txFutureCancel = Utils.findRequiredViewAsType(source, R.id.tv_future_cancel, "field 'txFutureCancel'", TextView.class);
        target.passRootView = Utils.findRequiredView(source, R.id.view_pass_root, "field 'passRootView'");
    }

    
    /**
     * Copies the target to a local, marks the binding cleared, then nulls each field in
     * constructor order.
     */
    public void unbind() {
        PassCellViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields are nulled; any later call hits the check above and throws.
        this.target = null;

        target.txPassTitle = null;
        target.txPassDiscountPrice = null;
        target.txPassDay = null;
        target.txPassOriginPrice = null;
        target.txOrgType = null;
        target.txPassSaveUp = null;
        target.btnBuyNow = null;
        target.passActiveView = null;
        target.txPassExpires = null;
        target.passProgressView = null;
        target.pbFreeMinutes = null;
        target.txFreeMinutes = null;
        target.ivPassAutoRenew = null;
        target.autoRenewView = null;
        target.futurePassView = null;
        target.txFutureStarts = null;
        target.txFutureCancel = null;
        target.passRootView = null;
    }
}
