/*
 * Connects a MergeAccountsTipsActivity to its layout. The constructor stores the merge-accounts
 * label in the activity and routes taps on the back, skip and next views to their handlers. It
 * keeps its own reference to each clickable view so that unbind can detach the listeners after
 * clearing the activity's field.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class MergeAccountsTipsActivity_ViewBinding implements Unbinder {
  private MergeAccountsTipsActivity target;

  /**
   * backView, skipView and nextView are kept only for unbind; the activity holds none of these
   * views itself.
   */
  private View backView;

  private View skipView;

  private View nextView;

  @UiThread
  public MergeAccountsTipsActivity_ViewBinding(MergeAccountsTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeAccountsTipsActivity_ViewBinding(final MergeAccountsTipsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_merge_accounts is absent or is not a TextView.
    target.tvMergeAccountLabel = Utils.findRequiredViewAsType(source, R.id.tv_merge_accounts, "field 'tvMergeAccountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_merge_account_back, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // The local variable is reused for each click target, so each view is saved to its own field
    // before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.tv_merge_account_skip, "method 'onSkipClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merge_accounts_next, "method 'onNextClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MergeAccountsTipsActivity target = this.target;
    // unbind is single-use: the null check plus the reset below make a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMergeAccountLabel = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
