/*
 * Binds the shop code screen: the code entry field reports every text change to
 * onUsernameAndPasswordChanged through a TextWatcher, and the submit button forwards debounced
 * clicks to submit. Both views are also stored as fields on the activity, and unbind removes the
 * watcher and the click listener.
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

import com.hhyu.neuron.R;

public final class ShopInputCodeActivity_ViewBinding implements Unbinder {
  private ShopInputCodeActivity target;

  private View viewShopCode;

  /**
   * removeTextChangedListener needs the same instance that was added, which is why the watcher is
   * kept in a field rather than created inline.
   */
  private TextWatcher viewShopCodeTextWatcher;

  private View viewSubmit;

  @UiThread
  public ShopInputCodeActivity_ViewBinding(final ShopInputCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_shop_code, "field 'txCode' and method 'onUsernameAndPasswordChanged'");
    target.txCode = Utils.castView(view, R.id.et_shop_code, "field 'txCode'", EditText.class);
    viewShopCode = view;
    viewShopCodeTextWatcher = new TextWatcher() {
      // Only onTextChanged forwards. It fires on each edit, including text set from code, so the
      // handler runs once per change rather than once per finished input.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUsernameAndPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewShopCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.input_qrcode_submit_btn, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.input_qrcode_submit_btn, "field 'submitBtn'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    ShopInputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCode = null;
    target.submitBtn = null;

    ((TextView) viewShopCode).removeTextChangedListener(viewShopCodeTextWatcher);
    // The watcher reference is nulled only after removal; the reverse order would pass null to
    // removeTextChangedListener and leave the watcher attached.
    viewShopCodeTextWatcher = null;
    viewShopCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
