/*
 * Binds the views of a ServiceCityPickWidget layout to the widget's fields by resource id, and
 * later releases them. A constructor looks up each view under the source view and stores it in the
 * widget, and unbind nulls those five fields. Binding happens as soon as an instance is built, and
 * unbind may run only once.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public class ServiceCityPickWidget_ViewBinding implements Unbinder {
  private ServiceCityPickWidget target;

  @UiThread
  public ServiceCityPickWidget_ViewBinding(ServiceCityPickWidget target) {
    // Uses the widget itself as the root, so all five ids must be found within the widget's own
    // view hierarchy.
    this(target, target);
  }

  @UiThread
  public ServiceCityPickWidget_ViewBinding(ServiceCityPickWidget target, View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, the lookup throws, and the message names
    // the field given here.
    target.txSelectServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_select_service_city, "field 'txSelectServiceCity'", TextView.class);
    target.serviceCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_city_recycler_view, "field 'serviceCityRecyclerView'", RecyclerView.class);
    target.txSelectServiceCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_city_select_title, "field 'txSelectServiceCityTitle'", TextView.class);
    target.txRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'txRequired'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCityPickWidget target = this.target;
    // A second call fails here, because the first call nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txSelectServiceCity = null;
    target.serviceCityRecyclerView = null;
    target.txSelectServiceCityTitle = null;
    target.txRequired = null;
    target.viewDivider = null;
  }
}
