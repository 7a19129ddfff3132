/*
 * Connects an InputQRCodeActivity to its layout through ButterKnife. The constructor looks up the
 * IMEI text field and the submit button under source and stores them on the activity. Every
 * keystroke in the field calls onQRCodeChanged, and each debounced tap on the button calls submit.
 * The watcher and both views are also kept in fields here, so unbind can detach exactly those
 * listeners and clear the activity's fields; unbind may run once per instance.
 */
package com.zensarix.business.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.hhyu.neuron.R;

public final class InputQRCodeActivity_ViewBinding implements Unbinder {
  private InputQRCodeActivity target;

  /**
   * Kept so unbind can remove the listener from this view after the activity's txIMEI field has
   * been nulled.
   */
  private View imeiView;

  /**
   * Kept so unbind can pass this exact watcher instance, because removeTextChangedListener matches
   * by reference and a new watcher would not detach this one.
   */
  private TextWatcher imeiWatcher;

  private View submitView;

  @UiThread
  public InputQRCodeActivity_ViewBinding(final InputQRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_imei, "field 'txIMEI' and method 'onQRCodeChanged'");
    target.txIMEI = Utils.castView(view, R.id.et_imei, "field 'txIMEI'", TextInputEditText.class);
    imeiView = view;
    imeiWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onQRCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(imeiWatcher);
    view = Utils.findRequiredView(source, R.id.input_qrcode_submit_btn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.input_qrcode_submit_btn, "field 'submitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    InputQRCodeActivity target = this.target;
    // A second unbind call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txIMEI = null;
    target.submitBtn = null;

    ((TextView) imeiView).removeTextChangedListener(imeiWatcher);
    imeiWatcher = null;
    imeiView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
