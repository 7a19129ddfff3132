/*
 * Binds a title, a summary, a continue button and two Lottie animation views into the target, and
 * routes continue clicks to onContinueClicked. The two animation views come from separate required
 * ids, so the layout must contain both. unbind nulls these five fields and removes the one
 * listener, and it may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.hhyu.neuron.R;

public final class WearHelmetActivity_ViewBinding implements Unbinder {
  private WearHelmetActivity target;

  private View btnContinueView;

  @UiThread
  public WearHelmetActivity_ViewBinding(final WearHelmetActivity target, View source) {
    this.target = target;

    View view;
    target.tvWearHelmetTitle = Utils.findRequiredViewAsType(source, R.id.tv_wear_helmet_title, "field 'tvWearHelmetTitle'", TextView.class);
    target.txWearHelmetSummary = Utils.findRequiredViewAsType(source, R.id.tv_wear_helmet_summary, "field 'txWearHelmetSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClicked'");
    // castView checks the view that was already found against Button. A mismatch raises an error
    // naming btnContinue rather than a bare cast failure.
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.wearScooterHelmetAnimation = Utils.findRequiredViewAsType(source, R.id.wear_helmet_animation, "field 'wearScooterHelmetAnimation'", LottieAnimationView.class);
    target.wearEBikeHelmetAnimation = Utils.findRequiredViewAsType(source, R.id.ebike_wear_helmet_animation, "field 'wearEBikeHelmetAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    WearHelmetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWearHelmetTitle = null;
    target.txWearHelmetSummary = null;
    target.btnContinue = null;
    target.wearScooterHelmetAnimation = null;
    target.wearEBikeHelmetAnimation = null;

    // The anonymous listener captures the final target parameter, so clearing it drops that
    // reference from the button.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
