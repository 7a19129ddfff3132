/*
 * Wires four buttons of ZendeskEntryActivity to its click handlers and later detaches them. The
 * constructor finds each button under a root view and keeps it in a field. It then installs a
 * DebouncingOnClickListener that forwards to the matching activity method, which suppresses rapid
 * repeat clicks. The fields are the only link between construction and unbind, so unbind must
 * follow construction and can succeed only once.
 */
package com.zensarix.business.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhyu.neuron.R;

public final class ZendeskEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to tell that the binding is already cleared.
   */
  private ZendeskEntryActivity target;

  private View btnCreateTicket;

  private View btnViewTickets;

  private View btnHelpCenter;

  private View btnStartChat;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  @UiThread
  public ZendeskEntryActivity_ViewBinding(ZendeskEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZendeskEntryActivity_ViewBinding(final ZendeskEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted member if the id is absent
    // under source, so a layout missing any of the four buttons fails here.
    view = Utils.findRequiredView(source, R.id.btn_create_ticket, "method 'onCreateTicketClicked'");
    btnCreateTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTicketClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_view_tickets, "method 'onViewTicketsClicked'");
    btnViewTickets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTicketsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_center, "method 'onHelpCenterClicked'");
    btnHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCenterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_chat, "method 'onStartChatClicked'");
    btnStartChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartChatClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target right after the check makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    btnCreateTicket.setOnClickListener(null);
    btnCreateTicket = null;
    btnViewTickets.setOnClickListener(null);
    btnViewTickets = null;
    btnHelpCenter.setOnClickListener(null);
    btnHelpCenter = null;
    btnStartChat.setOnClickListener(null);
    btnStartChat = null;
  }
}
