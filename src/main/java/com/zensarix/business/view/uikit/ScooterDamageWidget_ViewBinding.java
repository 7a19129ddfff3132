/*
 * Binds a ScooterDamageWidget's title text and eight malfunction check boxes to its fields by
 * resource id, and clears them all on unbind. No listeners are attached here, so binding only
 * assigns references. unbind nulls the nine fields and throws if it is called a second time.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ScooterDamageWidget_ViewBinding implements Unbinder {
  private ScooterDamageWidget target;

  @UiThread
  public ScooterDamageWidget_ViewBinding(ScooterDamageWidget target) {
    // This single-argument form treats the widget as its own layout root.
    this(target, target);
  }

  @UiThread
  public ScooterDamageWidget_ViewBinding(ScooterDamageWidget target, View source) {
    this.target = target;

    target.txGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'txGroupTitle'", TextView.class);
    // Each lookup passes CheckBox.class. If a view with that id has a different type, binding
    // fails with an exception that names the field, instead of a ClassCastException later on.
    target.scooterMalAccItem = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_acc, "field 'scooterMalAccItem'", CheckBox.class);
    target.scooterMalHandlebar = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_handlebar, "field 'scooterMalHandlebar'", CheckBox.class);
    target.scooterMalBrakes = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_brakes, "field 'scooterMalBrakes'", CheckBox.class);
    target.scooterMalDashboard = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_dashboard, "field 'scooterMalDashboard'", CheckBox.class);
    target.scooterMalHorn = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_horn, "field 'scooterMalHorn'", CheckBox.class);
    target.scooterMalLight = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_light, "field 'scooterMalLight'", CheckBox.class);
    target.scooterMalMudguard = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_mudguard, "field 'scooterMalMudguard'", CheckBox.class);
    target.scooterMalSteer = Utils.findRequiredViewAsType(source, R.id.scooter_malfunction_steer, "field 'scooterMalSteer'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ScooterDamageWidget target = this.target;
    // Guards against a second unbind: target is copied into a local and nulled first, so any
    // repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here. A field added there must also be added
    // here, or the widget keeps a view reference after unbind.
    target.txGroupTitle = null;
    target.scooterMalAccItem = null;
    target.scooterMalHandlebar = null;
    target.scooterMalBrakes = null;
    target.scooterMalDashboard = null;
    target.scooterMalHorn = null;
    target.scooterMalLight = null;
    target.scooterMalMudguard = null;
    target.scooterMalSteer = null;
  }
}
