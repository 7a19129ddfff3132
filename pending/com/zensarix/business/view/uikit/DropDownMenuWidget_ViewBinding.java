/*
 * Binds the title, required marker, selected-item text, RecyclerView list and divider of a
 * DropDownMenuWidget from views found by id, and nulls all five on unbind. Widget code that reads
 * these fields can rely on them only between construction and unbind.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class DropDownMenuWidget_ViewBinding implements Unbinder {
  private DropDownMenuWidget target;

  @UiThread
  public DropDownMenuWidget_ViewBinding(DropDownMenuWidget target) {
    this(target, target);
  }

  @UiThread
  public DropDownMenuWidget_ViewBinding(DropDownMenuWidget target, View source) {
    this.target = target;

    target.txDropDownMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_dropdown_menu_title, "field 'txDropDownMenuTitle'", TextView.class);
    target.txRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'txRequired'", TextView.class);
    target.txDropDownSelectItem = Utils.findRequiredViewAsType(source, R.id.tv_dropdown_select_item, "field 'txDropDownSelectItem'", TextView.class);
    // Requires a RecyclerView at this id; any other view class there throws during construction.
    target.dropDownMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.dropdown_recycler_view, "field 'dropDownMenuRecyclerView'", RecyclerView.class);
    // Bound without a type check, so any View at this id is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
    DropDownMenuWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call is rejected by the check above.
    this.target = null;

    target.txDropDownMenuTitle = null;
    target.txRequired = null;
    target.txDropDownSelectItem = null;
    target.dropDownMenuRecyclerView = null;
    target.viewDivider = null;
  }
}
