/*
 * Binds the report-misparked screen's check-box to its activity, once the superclass constructor
 * has bound the shared scan-screen views from the same source view.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ReportMisparkedActivity_ViewBinding
        extends ScanQRCodeActivity_ViewBinding {
    private ReportMisparkedActivity target;

    private View receiveCallView;

    /**
     * Toggling the check-box either way calls onReceiveCallChecked with no arguments; the new
     * checked state is dropped, so the activity has to read it from the view itself.
     */
    @UiThread
    public ReportMisparkedActivity_ViewBinding(final ReportMisparkedActivity target,
                                               View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cbReceiveCall, "method 'onReceiveCallChecked'");
        this.receiveCallView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onReceiveCallChecked();
            }
        });
    }
}
