/*
 * Shows a full-screen share sheet with four targets and a cancel button, all handled by one
 * onClick. That method dismisses the popup, then passes the stored title, content, picture URL and
 * page URL to the matching ShareUtil method. The constructor stores these values, creates a
 * Tencent SDK instance with the app's QQ ID and builds the view. setData replaces the values
 * without touching any view, so a reused popup shares whatever was set last before the click.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.ShareUtil;
import com.tencent.tauth.Tencent;

public class PopupShare extends PopupWindow implements View.OnClickListener {
    /**
     * Used to inflate the layout, query the navigation bar and run the share calls; the context
     * argument only goes to the PopupWindow constructor.
     */
    BaseActivity activity;
    private WindowManager.LayoutParams lp;
    private Window window;
    private View myView;
    private TextView tvWechat, tvWechatMoments, tvQQ, tvQzone;
    private ImageView ivCancel;

    private View navigation;
    private Tencent mTencent;
    private String shareTitle, shareContent, sharePicUrl, shareUrl;


    public PopupShare(Context context, String shareTitle, String shareContent,
                      String sharePicUrl, String shareUrl, BaseActivity activity) {
        super(context);
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.sharePicUrl = sharePicUrl;
        this.shareUrl = shareUrl;
        this.activity = activity;
        mTencent = Tencent.createInstance(AppConstant.QQ_APPID,activity);
        initView();
    }
    public void setData( String shareTitle, String shareContent,String sharePicUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.sharePicUrl = sharePicUrl;
        this.shareUrl = shareUrl;
    }

    private void initView() {
        myView = activity.getLayoutInflater().inflate(R.layout.poppup_share, null);
        tvWechat = myView.findViewById(R.id.share_wechat);
        tvWechatMoments = myView.findViewById(R.id.share_moments);
        tvQQ = myView.findViewById(R.id.share_qq);
        tvQzone = myView.findViewById(R.id.share_qzone);
        ivCancel = myView.findViewById(R.id.share_cancel);

        navigation = myView.findViewById(R.id.navigation_view);
        //OPPO手机有底部导航栏时显示占位视图
        String brand = Build.BRAND;//手机品牌
        // Logs the brand at error level on every construction.
        Log.e("BRAND", brand);
        // Both conditions must hold: the device reports a navigation bar, and Build.BRAND equals
        // the brand string exactly, case included. The spacer then takes the bar's height;
        // otherwise it is GONE and takes no space.
        if (LD_CompDeviceInfoUtils.checkDeviceHasNavigationBar(activity) && brand.equals("OPPO")) {
            navigation.setVisibility(View.VISIBLE);
            navigation.getLayoutParams().height = (int) LD_CompDeviceInfoUtils.getNavigationBarHeight(activity);
        } else {
            navigation.setVisibility(View.GONE);
        }
        tvWechat.setOnClickListener(this);
        tvWechatMoments.setOnClickListener(this);
        tvQQ.setOnClickListener(this);
        tvQzone.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        setContentView(myView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        window = activity.getWindow();
        lp = window.getAttributes();
        // With clipping off the window can extend past the screen edges; the background drawable
        // is fully transparent.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    @Override
    public void onClick(View view) {
        // Every click, cancel included, dismisses first; the cancel id has no case, so it only
        // closes the sheet.
        dismiss();
        switch (view.getId()) {
            case R.id.share_moments:
                ShareUtil.sharetoWechatMoments(activity,  shareTitle, shareContent, sharePicUrl, shareUrl);
                break;
            case R.id.share_qq:
                ShareUtil.sharetoQQFriends(activity, shareTitle, shareContent, sharePicUrl, shareUrl);
                break;
            case R.id.share_qzone:
                ShareUtil.sharetoQQZone(activity,  shareTitle, shareContent, sharePicUrl, shareUrl);
                break;
            case R.id.share_wechat:
                ShareUtil.sharetoWechatFriends(activity, shareTitle, shareContent, sharePicUrl, shareUrl);
                break;

        }
    }


}
