/*
 * Binds MessageTypeActivity's two entry layouts and sends taps on both to its onClick(View), which
 * tells them apart by view id. The two views are also kept in this binding's own fields, so unbind
 * can remove their listeners after nulling the target's fields.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class MessageTypeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MessageTypeActivity target;

  private View messageChatView;
  private View messageDiscountView;

  @UiThread
  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    // Searches from the window's decor view, so both entries are found wherever they sit in the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTypeActivity_ViewBinding(final MessageTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.messagetype_message, "field 'messageChat' and method 'onClick'");
    target.messageChat = Utils.castView(view, R.id.messagetype_message, "field 'messageChat'", LinearLayout.class);
    messageChatView = view;
    // The debounced listener ignores a quick second tap, so one gesture opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.messagetype_discount, "field 'messageDiscount' and method 'onClick'");
    target.messageDiscount = Utils.castView(view, R.id.messagetype_discount, "field 'messageDiscount'", LinearLayout.class);
    messageDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageTypeActivity target = this.target;
    // Calling unbind a second time fails here, before the code below can touch view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageChat = null;
    target.messageDiscount = null;

    // Each listener captures target, so it is detached before its view reference is dropped; the
    // superclass unbinds last.
    messageChatView.setOnClickListener(null);
    messageChatView = null;
    messageDiscountView.setOnClickListener(null);
    messageDiscountView = null;

    super.unbind();
  }
}
