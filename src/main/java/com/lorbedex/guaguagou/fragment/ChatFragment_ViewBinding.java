/*
 * ButterKnife binding for ChatFragment: it fills chatList and chatInput from the fragment's view
 * and sends clicks on the send button to onClick. BaseFragment creates it through ButterKnife.bind
 * in onCreateView and calls unbind in onDestroyView.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View chatSendView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", EditText.class);
    // The send button has no field; only the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.chat_send, "method 'onClick'");
    chatSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatList = null;
    target.chatInput = null;

    chatSendView.setOnClickListener(null);
    chatSendView = null;
  }
}
