/*
 * Shows a QR-code card: the QR image, two avatar images and the nickname all come from the
 * launching Intent's extras. A share button on the title bar opens a share popup, which is built
 * on the first click and reused after that. Activity results are passed to the Tencent SDK before
 * the base class, so a QQ share started from the popup can report back to
 * ShareUtil.qqShareListener.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.util.ShareUtil;
import com.lorbedex.guaguagou.widget.PopupShare;
import com.tencent.tauth.Tencent;

public class PersonQRCodeActivity extends BaseTitleActivity {
    @BindView(R.id.wechat_head)
    ImageView wechatHead;
    @BindView(R.id.wechat_qrcode)
    ImageView wechatQRCode;
    @BindView(R.id.wechat_nick)
    TextView wechatNick;
    @BindView(R.id.wechat_qrcodHead)
    ImageView wechatQrcodHead;
    PopupShare popupShare;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qrcode);
    }

    @Override
    protected void initViews() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("二维码");
        // Image URLs are formed by filling R.string.pic_heade with the extra's value; the HeadPic
        // extra feeds both avatar views.
        PicasoUtil.setImage(PersonQRCodeActivity.this,wechatQRCode,getString(R.string.pic_heade,getIntent().getStringExtra("QRCode")));
        PicasoUtil.setImage(PersonQRCodeActivity.this,wechatHead,getString(R.string.pic_heade,getIntent().getStringExtra("HeadPic")));
        PicasoUtil.setImage(PersonQRCodeActivity.this,wechatQrcodHead,getString(R.string.pic_heade,getIntent().getStringExtra("HeadPic")));
        wechatNick.setText(getIntent().getStringExtra("NickName"));
        ib_person.setImageResource(R.mipmap.icon_right_share);
        ib_person.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onrightClick() {
        // Built only once, so its title and link come from BaseApplication.loginModel at the first
        // click, not from the NickName extra shown on screen.
        if(popupShare==null){
            popupShare=new PopupShare(this,"名片分享",BaseApplication.loginModel.NickName+"的名片分享", getString(R.string.pic_heade,getIntent().getStringExtra("QRCode")),getString(R.string.shareqrcode_header,BaseApplication.loginModel.CustomerID),this);
        }
        popupShare.showAtLocation(tv_title, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtil.qqShareListener);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
