/*
 * Binds the four views of the QR-code page into PersonQRCodeActivity's fields after the base title
 * binding, with no click handling of its own. unbind nulls those fields and then calls the base
 * unbind; calling it on an already-cleared binding throws IllegalStateException.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class PersonQRCodeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PersonQRCodeActivity target;

  @UiThread
  public PersonQRCodeActivity_ViewBinding(PersonQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonQRCodeActivity_ViewBinding(PersonQRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so a layout
    // mismatch fails at bind time.
    target.wechatHead = Utils.findRequiredViewAsType(source, R.id.wechat_head, "field 'wechatHead'", ImageView.class);
    target.wechatQRCode = Utils.findRequiredViewAsType(source, R.id.wechat_qrcode, "field 'wechatQRCode'", ImageView.class);
    target.wechatNick = Utils.findRequiredViewAsType(source, R.id.wechat_nick, "field 'wechatNick'", TextView.class);
    target.wechatQrcodHead = Utils.findRequiredViewAsType(source, R.id.wechat_qrcodHead, "field 'wechatQrcodHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatHead = null;
    target.wechatQRCode = null;
    target.wechatNick = null;
    target.wechatQrcodHead = null;

    super.unbind();
  }
}
