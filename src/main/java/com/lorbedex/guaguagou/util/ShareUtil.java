/*
 * Shares a web link to WeChat (a chat or moments) or to QQ (a friend or Qzone) through their SDKs.
 * The WeChat path registers the app and checks that the client is installed. It then loads the
 * picture with Glide as a 100 by 100 thumbnail and sends only from Glide's callback, so the send
 * is always asynchronous, with or without a thumbnail. The QQ paths put the same four values into
 * a Bundle and report through the shared qqShareListener. That listener, like every message here,
 * shows a toast on the application context.
 */
package com.lorbedex.guaguagou.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 分享网页链接到微信好友、朋友圈、QQ好友和QQ空间，标题、内容、图片地址和链接由调用方给出。
 */
public class ShareUtil {

    /**
     * QQ分享的结果。发起分享的页面在 onActivityResult 里经 Tencent.onActivityResultData 交给它。
     */
    public static IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            toast("分享成功");
        }

        @Override
        public void onError(UiError e) {
            toast("分享失败：" + e.errorMessage);
        }

        @Override
        public void onCancel() {
            toast("取消分享");
        }
    };

    public static void sharetoWechatFriends(Activity activity, String title, String content, String picUrl, String url) {
        // WXSceneSession sends to a single chat. The moments variant below differs only in using
        // WXSceneTimeline.
        sharetoWechat(activity, title, content, picUrl, url, SendMessageToWX.Req.WXSceneSession);
    }

    public static void sharetoWechatMoments(Activity activity, String title, String content, String picUrl, String url) {
        sharetoWechat(activity, title, content, picUrl, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void sharetoQQFriends(Activity activity, String title, String content, String picUrl, String url) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//图文分享
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putString("imageUrl", picUrl);
        // A new Tencent instance is created for every share, using the fixed app id from
        // AppConstant.
        Tencent.createInstance(AppConstant.QQ_APPID, activity).shareToQQ(activity, params, qqShareListener);
    }

    public static void sharetoQQZone(Activity activity, String title, String content, String picUrl, String url) {
        // Qzone takes its images as a list, so the single picUrl is wrapped in a one-element list.
        // The QQ friend share takes a plain string.
        ArrayList<String> picUrls = new ArrayList<>();
        picUrls.add(picUrl);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);//图文分享
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", url);
        params.putStringArrayList("imageUrl", picUrls);
        Tencent.createInstance(AppConstant.QQ_APPID, activity).shareToQzone(activity, params, qqShareListener);
    }

    private static void sharetoWechat(Activity activity, String title, String content, String picUrl, String url, final int scene) {
        // The API object is created per call and captured by the Glide callback, so it stays
        // reachable until send runs.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConstant.WX_APPID, true);
        api.registerApp(AppConstant.WX_APPID);
        if (!api.isWXAppInstalled()) {
            toast("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        //缩略图用分享的图片，取不到时不带缩略图
        Glide.with(activity).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>(100, 100) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The thumbnail is only attached when Glide delivers a bitmap sized for the 100 by
                // 100 target. A failed load sends the same message without one.
                msg.setThumbImage(resource);
                send(api, msg, scene);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                send(api, msg, scene);
            }
        });
    }

    private static void send(IWXAPI api, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string differ between calls made in different
        // milliseconds.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void toast(String text) {
        // The application context lets a toast show even after the activity that shared is gone.
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
