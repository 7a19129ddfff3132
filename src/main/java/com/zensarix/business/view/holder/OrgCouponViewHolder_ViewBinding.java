/*
 * Binds an organisation discount row. The discount name and summary text views go into the holder,
 * and clicks on root_discount_item call onOrgDiscountClicked through a debouncing listener. unbind
 * clears the two fields, removes the listener and drops the stored root view.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class OrgCouponViewHolder_ViewBinding implements Unbinder {
  private OrgCouponViewHolder target;

  private View itemView;

  @UiThread
  public OrgCouponViewHolder_ViewBinding(final OrgCouponViewHolder target, View source) {
    this.target = target;

    target.txDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'txDiscountName'", TextView.class);
    target.txDiscountSummary = Utils.findRequiredViewAsType(source, R.id.tv_discount_summary, "field 'txDiscountSummary'", TextView.class);
    View view;
    // The root view is kept in itemView so unbind can set its click listener to null. Without that
    // step, the anonymous listener, which captures target, would keep the holder reachable from
    // the view.
    itemView=view=Utils.findRequiredView(source,R.id.root_discount_item,"method 'onOrgDiscountClicked'");
      view.setOnClickListener(
              new DebouncingOnClickListener(){@Override public void doClick(View v){
                  target.onOrgDiscountClicked();}
          });
  }

  @Override
  public void unbind() {
    OrgCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txDiscountName = null;
      target.txDiscountSummary = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
