/*
 * Binds the single EditText of a DescriptionWidget by id when constructed and releases it on
 * unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class DescriptionWidget_ViewBinding implements Unbinder {
  private DescriptionWidget target;

  @UiThread
  public DescriptionWidget_ViewBinding(DescriptionWidget target) {
    // Searches the widget's own subtree; a missing id makes construction throw rather than leave
    // the field null.
    this(target, target);
  }

  @UiThread
  public DescriptionWidget_ViewBinding(DescriptionWidget target, View source) {
    this.target = target;

    target.feedbackDescription = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackDescription'", EditText.class);
  }

  @Override
  public void unbind() {
    DescriptionWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the widget reference means this binder no longer holds it after unbind.
    this.target = null;

    target.feedbackDescription = null;
  }
}
