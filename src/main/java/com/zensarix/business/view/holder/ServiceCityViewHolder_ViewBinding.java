/*
 * Binds a service city row shown as a simple text item. The root view and the text view are stored
 * on the holder, unbind clears them, and no listeners are set.
 */
package com.zensarix.business.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ServiceCityViewHolder_ViewBinding implements Unbinder {
  private ServiceCityViewHolder target;

  @UiThread
  public ServiceCityViewHolder_ViewBinding(ServiceCityViewHolder target, View source) {
    this.target = target;

    // The root is looked up without a type check, while the text must be a TextView; a missing id
    // for either one throws.
    target.rootItemServiceCity = Utils.findRequiredView(source, R.id.root_item_simple_text, "field 'rootItemServiceCity'");
    target.txServiceCity = Utils.findRequiredViewAsType(source, R.id.tv_simple_text, "field 'txServiceCity'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootItemServiceCity = null;
      target.txServiceCity = null;
  }
}
