/*
 * Binds ProfileActivity to its layout and stores ten views on the activity. Debounced click
 * handlers go on the mobile number, email verify status, email edit icon and logout text, calling
 * onMobileClicked, onEmailVerifyClicked, onEmailUpdateClicked and logout. Three of the clickable
 * views are also activity fields; the logout view is held only here. unbind clears all ten fields
 * first, then removes the four click listeners, and throws if called twice.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.ProfilePreferencesView;

public final class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Same object as target.txUserMobile, kept here because unbind nulls the activity field before
   * it clears this listener.
   */
  private View userMobileView;

  private View emailVerifyView;

  private View emailEditView;

  private View logoutView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.txUsername = Utils.findRequiredViewAsType(source, R.id.profile_username, "field 'txUsername'", TextView.class);
    target.txVip = Utils.findRequiredViewAsType(source, R.id.profile_vip, "field 'txVip'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the typed field and the
    // listener; a view that is not a TextView throws before any listener is attached.
    view = Utils.findRequiredView(source, R.id.profile_user_mobile, "field 'txUserMobile' and method 'onMobileClicked'");
    target.txUserMobile = Utils.castView(view, R.id.profile_user_mobile, "field 'txUserMobile'", TextView.class);
    userMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClicked();
      }
    });
    target.txUserEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'txUserEmail'", TextView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.profile_user_avatar, "field 'imgUserAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tx_email_verify_status, "field 'txEmailVerifyStatus' and method 'onEmailVerifyClicked'");
    target.txEmailVerifyStatus = Utils.castView(view, R.id.tx_email_verify_status, "field 'txEmailVerifyStatus'", TextView.class);
    emailVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailVerifyClicked();
      }
    });
    target.profilePreferencesView = Utils.findRequiredViewAsType(source, R.id.profile_preferences_view, "field 'profilePreferencesView'", ProfilePreferencesView.class);
    // castView throws unless this view is an ImageView, and because earlier lookups already ran,
    // the fields they set stay assigned on the activity when it does.
    view = Utils.findRequiredView(source, R.id.email_operation_edit, "field 'ivEmailEdit' and method 'onEmailUpdateClicked'");
    target.ivEmailEdit = Utils.castView(view, R.id.email_operation_edit, "field 'ivEmailEdit'", ImageView.class);
    emailEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailUpdateClicked();
      }
    });
    target.tvIdentificationDetails = Utils.findRequiredViewAsType(source, R.id.tv_identification_details, "field 'tvIdentificationDetails'", TextView.class);
    target.rlCardConcession = Utils.findRequiredViewAsType(source, R.id.rl_card_concession, "field 'rlCardConcession'", RelativeLayout.class);
    // Bound only for its click: the activity has no field for the logout text, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.logout_text, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txUsername = null;
    target.txVip = null;
    target.txUserMobile = null;
    target.txUserEmail = null;
    target.imgUserAvatar = null;
    target.txEmailVerifyStatus = null;
    target.profilePreferencesView = null;
    target.ivEmailEdit = null;
    target.tvIdentificationDetails = null;
    target.rlCardConcession = null;

    // Passing null removes the DebouncingOnClickListener, which holds the activity through its
    // captured target, so the view no longer references the activity.
    userMobileView.setOnClickListener(null);
    userMobileView = null;
    emailVerifyView.setOnClickListener(null);
    emailVerifyView = null;
    emailEditView.setOnClickListener(null);
    emailEditView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
