/*
 * Binds the icon, speed, title, summary, banner and divider views of a GeofenceBannerView, and
 * routes clicks on the root view to the widget's onGeofenceBannerClicked. The root view has no
 * field on the widget, so this binder keeps it. That lets unbind detach the click listener after
 * clearing the widget's fields.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class GeofenceBannerView_ViewBinding implements Unbinder {
  private GeofenceBannerView target;

  /**
   * Held only here so unbind can reach the view whose listener must be removed.
   */
  private View rootGeofenceView;

  @UiThread
  public GeofenceBannerView_ViewBinding(GeofenceBannerView target) {
    this(target, target);
  }

  @UiThread
  public GeofenceBannerView_ViewBinding(final GeofenceBannerView target, View source) {
    this.target = target;

    View view;
    target.ivGeofenceIcon = Utils.findRequiredViewAsType(source, R.id.iv_geofence_icon, "field 'ivGeofenceIcon'", ImageView.class);
    target.txMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_max_speed, "field 'txMaxSpeed'", TextView.class);
    target.txGeofenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_geofence_title, "field 'txGeofenceTitle'", TextView.class);
    target.txGeofenceSummary = Utils.findRequiredViewAsType(source, R.id.tv_geofence_summary, "field 'txGeofenceSummary'", TextView.class);
    target.geofenceBannerView = Utils.findRequiredView(source, R.id.geofence_banner_view, "field 'geofenceBannerView'");
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
    // Only the click handler needs this view; the message names the method that a missing id would
    // break.
    view = Utils.findRequiredView(source, R.id.root_geofence_view, "method 'onGeofenceBannerClicked'");
    rootGeofenceView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession after an accepted one,
    // so a double tap normally calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGeofenceBannerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GeofenceBannerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGeofenceIcon = null;
    target.txMaxSpeed = null;
    target.txGeofenceTitle = null;
    target.txGeofenceSummary = null;
    target.geofenceBannerView = null;
    target.dividerView = null;

    // Removing the listener ends its captured reference to the widget; otherwise the root view
    // would still call onGeofenceBannerClicked after unbind.
    rootGeofenceView.setOnClickListener(null);
    rootGeofenceView = null;
  }
}
