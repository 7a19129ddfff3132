/*
 * Binds an UnregisteredHomeActivity to its layout. Three views are stored for the activity's own
 * use, and debounced clicks from four views go to the Google, mobile number, Facebook and logo
 * handlers. Only the Google view is also handed to the activity as googleLoginView. unbind nulls
 * the four activity fields, removes all four listeners, and throws on a second call.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UnregisteredHomeActivity_ViewBinding implements Unbinder {
  private UnregisteredHomeActivity target;

  /**
   * This is a second reference to the view stored in the activity's googleLoginView, kept so
   * unbind can still reach it after that field is nulled.
   */
  private View googleSignView;

  private View enterMobileNumberView;

  private View facebookLoginView;

  private View logoImageView;

  @UiThread
  public UnregisteredHomeActivity_ViewBinding(final UnregisteredHomeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTermConditions = Utils.findRequiredViewAsType(source, R.id.login_terms_condition, "field 'tvTermConditions'", TextView.class);
    // Both containers must be ViewGroups; a layout giving a plain View for root_login_type or
    // view_logo throws at bind time.
    target.loginTypeView = Utils.findRequiredViewAsType(source, R.id.root_login_type, "field 'loginTypeView'", ViewGroup.class);
    target.logoView = Utils.findRequiredViewAsType(source, R.id.view_logo, "field 'logoView'", ViewGroup.class);
    // googleLoginView is stored untyped, so any widget with id root_google_sign is accepted.
    view = Utils.findRequiredView(source, R.id.root_google_sign, "field 'googleLoginView' and method 'onGoogleLoginButtonClicked'");
    target.googleLoginView = view;
    googleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginButtonClicked();
      }
    });
    // The mobile number, Facebook and logo views are wired for clicks only; the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.view_enter_mobile_number, "method 'onEnterMobileNumberClicked'");
    enterMobileNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterMobileNumberClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login_button, "method 'onFacebookButtonClicked'");
    facebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_logo, "method 'onLogoImageViewClicked'");
    logoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoImageViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so the four fields can be cleared after this.target is nulled.
    UnregisteredHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTermConditions = null;
    target.loginTypeView = null;
    target.logoView = null;
    target.googleLoginView = null;

    // Every listener is removed through this object's own references, covering the three views the
    // activity never held.
    googleSignView.setOnClickListener(null);
    googleSignView = null;
    enterMobileNumberView.setOnClickListener(null);
    enterMobileNumberView = null;
    facebookLoginView.setOnClickListener(null);
    facebookLoginView = null;
    logoImageView.setOnClickListener(null);
    logoImageView = null;
  }
}
