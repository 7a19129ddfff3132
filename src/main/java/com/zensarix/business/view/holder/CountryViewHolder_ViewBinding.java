/*
 * Binds a country list row to the same ids a city row uses. tv_country_name fills txCountryName,
 * country_check_indicator fills cbCountryView, and item_country gets a click listener that calls
 * onItemClicked. unbind reverses each step, so afterwards the holder's view fields are null.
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

public final class CountryViewHolder_ViewBinding implements Unbinder {
  private CountryViewHolder target;

  private View itemView;

  @UiThread
  public CountryViewHolder_ViewBinding(final CountryViewHolder target, View source) {
    this.target = target;

    target.txCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'txCountryName'", TextView.class);
    target.cbCountryView = Utils.findRequiredViewAsType(source, R.id.country_check_indicator, "field 'cbCountryView'", CheckBox.class);
    View view;
    // itemView is kept only so unbind can detach this listener; the holder never receives it.
    itemView=view=Utils.findRequiredView(source,R.id.item_country,"method 'onItemClicked'");
      view.setOnClickListener(
              new DebouncingOnClickListener(){@Override public void doClick(View v){
                  target.onItemClicked();}
          });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time finds target null and throws IllegalStateException, rather than
    // failing on fields that are already null.
    CountryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCountryName = null;
      target.cbCountryView = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
