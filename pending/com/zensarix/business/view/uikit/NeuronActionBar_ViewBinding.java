/*
 * Binds the menu, logo and rewards icons of a NeuronActionBar and sends debounced taps on the menu
 * and rewards icons to onMenuClicked and onRewardsClicked. The binder keeps its own references to
 * the two clickable views. unbind uses them to detach both listeners after clearing the widget's
 * fields.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class NeuronActionBar_ViewBinding implements Unbinder {
  private NeuronActionBar target;

  private View homeIconMenuView;

  private View homeIconRewardsView;

  @UiThread
  public NeuronActionBar_ViewBinding(NeuronActionBar target) {
    this(target, target);
  }

  @UiThread
  public NeuronActionBar_ViewBinding(final NeuronActionBar target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks for an
    // ImageView and reports the field name if not.
    view = Utils.findRequiredView(source, R.id.home_icon_menu, "field 'homeIconMenu' and method 'onMenuClicked'");
    target.homeIconMenu = Utils.castView(view, R.id.home_icon_menu, "field 'homeIconMenu'", ImageView.class);
    // Kept for unbind, since the widget field is nulled before the listener is removed.
    homeIconMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked();
      }
    });
    // The logo gets no listener, so nothing binder-side needs cleaning for it.
    target.homeIconLogo = Utils.findRequiredViewAsType(source, R.id.home_icon_logo, "field 'homeIconLogo'", ImageView.class);
    // The local view is reused; homeIconMenuView already holds the first icon.
    view = Utils.findRequiredView(source, R.id.home_icon_rewards, "field 'homeIconRewards' and method 'onRewardsClicked'");
    target.homeIconRewards = Utils.castView(view, R.id.home_icon_rewards, "field 'homeIconRewards'", ImageView.class);
    homeIconRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRewardsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NeuronActionBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIconMenu = null;
    target.homeIconLogo = null;
    target.homeIconRewards = null;

    // Both listeners capture the widget, so removing them is what stops taps from reaching it
    // after unbind.
    homeIconMenuView.setOnClickListener(null);
    homeIconMenuView = null;
    homeIconRewardsView.setOnClickListener(null);
    homeIconRewardsView = null;
  }
}
