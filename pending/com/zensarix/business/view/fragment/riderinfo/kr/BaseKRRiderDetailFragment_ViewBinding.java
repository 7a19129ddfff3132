/*
 * Binds a rider-detail fragment's layout to the fragment through ButterKnife. The constructor
 * looks up three check boxes and five text fields in source. Each check box forwards any checked
 * change to the fragment, and each text field forwards every text edit. Each view and its watcher
 * are stored in fields, because unbind, which must run once on the UI thread, needs the same
 * instances to detach the listeners before dropping the references.
 */
package com.zensarix.business.view.fragment.riderinfo.kr;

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

public class BaseKRRiderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to reject a repeated call.
   */
  private BaseKRRiderDetailFragment target;

  private View cbMinAgeConfirm;

  private View cbConfirmUserInfo;

  private View cbConfirmInsurance;

  private View etInsuranceFullName;

  /**
   * Each text field's watcher is kept beside its view, here and for the four fields below, since
   * removal needs the same instance that was added.
   */
  private TextWatcher fullNameWatcher;

  private View etDriverLicenceIDPNum;

  private TextWatcher driverLicenceIDPWatcher;

  private View etKRDriverLicenceNum;

  private TextWatcher krLicenceNumWatcher;

  private View etInsuranceEmail;

  private TextWatcher emailWatcher;

  private View etDriverPhone;

  private TextWatcher driverPhoneWatcher;

  @UiThread
  public BaseKRRiderDetailFragment_ViewBinding(final BaseKRRiderDetailFragment target,
      View source) {
    this.target = target;

    // One local is reused for every lookup. findRequiredView throws if an id is not in source,
    // putting the description string in the error, and each cast throws if the found view is of
    // another type.
    View view;
    ((CompoundButton) (view = Utils.findRequiredView(source, R.id.cbMinAgeConfirm, "method 'onValidDriverLicenseClicked'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All three boxes call the same method whatever isChecked is, so the fragment cannot tell
        // from this call which box changed or what its new state is.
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
    ((CompoundButton) (view = Utils.findRequiredView(source, R.id.cbConfirmInsurance, "method 'onValidDriverLicenseClicked'"))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onValidDriverLicenseClicked();
      }
    });
    cbConfirmInsurance = view;
    etInsuranceFullName = view = Utils.findRequiredView(source, R.id.etInsuranceFullName, "method 'onInputChanged'");
    fullNameWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Called on each change, including setText, for all five fields alike; pasting a number
        // into a licence field and then typing one digit gives two calls.
        target.onInputChanged();
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(fullNameWatcher);
    etDriverLicenceIDPNum = view = Utils.findRequiredView(source, R.id.etDriverLicenceIDPNum, "method 'onInputChanged'");
    driverLicenceIDPWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(driverLicenceIDPWatcher);
    // If any lookup from here on throws, construction stops without unbinding, so the listeners
    // already attached above stay on their views.
    etKRDriverLicenceNum = view = Utils.findRequiredView(source, R.id.etKRDriverLicenceNum, "method 'onInputChanged'");
    krLicenceNumWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(krLicenceNumWatcher);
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
    // A second call throws here; without this check the nulled fields would cause a
    // NullPointerException at the first listener call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, but the listeners capture the constructor parameter, so the removal steps
    // below are what actually stop callbacks into the fragment.
    target = null;

    ((CompoundButton) cbMinAgeConfirm).setOnCheckedChangeListener(null);
    cbMinAgeConfirm = null;
    ((CompoundButton) cbConfirmUserInfo).setOnCheckedChangeListener(null);
    cbConfirmUserInfo = null;
    ((CompoundButton) cbConfirmInsurance).setOnCheckedChangeListener(null);
    cbConfirmInsurance = null;
    ((TextView) etInsuranceFullName).removeTextChangedListener(fullNameWatcher);
    fullNameWatcher = null;
    etInsuranceFullName = null;
    ((TextView) etDriverLicenceIDPNum).removeTextChangedListener(driverLicenceIDPWatcher);
    driverLicenceIDPWatcher = null;
    etDriverLicenceIDPNum = null;
    ((TextView) etKRDriverLicenceNum).removeTextChangedListener(krLicenceNumWatcher);
    krLicenceNumWatcher = null;
    etKRDriverLicenceNum = null;
    ((TextView) etInsuranceEmail).removeTextChangedListener(emailWatcher);
    emailWatcher = null;
    etInsuranceEmail = null;
    ((TextView) etDriverPhone).removeTextChangedListener(driverPhoneWatcher);
    driverPhoneWatcher = null;
    etDriverPhone = null;
  }
}
