/*
 * Binds the group-trip terms dialog's three terms texts and deposit text into the target, and
 * sends agree and cancel taps to onAgreeClicked and onCancelClicked. unbind clears the four text
 * fields and detaches both listeners, and it throws if the binding was already cleared.
 */
package com.zensarix.business.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class UserGroupTripTermsDialog_ViewBinding implements Unbinder {
  private UserGroupTripTermsDialog target;

  private View agreeView;

  private View cancelView;

  @UiThread
  public UserGroupTripTermsDialog_ViewBinding(final UserGroupTripTermsDialog target, View source) {
    this.target = target;

    target.txGroupTripTerms1 = Utils.findRequiredViewAsType(source, R.id.tv_group_trip_terms_1, "field 'txGroupTripTerms1'", TextView.class);
    target.txGroupTripTerms2 = Utils.findRequiredViewAsType(source, R.id.tv_group_trip_terms_2, "field 'txGroupTripTerms2'", TextView.class);
    target.txGroupTripTerms3 = Utils.findRequiredViewAsType(source, R.id.tv_group_trip_terms_5, "field 'txGroupTripTerms3'", TextView.class);
    // Each of the four text lookups throws if its id is missing or the view is not a TextView,
    // naming the field in the message.
    target.tvDepositSixMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_six_money, "field 'tvDepositSixMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_agree, "method 'onAgreeClicked'");
    agreeView = view;
    // doClick ignores its view argument, so both buttons reach handlers that take no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserGroupTripTermsDialog target = this.target;
    // Checking before nulling makes unbind single-use, and the local copy still reaches the fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txGroupTripTerms1 = null;
    target.txGroupTripTerms2 = null;
    target.txGroupTripTerms3 = null;
    target.tvDepositSixMoney = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
