/*
 * Binds the coupon redeem dialog's error text, redeem button and promo-code field into the target,
 * sends redeem and close taps to their handlers, and reports each promo-code edit to
 * onPromoCodeChanged. The text watcher is kept in a field because removing it later needs the same
 * instance. unbind clears the target's three view fields first, then detaches the click listeners
 * and the watcher.
 */
package com.zensarix.business.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CouponRedeemDialog_ViewBinding implements Unbinder {
  private CouponRedeemDialog target;

  private View addView;

  private View promoCodeView;

  private TextWatcher promoCodeTextWatcher;

  private View closeView;

  @UiThread
  public CouponRedeemDialog_ViewBinding(final CouponRedeemDialog target, View source) {
    this.target = target;

    target.txError = Utils.findRequiredViewAsType(source, R.id.tx_error_message, "field 'txError'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'redeemBtn' and method 'onAddPromoCodeClicked'");
    // The redeem view serves as both field and click source, so the same found view is cast to
    // TextView and also kept in addView.
    target.redeemBtn = Utils.castView(view, R.id.btn_add, "field 'redeemBtn'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPromoCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_promo_code, "field 'etPromoCode' and method 'onPromoCodeChanged'");
    target.etPromoCode = Utils.castView(view, R.id.et_promo_code, "field 'etPromoCode'", EditText.class);
    promoCodeView = view;
    promoCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards, and it passes none of its arguments. The handler must read
        // the text from etPromoCode, which is bound just above.
        target.onPromoCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(promoCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_redeem_coupon_close, "method 'onCloseBtnClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouponRedeemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txError = null;
    target.redeemBtn = null;
    target.etPromoCode = null;

    addView.setOnClickListener(null);
    addView = null;
    ((TextView) promoCodeView).removeTextChangedListener(promoCodeTextWatcher);
    promoCodeTextWatcher = null;
    promoCodeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
