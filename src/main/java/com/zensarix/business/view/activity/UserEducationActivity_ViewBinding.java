/*
 * Binds a paging screen of UserEducationActivity. A ViewPager and a CircleIndicatorView are stored
 * on the activity. The next, start-riding and skip views are stored there too and also get
 * debounced listeners. Each of those three is found once, cast for the activity field and kept
 * uncast here for unbind. unbind clears the five activity fields first, then detaches the three
 * listeners.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;
import com.zensarix.business.view.component.CircleIndicatorView;

public final class UserEducationActivity_ViewBinding implements Unbinder {
  private UserEducationActivity target;

  /**
   * Held as a plain View so unbind can detach the listener even though the activity holds the cast
   * Button.
   */
  private View btnNextView;

  private View btnStartRidingView;

  private View btnSkipView;

  @UiThread
  public UserEducationActivity_ViewBinding(UserEducationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEducationActivity_ViewBinding(final UserEducationActivity target, View source) {
    this.target = target;

    target.userEducationViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_user_education, "field 'userEducationViewPager'", ViewPager.class);
    View view;
    // A single lookup serves both the field and the click handler; the description names both, so
    // a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_next_page, "field 'btnNext' and method 'onNextPageClick'");
    // castView checks that the found view is a Button and throws IllegalStateException otherwise,
    // before writing it to the activity.
    target.btnNext = Utils.castView(view, R.id.btn_next_page, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextPageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_riding, "field 'btnStartRiding' and method 'onStartRidingClick'");
    target.btnStartRiding = Utils.castView(view, R.id.btn_start_riding, "field 'btnStartRiding'", Button.class);
    btnStartRidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRidingClick();
      }
    });
    target.circleIndicatorView = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicatorView'", CircleIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onSkipClick'");
    // btnSkip is cast to TextView rather than Button, so any TextView subclass at this id passes.
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", TextView.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled for the repeat-call
    // check.
    UserEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userEducationViewPager = null;
    target.btnNext = null;
    target.btnStartRiding = null;
    target.circleIndicatorView = null;
    target.btnSkip = null;

    // Removing listeners stops the anonymous classes from keeping the activity reachable through
    // these views.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnStartRidingView.setOnClickListener(null);
    btnStartRidingView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
