/*
 * Binds ForceEndTripReminderDialog. A reminder text view and a clickable got-it TextView go into
 * the dialog's fields, and the got-it view gets a debounced listener that calls onBtnGotitClicked.
 * Three strings are also read from resources through the source view's context. unbind clears the
 * two view fields and removes the listener.
 */
package com.zensarix.business.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ForceEndTripReminderDialog_ViewBinding implements Unbinder {
  private ForceEndTripReminderDialog target;

  private View actionGotItView;

  @UiThread
  public ForceEndTripReminderDialog_ViewBinding(final ForceEndTripReminderDialog target,
      View source) {
    this.target = target;

    target.tvForceEndTripReminder = Utils.findRequiredViewAsType(source, R.id.tv_force_endtrip_reminder, "field 'tvForceEndTripReminder'", TextView.class);
    View view;
    // One lookup serves both the gotItView field and the click handler; castView then requires the
    // view to be a TextView.
    view = Utils.findRequiredView(source, R.id.action_got_it, "field 'gotItView' and method 'onBtnGotitClicked'");
    target.gotItView = Utils.castView(view, R.id.action_got_it, "field 'gotItView'", TextView.class);
    actionGotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnGotitClicked();
      }
    });
    // The strings resolve through the source view's context, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strForceEndTripReminder = res.getString(R.string.label_force_endtrip_reminder);
    target.strAutoEndTripReminder = res.getString(R.string.label_auto_endtrip_contact_service);
    target.strFeedbackEmail = res.getString(R.string.str_feedback_email);
  }

  @Override
  public void unbind() {
    ForceEndTripReminderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three string fields are not reset here; only the view references and the listener are
    // cleared.
    target.tvForceEndTripReminder = null;
    target.gotItView = null;

    actionGotItView.setOnClickListener(null);
    actionGotItView = null;
  }
}
