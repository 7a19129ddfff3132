/*
 * Connects a CouponsActivity to its laid-out views. The constructor finds the tab layout and the
 * view pager by id and writes them into the activity's fields. It also makes the terms view call
 * onViewTermsClicked when tapped. unbind undoes both steps and can run only once per binding.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hhyu.neuron.R;

public final class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  /**
   * Holds the terms view only so that unbind can remove its listener, because the activity keeps
   * no field for this view.
   */
  private View viewTermsView;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. Otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsActivity_ViewBinding(final CouponsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TabLayout. The
    // quoted text names the field in that error.
    target.couponsTabLayout = Utils.findRequiredViewAsType(source, R.id.coupons_tab_layout, "field 'couponsTabLayout'", TabLayout.class);
    target.couponsViewPager = Utils.findRequiredViewAsType(source, R.id.coupons_view_pager, "field 'couponsViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.view_terms, "method 'onViewTermsClicked'");
    viewTermsView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTermsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CouponsActivity target = this.target;
    // Clearing target first makes a second unbind call throw here rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponsTabLayout = null;
    target.couponsViewPager = null;

    viewTermsView.setOnClickListener(null);
    viewTermsView = null;
  }
}
