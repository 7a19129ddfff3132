/*
 * Ties a rider-detail fragment to its layout with ButterKnife. The constructor finds two check
 * boxes and three text fields in source, routes each checked change to onValidDriverLicenseClicked
 * and each text edit to onInputChanged on the fragment, and keeps every view and watcher in a
 * field. unbind, run once on the UI thread, detaches those listeners and clears the fields.
 */
package com.zensarix.business.view.fragment.riderinfo.nz;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public class BaseNZRiderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which checks it to refuse a second release.
   */
  private BaseNZRiderDetailFragment target;

  private View cbMinAgeConfirm;

  private View cbConfirmUserInfo;

  private View etInsuranceFullName;

  private TextWatcher fullNameWatcher;

  private View etInsuranceEmail;

  private TextWatcher emailWatcher;

  private View etDriverPhone;

  /**
   * Kept, like the other two watchers, because unbind must hand the identical instance back to
   * removeTextChangedListener.
   */
  private TextWatcher driverPhoneWatcher;

  @UiThread
  public BaseNZRiderDetailFragment_ViewBinding(final BaseNZRiderDetailFragment target, View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from source, and the casts throw on a view of
    // another type, so any layout using this binding needs all five ids.
    View view;
    ((CompoundButton) (view = Utils.findRequiredView(source, R.id.cbMinAgeConfirm, "method 'onValidDriverLicenseClicked'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is ignored and the same handler serves both boxes, so checking one box and
        // then the other makes two calls.
        target.onValidDriverLicenseClicked();
      }
    });
    cbMinAgeConfirm = view;
    ((CompoundButton) (view = Utils.findRequiredView(source, R.id.cbConfirmUserInfo, "method 'onValidDriverLicenseClicked'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onValidDriverLicenseClicked();
      }
    });
    cbConfirmUserInfo = view;
    etInsuranceFullName = view = Utils.findRequiredView(source, R.id.etInsuranceFullName, "method 'onInputChanged'");
    fullNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onInputChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(fullNameWatcher);
    etInsuranceEmail = view = Utils.findRequiredView(source, R.id.etInsuranceEmail, "method 'onInputChanged'");
    emailWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs for every change in the email text, also when code calls setText; deleting two
        // characters one at a time gives two calls.
        target.onInputChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
    etDriverPhone = view = Utils.findRequiredView(source, R.id.etDriverPhone, "method 'onInputChanged'");
    driverPhoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onInputChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(driverPhoneWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Blocks a repeated unbind, which would otherwise fail on the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) cbMinAgeConfirm).setOnCheckedChangeListener(null);
    cbMinAgeConfirm = null;
    ((CompoundButton) cbConfirmUserInfo).setOnCheckedChangeListener(null);
    cbConfirmUserInfo = null;
    ((TextView) etInsuranceFullName).removeTextChangedListener(fullNameWatcher);
    fullNameWatcher = null;
    etInsuranceFullName = null;
    ((TextView) etInsuranceEmail).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    etInsuranceEmail = null;
    ((TextView) etDriverPhone).removeTextChangedListener(driverPhoneWatcher);
    driverPhoneWatcher = null;
    etDriverPhone = null;
  }
}
