/*
 * Binds MessageFragment's list view and empty-text view on top of the base title-bar binding, and
 * unbind clears both before handing over to the base class. The base constructor runs first, and a
 * second call to unbind throws.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment_ViewBinding;
import com.lorbedex.guaguagou.widget.MyEaseListView;

public class MessageFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", MyEaseListView.class);
    target.messageEmpty = Utils.findRequiredViewAsType(source, R.id.message_empty, "field 'messageEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageList = null;
    target.messageEmpty = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
