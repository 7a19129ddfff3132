/*
 * Connects the student-email dialog's views and handlers to its layout. Confirm and cancel clicks
 * pass through debouncing listeners to the dialog's methods, and every text change in the email
 * field is forwarded to onEmailChanged. The binding keeps its own references to the clicked views
 * and the watcher so unbind can detach exactly those listeners. The dialog's fields are left set
 * by unbind, and a second unbind throws.
 */
package com.zensarix.business.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class VerifyStudentEmailDialog_ViewBinding implements Unbinder {
  /**
   * These references exist only so unbind can remove listeners. They are null after unbind.
   */
  private View confirmButtonView;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View cancelButtonView;

  @UiThread
  public VerifyStudentEmailDialog_ViewBinding(final VerifyStudentEmailDialog target, View source) {
    View view;
    // The confirm view is needed twice, typed for the field and untyped for the listener, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onVerifyClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger two
    // verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClicked();
      }
    });
    target.txErrorMsg = Utils.findRequiredViewAsType(source, R.id.tx_error_message, "field 'txErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_student_email, "field 'etEmail' and method 'onEmailChanged'");
    target.etEmail = Utils.castView(view, R.id.et_student_email, "field 'etEmail'", EditText.class);
    emailView = view;
    // Only onTextChanged forwards anything, and it passes the whole current text rather than the
    // changed range. The other two callbacks are required by the interface and do nothing.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    target.txDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_enter_your_student_email, "field 'txDialogTitle'", TextView.class);
    // Cancel has no field on the dialog, only a click handler, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The confirm view doubles as the bound flag. Once it is null, the bindings count as already
    // cleared.
    if (confirmButtonView == null) throw new IllegalStateException("Bindings already cleared.");

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;
    // Cancel's listener is detached the same way as confirm's, releasing the dialog reference
    // captured by the anonymous listener.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
