/*
 * Connects a CommonDialog.Builder to its inflated layout. The constructor finds each of the seven
 * required views by id and stores it in the Builder, and unbind clears them again. No listeners
 * are attached here, so unbind only has fields to null.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

/**
 * Binds the dialog's title, message, description, check box, buttons and close icon into the
 * Builder; the Builder sets their texts and listeners itself.
 */
public final class CommonDialog$Builder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private CommonDialog.Builder target;

    @UiThread
    public CommonDialog$Builder_ViewBinding(final CommonDialog.Builder target, View view) {
        this.target = target;

        // A missing id or a view of another class makes the lookup fail, and the quoted text names
        // the field in that error.
        target.dialogTitle = Utils.findRequiredViewAsType(view, R.id.tv_dialog_title, "field 'dialogTitle'", TextView.class);
        target.dialogMessage = Utils.findRequiredViewAsType(view, R.id.tv_dialog_message, "field 'dialogMessage'", TextView.class);
        target.dialogDesc = Utils.findRequiredViewAsType(view, R.id.tv_dialog_desc, "field 'dialogDesc'", TextView.class);
        target.cbCheckBox = Utils.findRequiredViewAsType(view, R.id.cb_check_box, "field 'cbCheckBox'", CheckBox.class);
        target.btnNegative = Utils.findRequiredViewAsType(view, R.id.action_dialog_negative, "field 'btnNegative'", TextView.class);
        target.btnPositive = Utils.findRequiredViewAsType(view, R.id.action_dialog_positive, "field 'btnPositive'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        CommonDialog.Builder target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops every view reference the constructor set, in the same order.
        target.dialogTitle = null;
        target.dialogMessage = null;
        target.dialogDesc = null;
        target.cbCheckBox = null;
        target.btnNegative = null;
        target.btnPositive = null;
        target.ivClose = null;
    }
}
