/*
 * Binds the selfie preview image, the upload and retake icons and the title onto the preview
 * activity, and wires the retake and upload areas to the activity's handlers. The clickable areas
 * are looked up by their own ids, separate from the icon fields. unbind clears the four fields,
 * detaches both listeners, and may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class HelmetSelfiePreviewActivity_ViewBinding implements Unbinder {
    private HelmetSelfiePreviewActivity activity;

    /**
     * Kept only for unbind, which must detach its listener. The activity gets no field for this
     * view.
     */
    private View retakeView;

    private View uploadView;

    @UiThread
    public HelmetSelfiePreviewActivity_ViewBinding(HelmetSelfiePreviewActivity target, View source) {
        this.activity = target;

        target.previewImage = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'previewImage'", ImageView.class);
        target.btnUploadHelmet = Utils.findRequiredViewAsType(source, R.id.btn_upload_helmet, "field 'btnUploadHelmet'", ImageView.class);
        target.btnRetakePhoto = Utils.findRequiredViewAsType(source, R.id.btn_retake_helmet, "field 'btnRetakePhoto'", ImageView.class);
        target.txHelmetSelfiePreviewTitle = Utils.findRequiredViewAsType(source, R.id.tx_helmet_selfie_preview_title, "field 'txHelmetSelfiePreviewTitle'", TextView.class);

        retakeView = Utils.findRequiredView(source, R.id.view_retake, "method 'onRetakeClicked'");
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself
        // after the first. A double tap therefore calls onRetakeClicked once.
        retakeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetakeClicked();
            }
        });

        uploadView = Utils.findRequiredView(source, R.id.view_upload, "method 'onUploadClicked'");
        uploadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUploadClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelmetSelfiePreviewActivity target = this.activity;
        // The stored activity is nulled on the first call, so a second unbind throws here rather
        // than calling setOnClickListener on views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.previewImage = null;
        target.btnUploadHelmet = null;
        target.btnRetakePhoto = null;
        target.txHelmetSelfiePreviewTitle = null;
        retakeView.setOnClickListener(null);
        retakeView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;

    }
}
