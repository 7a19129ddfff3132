/*
 * Binds the platform list recycler view and the authorize text view into fields on the activity.
 * No listeners are set, so unbind only nulls the two fields after checking that it has not already
 * run.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class SelectPlatformActivity_ViewBinding implements Unbinder {
  private SelectPlatformActivity target;

  @UiThread
  public SelectPlatformActivity_ViewBinding(SelectPlatformActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws here and leaves txAuthorize unbound.
    target.platformRecyclerView = Utils.findRequiredViewAsType(source, R.id.platform_list, "field 'platformRecyclerView'", RecyclerView.class);
    target.txAuthorize = Utils.findRequiredViewAsType(source, R.id.tx_authorize, "field 'txAuthorize'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectPlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.platformRecyclerView = null;
    target.txAuthorize = null;
  }
}
