/*
 * Binds the terms text view and loads two string resources into the view's fields, then clears
 * only the text view on unbind.
 */
package com.zensarix.business.view.uikit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class TermsConditionsView_ViewBinding implements Unbinder {
  private TermsConditionsView target;

  @UiThread
  public TermsConditionsView_ViewBinding(TermsConditionsView target) {
    this(target, target);
  }

  @UiThread
  public TermsConditionsView_ViewBinding(TermsConditionsView target, View source) {
    this.target = target;

    target.txTermsConditionsView = Utils.findRequiredViewAsType(source, R.id.tx_terms_conditions, "field 'txTermsConditionsView'", TextView.class);
    // The strings come from the source view's context, so they reflect its resource configuration,
    // such as locale, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strAllTermAndCondition = res.getString(R.string.label_terms_conditions);
    target.strTermAndCondition = res.getString(R.string.str_terms_conditions);
  }

  @Override
  public void unbind() {
    TermsConditionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two string fields are not touched here and keep their values after unbinding.
    target.txTermsConditionsView = null;
  }
}
