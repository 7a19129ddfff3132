/*
 * Connects a rider-detail fragment to its layout through ButterKnife. The constructor finds two
 * check boxes and two text fields in source and attaches listeners that forward every change to
 * the fragment. It stores each view and watcher so that unbind, called once on the UI thread, can
 * detach the same instances and drop all references.
 */
package com.zensarix.business.view.fragment.riderinfo;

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

public class BaseDefaultRiderDetailFragment_ViewBinding implements Unbinder {
  private BaseDefaultRiderDetailFragment target;

  private View cbMinAgeConfirm;

  private View cbConfirmUserInfo;

  private View etInsuranceFullName;

  /**
   * Held so unbind can remove this exact instance, because removeTextChangedListener only detaches
   * a watcher it was given before.
   */
  private TextWatcher fullNameWatcher;

  private View etInsuranceEmail;

  private TextWatcher emailWatcher;

  @UiThread
  public BaseDefaultRiderDetailFragment_ViewBinding(final BaseDefaultRiderDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws when an id is missing from source, and the casts throw if a view has
    // another type, so a mismatched layout fails here at bind time.
    View view;
    ((CompoundButton) (view = Utils.findRequiredView(source, R.id.cbMinAgeConfirm, "method 'onValidDriverLicenseClicked'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The isChecked value is dropped, so the fragment must read box state itself; ticking both
        // boxes calls this twice.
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
        // Fires on each edit, setText included, so typing four letters calls onInputChanged four
        // times.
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
        target.onInputChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(emailWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second call, which would otherwise hit the null fields below.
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
  }
}
