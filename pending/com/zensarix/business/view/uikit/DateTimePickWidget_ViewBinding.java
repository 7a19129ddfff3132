/*
 * Fills three TextView fields of a DateTimePickWidget (title, date/time value, required marker)
 * from views found by id, and clears them on unbind. Binding happens in the constructor, so the
 * fields are usable once it returns.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class DateTimePickWidget_ViewBinding implements Unbinder {
  private DateTimePickWidget target;

  @UiThread
  public DateTimePickWidget_ViewBinding(DateTimePickWidget target) {
    this(target, target);
  }

  @UiThread
  public DateTimePickWidget_ViewBinding(DateTimePickWidget target, View source) {
    this.target = target;

    target.txTimeDatePickerTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_time_picker_title, "field 'txTimeDatePickerTitle'", TextView.class);
    // Looked up and checked only as a TextView, so any TextView subclass at this id passes.
    target.etDateTimeIncident = Utils.findRequiredViewAsType(source, R.id.et_date_time_incident, "field 'etDateTimeIncident'", TextView.class);
    target.txRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'txRequired'", TextView.class);
  }

  @Override
  public void unbind() {
    DateTimePickWidget target = this.target;
    // The first unbind nulls target, so a repeated call lands here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTimeDatePickerTitle = null;
    target.etDateTimeIncident = null;
    target.txRequired = null;
  }
}
