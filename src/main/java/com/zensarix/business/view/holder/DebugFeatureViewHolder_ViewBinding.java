/*
 * Binds a debug feature row in which one view, txDebugFeatureTitle, serves both as the holder's
 * featureTitleView and as the click target that calls onItemClicked. unbind clears the field and
 * the listener.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class DebugFeatureViewHolder_ViewBinding implements Unbinder {
  private DebugFeatureViewHolder target;

  private View itemView;

  @UiThread
  public DebugFeatureViewHolder_ViewBinding(final DebugFeatureViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is looked up once without a type, then castView checks that it is a TextView before
    // it is stored. The same reference is also kept in itemView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.txDebugFeatureTitle, "field 'featureTitleView' and method 'onItemClicked'");
    target.featureTitleView = Utils.castView(view, R.id.txDebugFeatureTitle, "field 'featureTitleView'", TextView.class);
    itemView = view;
    view.setOnClickListener(
            new DebouncingOnClickListener(){@Override public void doClick(View v){
                target.onItemClicked();}
        });
  }

  @Override
  public void unbind() {
    DebugFeatureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featureTitleView = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
