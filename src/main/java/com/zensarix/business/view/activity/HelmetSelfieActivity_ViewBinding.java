/*
 * Extends the photo-taking screen's binding with the helmet selfie title, image area, camera
 * prompt and top view, and routes taps on the shutter and skip controls to the activity. The
 * parent constructor runs first, so its bindings exist before these. unbind reverses that order:
 * it clears this class's fields and listeners, then calls the parent's unbind.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class HelmetSelfieActivity_ViewBinding extends BaseTakingPhotoActivity_ViewBinding {
    /**
     * Kept apart from the parent's reference, so this class can refuse a repeated unbind before
     * anything reaches the parent.
     */
    private HelmetSelfieActivity activity;

    private View helmetSelfieButton;
    private View skipButton;

    @UiThread
    public HelmetSelfieActivity_ViewBinding(HelmetSelfieActivity target, View source) {
        super(target, source);
        this.activity = target;

        target.txHelmetSelfie = Utils.findRequiredViewAsType(source, R.id.tv_helmet_selfie_title, "field 'txHelmetSelfie'", TextView.class);
        target.imageAreaView = Utils.findRequiredViewAsType(source, R.id.rrl_image_area, "field 'imageAreaView'", RelativeLayout.class);
        target.enableCameraView = Utils.findRequiredView(source, R.id.view_enable_camera_helmet, "field 'enableCameraView'");
        target.helmetSelfieTopView = Utils.findRequiredView(source, R.id.view_helmet_selfie_top, "field 'helmetSelfieTopView'");

        // Only the click handler needs this view, so it is stored here rather than on the
        // activity. unbind uses it to detach the listener.
        helmetSelfieButton = Utils.findRequiredView(source, R.id.btn_helmet_selfie,  "method 'onTakePhotoClicked'");
        helmetSelfieButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTakePhotoClicked();
            }
        });

        // Same pattern as the shutter control: a handler-only view held privately so unbind can
        // detach it.
        skipButton = Utils.findRequiredView(source,  R.id.tv_skip_helmet, "method 'onSkipClicked'");
        skipButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HelmetSelfieActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.txHelmetSelfie = null;
        target.imageAreaView = null;
        target.enableCameraView = null;
        target.helmetSelfieTopView = null;
        helmetSelfieButton.setOnClickListener(null);
        helmetSelfieButton = null;
        skipButton.setOnClickListener(null);
        skipButton = null;

        // Runs last, so the parent releases its own bindings only after this class has released
        // its fields and listeners.
        super.unbind();
    }
}
