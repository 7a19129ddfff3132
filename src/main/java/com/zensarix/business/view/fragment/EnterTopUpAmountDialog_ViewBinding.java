/*
 * Binds the top-up amount dialog's placeholder, root layout, amount field, next button,
 * maximum-amount label and currency-symbol label into the target. Every edit of the amount field
 * triggers onInputChanged, the next button triggers onNextClicked, and the close icon triggers
 * onCloseClicked. The watcher instance is held so it can be removed in unbind, which also clears
 * all six target fields and both click listeners.
 */
package com.zensarix.business.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class EnterTopUpAmountDialog_ViewBinding implements Unbinder {
  private EnterTopUpAmountDialog target;

  private View topUpAmountView;

  private TextWatcher topUpAmountTextWatcher;

  private View nextView;

  private View closeView;

  @UiThread
  public EnterTopUpAmountDialog_ViewBinding(final EnterTopUpAmountDialog target, View source) {
    this.target = target;

    // The placeholder is bound as a plain View, while rootView must be a ConstraintLayout or the
    // lookup throws.
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceHolder'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_top_up_amount, "field 'etTopUpAmount' and method 'onInputChanged'");
    // The same found view becomes the EditText field, the watcher's host and topUpAmountView, so
    // one lookup serves all three.
    target.etTopUpAmount = Utils.castView(view, R.id.et_top_up_amount, "field 'etTopUpAmount'", EditText.class);
    topUpAmountView = view;
    topUpAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // onInputChanged gets no arguments. It runs on each change once the new characters are
        // already in the field, so reading etTopUpAmount there yields the edited text.
        target.onInputChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(topUpAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tvMaxAmount'", TextView.class);
    target.tvCurrencySymbol = Utils.findRequiredViewAsType(source, R.id.tv_currency_symbol, "field 'tvCurrencySymbol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied first so this.target is null before any field is cleared. A repeated
    // unbind then throws at the check.
    EnterTopUpAmountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPlaceHolder = null;
    target.rootView = null;
    target.etTopUpAmount = null;
    target.btnNext = null;
    target.tvMaxAmount = null;
    target.tvCurrencySymbol = null;

    ((TextView) topUpAmountView).removeTextChangedListener(topUpAmountTextWatcher);
    // Nulled only after the removal above, which needs this exact watcher instance.
    topUpAmountTextWatcher = null;
    topUpAmountView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
