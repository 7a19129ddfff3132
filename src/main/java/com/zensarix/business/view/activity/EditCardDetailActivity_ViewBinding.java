/*
 * Binds EditCardDetailActivity's card detail screen. The card type icon, card number text, primary
 * label and primary checkbox go into the activity's fields. Clicks on the checkbox call
 * onSelectPrimaryClicked, and clicks on the delete button call onDeleteCardClick. The delete
 * button is held only by this binding. unbind nulls the four fields, then removes both listeners,
 * and it throws if run twice.
 */
package com.zensarix.business.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class EditCardDetailActivity_ViewBinding implements Unbinder {
  private EditCardDetailActivity target;

  private View primaryToggleButton;

  private View deleteButton;

  @UiThread
  public EditCardDetailActivity_ViewBinding(EditCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.cardTypeIcon = Utils.findRequiredViewAsType(source, R.id.card_type_icon, "field 'cardTypeIcon'", ImageView.class);
    target.cardText = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardText'", TextView.class);
    target.cardPrimaryText = Utils.findRequiredViewAsType(source, R.id.tv_card_primary, "field 'cardPrimaryText'", TextView.class);
    // The checkbox is both a field and a click target, so one lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.cb_card_primary, "field 'cardPrimaryToggle' and method 'onSelectPrimaryClicked'");
    target.cardPrimaryToggle = Utils.castView(view, R.id.cb_card_primary, "field 'cardPrimaryToggle'", CheckBox.class);
    primaryToggleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPrimaryClicked();
      }
    });
    // Only a method is bound to the delete button, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_delete_card, "method 'onDeleteCardClick'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeIcon = null;
    target.cardText = null;
    target.cardPrimaryText = null;
    target.cardPrimaryToggle = null;

    // Both listeners capture the activity, so each is detached in addition to nulling the fields.
    primaryToggleButton.setOnClickListener(null);
    primaryToggleButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
