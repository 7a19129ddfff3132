/*
 * Binds the card number, holder, expiry and CVC fields, their error labels, the brand icon and the
 * CVC eye toggle of a NeuronCardInputView. It also wires four listeners: text watchers on the
 * holder and CVC fields, a focus listener on the CVC field, and a debounced click on the eye icon.
 * Every listener captures the widget. The binder keeps each listened-to view and watcher so unbind
 * can remove exactly those instances.
 */
package com.zensarix.business.view.uikit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class NeuronCardInputView_ViewBinding implements Unbinder {
  private NeuronCardInputView target;

  private View cardHolderView;

  /**
   * Must be the same instance passed to addTextChangedListener, because removal matches by
   * instance.
   */
  private TextWatcher cardHolderTextWatcher;

  private View cvcView;

  private TextWatcher cvcTextWatcher;

  private View cvcEyeView;

  @UiThread
  public NeuronCardInputView_ViewBinding(NeuronCardInputView target) {
    this(target, target);
  }

  @UiThread
  public NeuronCardInputView_ViewBinding(final NeuronCardInputView target, View source) {
    this.target = target;

    View view;
    // Requires the NeuronCardNumberEditText type; a plain EditText at this id fails the check.
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", NeuronCardNumberEditText.class);
    // One lookup backs both the etCardHolder field and the name-change callback.
    view = Utils.findRequiredView(source, R.id.et_card_holder, "field 'etCardHolder' and method 'onCardNameChanged'");
    target.etCardHolder = Utils.castView(view, R.id.et_card_holder, "field 'etCardHolder'", EditText.class);
    cardHolderView = view;
    cardHolderTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCardNameChanged();
      }

      // beforeTextChanged and afterTextChanged are required by TextWatcher but do nothing here.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cardHolderTextWatcher);
    target.ivCardBrand = Utils.findRequiredViewAsType(source, R.id.iv_card_brand, "field 'ivCardBrand'", ImageView.class);
    target.etExpireDate = Utils.findRequiredViewAsType(source, R.id.et_expire_date, "field 'etExpireDate'", NeuronExpiryDateEditText.class);
    // The CVC field carries two listeners, so unbind needs both cvcView and cvcTextWatcher.
    view = Utils.findRequiredView(source, R.id.et_cvc_number, "field 'mCvcEditText', method 'onCVCFocusChanged', and method 'onCVCNumberChanged'");
    target.mCvcEditText = Utils.castView(view, R.id.et_cvc_number, "field 'mCvcEditText'", EditText.class);
    cvcView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onCVCFocusChanged();
      }
    });
    cvcTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCVCNumberChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cvcTextWatcher);
    target.txNameError = Utils.findRequiredViewAsType(source, R.id.tx_name_error, "field 'txNameError'", TextView.class);
    target.txCardNumberError = Utils.findRequiredViewAsType(source, R.id.tx_card_number_error, "field 'txCardNumberError'", TextView.class);
    target.txExpireDateError = Utils.findRequiredViewAsType(source, R.id.tx_expire_date_error, "field 'txExpireDateError'", TextView.class);
    target.txCvcError = Utils.findRequiredViewAsType(source, R.id.tx_cvc_error, "field 'txCvcError'", TextView.class);
    // Untyped lookup: any View is accepted as the CVC container.
    target.cvcInputContainer = Utils.findRequiredView(source, R.id.view_cvc_input, "field 'cvcInputContainer'");
    view = Utils.findRequiredView(source, R.id.iv_cvc_eye, "field 'ivCvcEye' and method 'onCVCClicked'");
    target.ivCvcEye = Utils.castView(view, R.id.iv_cvc_eye, "field 'ivCvcEye'", ImageView.class);
    cvcEyeView = view;
    // Debounced, so a rapid double tap on the eye normally reaches onCVCClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCVCClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NeuronCardInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Widget fields are cleared first; the listeners below still hold the widget until they are
    // removed.
    target.etCardNumber = null;
    target.etCardHolder = null;
    target.ivCardBrand = null;
    target.etExpireDate = null;
    target.mCvcEditText = null;
    target.txNameError = null;
    target.txCardNumberError = null;
    target.txExpireDateError = null;
    target.txCvcError = null;
    target.cvcInputContainer = null;
    target.ivCvcEye = null;

    ((TextView) cardHolderView).removeTextChangedListener(cardHolderTextWatcher);
    cardHolderTextWatcher = null;
    cardHolderView = null;
    // Both CVC listeners are removed; leaving either one would keep the widget reachable from the
    // field.
    cvcView.setOnFocusChangeListener(null);
    ((TextView) cvcView).removeTextChangedListener(cvcTextWatcher);
    cvcTextWatcher = null;
    cvcView = null;
    // Last reference to the widget held through a view; after this the binder is fully released.
    cvcEyeView.setOnClickListener(null);
    cvcEyeView = null;
  }
}
