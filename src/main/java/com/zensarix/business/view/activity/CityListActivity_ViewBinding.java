/*
 * Binds CityListActivity to its layout. The okay button becomes the TextView field btnOkay and
 * calls onOkayClicked, and the list RecyclerView goes into countryRecyclerView, with the same
 * field names and ids as the country list binding. unbind clears them and may run only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  private View okayButton;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_okay, "field 'btnOkay' and method 'onOkayClicked'");
    target.btnOkay = Utils.castView(view, R.id.btn_okay, "field 'btnOkay'", TextView.class);
    okayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkayClicked();
      }
    });
    // The city list is found under country_recycle_list, so the city layout must use that id.
    target.countryRecyclerView = Utils.findRequiredViewAsType(source, R.id.country_recycle_list, "field 'countryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOkay = null;
    target.countryRecyclerView = null;

    // The listener holds the activity through the captured parameter, so it is removed here as
    // well as the fields.
    okayButton.setOnClickListener(null);
    okayButton = null;
  }
}
