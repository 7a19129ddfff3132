/*
 * Binds eight views from the source into fields of the target, and routes clicks on the resend
 * button, the auto-fill view and the close icon to the target's handlers. Every lookup is
 * required, so the source must hold each listed id or the constructor fails at the first absent
 * one. unbind then nulls the target's eight fields and removes the three listeners, and a second
 * unbind throws.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.component.CountDownButton;
import com.zensarix.business.view.uikit.RegisterProgressView;
import com.zensarix.business.view.uikit.VerificationCodeView;

public final class VerifyOtpCodeActivity_ViewBinding implements Unbinder {
  private VerifyOtpCodeActivity target;

  private View btnResendView;

  private View autoFillView;

  private View closeOtpView;

  @UiThread
  public VerifyOtpCodeActivity_ViewBinding(final VerifyOtpCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class. A missing id, or
    // a view of another type, raises an error whose text includes the quoted field name.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_enter_otp_number, "field 'tvPhoneNumber'", TextView.class);
    target.otpCodeView = Utils.findRequiredViewAsType(source, R.id.otp_code_view, "field 'otpCodeView'", VerificationCodeView.class);
    target.btnCountDown = Utils.findRequiredViewAsType(source, R.id.btn_count_down, "field 'btnCountDown'", CountDownButton.class);
    // The resend view is looked up once and used twice: it is cast into the target's typed field
    // and also kept here as a plain View, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onResendClicked'");
    target.btnResend = Utils.castView(view, R.id.btn_resend, "field 'btnResend'", TextView.class);
    btnResendView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap calls onResendClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.otp_auto_fill_view, "field 'otpAutoFillView' and method 'onOTPViewClicked'");
    target.otpAutoFillView = view;
    autoFillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOTPViewClicked();
      }
    });
    target.txAutoOTP = Utils.findRequiredViewAsType(source, R.id.tv_opt_code, "field 'txAutoOTP'", TextView.class);
    target.txVerifyTitle = Utils.findRequiredViewAsType(source, R.id.tx_verify_mobile_number, "field 'txVerifyTitle'", TextView.class);
    target.registerProgressView = Utils.findRequiredViewAsType(source, R.id.register_progress_view, "field 'registerProgressView'", RegisterProgressView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_otp, "method 'onCloseOTPViewClicked'");
    closeOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseOTPViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be nulled first. A second call then fails at the check
    // below, while this call still clears the target's fields through the copy.
    VerifyOtpCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.otpCodeView = null;
    target.btnCountDown = null;
    target.btnResend = null;
    target.otpAutoFillView = null;
    target.txAutoOTP = null;
    target.txVerifyTitle = null;
    target.registerProgressView = null;

    btnResendView.setOnClickListener(null);
    btnResendView = null;
    autoFillView.setOnClickListener(null);
    autoFillView = null;
    closeOtpView.setOnClickListener(null);
    closeOtpView = null;
  }
}
