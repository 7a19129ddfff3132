/*
 * Binds an EducationItemWidget's item container, RadioButton and content TextView by id and
 * releases them on unbind. No listeners are attached here.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class EducationItemWidget_ViewBinding implements Unbinder {
  private EducationItemWidget target;

  @UiThread
  public EducationItemWidget_ViewBinding(EducationItemWidget target) {
    this(target, target);
  }

  @UiThread
  public EducationItemWidget_ViewBinding(EducationItemWidget target, View source) {
    this.target = target;

    // Untyped lookup: any View is accepted for the container.
    target.educationItemView = Utils.findRequiredView(source, R.id.view_education_item, "field 'educationItemView'");
    // Construction fails if the view at this id is not a RadioButton.
    target.rbEducation = Utils.findRequiredViewAsType(source, R.id.rb_education, "field 'rbEducation'", RadioButton.class);
    target.txEducationContent = Utils.findRequiredViewAsType(source, R.id.tv_education_content, "field 'txEducationContent'", TextView.class);
  }

  @Override
  public void unbind() {
    EducationItemWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The widget's three fields are nulled only after this, so the check above already guards
    // them.
    this.target = null;

    target.educationItemView = null;
    target.rbEducation = null;
    target.txEducationContent = null;
  }
}
