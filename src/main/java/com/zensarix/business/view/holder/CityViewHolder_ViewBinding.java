/*
 * Binds a city list row. The constructor fills the holder's name text and check box fields from
 * the row view and routes clicks on the item_country view to onItemClicked; unbind clears those
 * fields and the click listener. Each lookup throws if its id is missing, and the typed lookups
 * also throw if the view has another class.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class CityViewHolder_ViewBinding implements Unbinder {
  private CityViewHolder target;

  private View itemView;

  @UiThread
  public CityViewHolder_ViewBinding(final CityViewHolder target, View source) {
    this.target = target;

    target.txCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'txCountryName'", TextView.class);
    target.cbCountryView = Utils.findRequiredViewAsType(source, R.id.country_check_indicator, "field 'cbCountryView'", CheckBox.class);
    View view;
    itemView=view=Utils.findRequiredView(source,R.id.item_country,"method 'onItemClicked'");
      // DebouncingOnClickListener drops a second click that arrives before it re-enables on the
      // main thread, so a quick double tap calls onItemClicked once.
      view.setOnClickListener(
              new DebouncingOnClickListener(){@Override public void doClick(View v){
                  target.onItemClicked();}
          });
  }

  @Override
  public void unbind() {
    // The holder is kept in a local so its fields can still be nulled after this.target is
    // cleared. Clearing this.target is what makes a second unbind throw.
    CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCountryName = null;
      target.cbCountryView = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
