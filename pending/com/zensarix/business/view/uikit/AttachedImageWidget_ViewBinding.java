/*
 * Finds the image container, title and required-marker views by id inside a source view and stores
 * them in fields of an AttachedImageWidget. unbind later nulls those fields, and it may run only
 * once per binder.
 */
package com.zensarix.business.view.uikit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class AttachedImageWidget_ViewBinding implements Unbinder {
  private AttachedImageWidget target;

  @UiThread
  public AttachedImageWidget_ViewBinding(AttachedImageWidget target) {
    // The widget itself is the hierarchy searched, so all three ids must belong to its own
    // children.
    this(target, target);
  }

  @UiThread
  public AttachedImageWidget_ViewBinding(AttachedImageWidget target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a LinearLayout; the
    // quoted string names the field in that message.
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.group_image_container, "field 'imageContainer'", LinearLayout.class);
    target.txAttatchImageTitle = Utils.findRequiredViewAsType(source, R.id.tv_attache_image_title, "field 'txAttatchImageTitle'", TextView.class);
    target.txRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'txRequired'", TextView.class);
  }

  @Override
  public void unbind() {
    AttachedImageWidget target = this.target;
    // target doubles as a bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageContainer = null;
    target.txAttatchImageTitle = null;
    target.txRequired = null;
  }
}
