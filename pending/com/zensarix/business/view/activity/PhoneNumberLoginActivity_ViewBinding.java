/*
 * Binds PhoneNumberLoginActivity to its layout. The country code picker, phone number field, next
 * button, two titles and a RegisterProgressView are stored on the activity. Every edit of the
 * phone number triggers onPhoneNumberChanged, and a debounced tap on the next button calls
 * onNextClicked. Only the phone field and the next button carry listeners, so only they and the
 * watcher are kept here for unbind to detach.
 */
package com.zensarix.business.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.hhyu.neuron.R;
import com.zensarix.business.view.uikit.RegisterProgressView;

public final class PhoneNumberLoginActivity_ViewBinding implements Unbinder {
  private PhoneNumberLoginActivity target;

  /**
   * Kept beside target.etPhoneNumber because unbind nulls that field before it removes the watcher
   * from the view.
   */
  private View phoneNumberView;

  private TextWatcher phoneNumberWatcher;

  private View nextView;

  @UiThread
  public PhoneNumberLoginActivity_ViewBinding(final PhoneNumberLoginActivity target, View source) {
    this.target = target;

    View view;
    target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.login_ccp, "field 'countryCodePicker'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onPhoneNumberChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    phoneNumberView = view;
    // onTextChanged fires for every change, including programmatic setText calls, so
    // onPhoneNumberChanged runs for those too; the other two callbacks are left empty.
    phoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneNumberChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.tv_phone_number_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.tv_phone_number_next, "field 'btnNext'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's debounce
    // has been reset, so a fast double tap calls onNextClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.txVerifyTitle = Utils.findRequiredViewAsType(source, R.id.tx_verify_mobile_number, "field 'txVerifyTitle'", TextView.class);
    target.tvEnterSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_enter_mobile_number, "field 'tvEnterSubTitle'", TextView.class);
    target.registerProgressView = Utils.findRequiredViewAsType(source, R.id.register_progress_view, "field 'registerProgressView'", RegisterProgressView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call fails on the check above.
    this.target = null;

    target.countryCodePicker = null;
    target.etPhoneNumber = null;
    target.btnNext = null;
    target.txVerifyTitle = null;
    target.tvEnterSubTitle = null;
    target.registerProgressView = null;

    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    phoneNumberWatcher = null;
    phoneNumberView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
