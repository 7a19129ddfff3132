/*
 * Binds the organization email dialog's confirm button, error text and email field into the
 * target, and forwards confirm and cancel taps to onVerifyClicked and onCancelClicked. Each edit
 * of the email field passes the current text to onEmailChanged. unbind clears the three fields,
 * removes both click listeners and the watcher, and fails if called again.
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

public final class VerifyOrganizationEmailDialog_ViewBinding implements Unbinder {
  private VerifyOrganizationEmailDialog target;

  private View confirmView;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View cancelView;

  @UiThread
  public VerifyOrganizationEmailDialog_ViewBinding(final VerifyOrganizationEmailDialog target,
      View source) {
    this.target = target;

    View view;
    // The confirm button is both a field and a click source, so the found view is cast for
    // btnConfirm and also kept in confirmView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onVerifyClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifyClicked();
      }
    });
    target.txErrorMsg = Utils.findRequiredViewAsType(source, R.id.tx_error_message, "field 'txErrorMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_organization_email, "field 'etEmail' and method 'onEmailChanged'");
    target.etEmail = Utils.castView(view, R.id.et_organization_email, "field 'etEmail'", EditText.class);
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // p0 is the field's whole text after the edit, so onEmailChanged can check it without
        // reading etEmail.
        target.onEmailChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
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
    VerifyOrganizationEmailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once nulled, a second unbind throws at the check above.
    this.target = null;

    target.btnConfirm = null;
    target.txErrorMsg = null;
    target.etEmail = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // The watcher reference is dropped only after removal, since removeTextChangedListener needs
    // the same instance that was added.
    emailTextWatcher = null;
    emailView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
