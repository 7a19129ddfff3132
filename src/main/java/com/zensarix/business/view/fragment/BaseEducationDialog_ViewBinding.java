/*
 * Binds the education dialog's title, summary, close button, clickable item, three media views
 * (Lottie animation, GIF drawee, still image) and root layout into fields of the target, and
 * routes clicks to its handlers. Both the education item and the root layout call
 * onRootViewClicked, so a tap on either has the same effect. The class is not final and unbind is
 * marked to require super calls. A subclass binding can extend it, but it must chain to this
 * unbind so these fields and listeners are cleared.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;

public class BaseEducationDialog_ViewBinding implements Unbinder {
  private BaseEducationDialog target;

  private View closeClickView;

  private View educationItemView;

  private View rootClickView;

  @UiThread
  public BaseEducationDialog_ViewBinding(final BaseEducationDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeView' and method 'onCloseClicked'");
    // The close view is stored twice: in the target for the dialog's own use, and here so unbind
    // can still detach its listener after the target field is cleared.
    target.closeView = view;
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    target.txEducationTitle = Utils.findRequiredViewAsType(source, R.id.tv_education_title, "field 'txEducationTitle'", TextView.class);
    target.txEducationSummary = Utils.findRequiredViewAsType(source, R.id.tv_education_summary, "field 'txEducationSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_education_item, "field 'educationItemRoot' and method 'onRootViewClicked'");
    // castView throws if this id resolves to something that is not a LinearLayout, naming the
    // field in the message.
    target.educationItemRoot = Utils.castView(view, R.id.view_education_item, "field 'educationItemRoot'", LinearLayout.class);
    educationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
    target.educationAnimatorLottie = Utils.findRequiredViewAsType(source, R.id.education_animation_lottie, "field 'educationAnimatorLottie'", LottieAnimationView.class);
    target.educationAnimatorGif = Utils.findRequiredViewAsType(source, R.id.education_animation_gif, "field 'educationAnimatorGif'", SimpleDraweeView.class);
    target.educationImage = Utils.findRequiredViewAsType(source, R.id.education_image, "field 'educationImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onRootViewClicked'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be nulled first. A repeated call then fails at
    // the check, while the fields below are still cleared through the copy.
    BaseEducationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.txEducationTitle = null;
    target.txEducationSummary = null;
    target.educationItemRoot = null;
    target.educationAnimatorLottie = null;
    target.educationAnimatorGif = null;
    target.educationImage = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
    educationItemView.setOnClickListener(null);
    educationItemView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
