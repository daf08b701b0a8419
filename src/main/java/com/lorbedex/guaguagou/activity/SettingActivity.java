/*
 * Settings screen that shows the app version and the current cache size, and routes taps to
 * address, account, password and web pages, to an update check, to cache clearing and to logout.
 * Computing and clearing the cache run on worker threads, which report back through mHandler with
 * GETFILESIZE or CLEANFILES so the labels are only changed on the main thread. Entries that need
 * an account check BaseApplication.loginModel first and send the user to login when it is null.
 * getVersion asks the server for the latest version and, when it is newer, offers to open its
 * download URL in another app.
 */
package com.lorbedex.guaguagou.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.base.DemoHelper;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.MineLikeVisibilityEvent;
import com.lorbedex.guaguagou.event.RefreshCartEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.model.VersionModel;
import com.lorbedex.guaguagou.util.CleanMessageUtil;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 */

public class SettingActivity extends BaseTitleActivity {
    @BindView(R.id.setting_message)
    TextView settingMessage;
    @BindView(R.id.setting_changepass)
    TextView settingChangepass;
    @BindView(R.id.setting_loginout)
    TextView settingLoginout;
    @BindView(R.id.setting_tvversion)
    TextView settingTVVersion;
    @BindView(R.id.setting_version)
    LinearLayout settingVersion;
    @BindView(R.id.setting_acount)
    TextView settingAcount;
    @BindView(R.id.setting_address)
    TextView settingAddress;
    @BindView(R.id.setting_abountus)
    TextView settingAbountus;
    @BindView(R.id.setting_memeryvalue)
    TextView settingMemeryvalue;
    @BindView(R.id.setting_contactus)
    TextView settingContactus;
    @BindView(R.id.setting_llmemery)
    LinearLayout settingLlmemery;

    /**
     * Written by the worker thread started in initViews and read by the handler only after
     * GETFILESIZE has been posted.
     */
    private String fileSize;
    private static final int GETFILESIZE = 0;
    private static final int CLEANFILES = 1;

    /**
     * Created during construction on the main thread, so it dispatches there and lets worker
     * threads update views by sending message codes.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GETFILESIZE:
                    settingMemeryvalue.setText(fileSize);
                    break;
                case CLEANFILES:
                    // CLEANFILES closes the progress dialog that was shown before the clearing
                    // thread started, and sets the label to "0KB" instead of measuring the cache
                    // again.
                    progress.dismiss();
                    settingMemeryvalue.setText("0KB");
                    break;
            }
            return false;
        }
    });

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mysetting);
    }

    @Override
    protected void initViews() {
        tv_title.setText("设置");
        // Creates the shared progress dialog that the cache-clearing and version-check paths show
        // and dismiss, so it has to exist before any click is handled.
        initProgressView("请稍后");
        settingTVVersion.setText("V" + LD_SystemUtils.getVersionName(this));
        // Measuring the cache can be slow, so it runs off the main thread. Any exception falls
        // back to "0KB", and the handler message is sent in both cases.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fileSize = CleanMessageUtil.getTotalCacheSize(SettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    fileSize = "0KB";
                }
                mHandler.sendEmptyMessage(GETFILESIZE);
            }
        }).start();
        // A guest has nothing to log out of, so the logout row is removed from the layout.
        if (BaseApplication.loginModel == null)
            settingLoginout.setVisibility(View.GONE);
    }

    @OnClick({R.id.setting_version, R.id.setting_loginout, R.id.setting_abountus, R.id.setting_changepass,
            R.id.setting_contactus, R.id.setting_acount, R.id.setting_address, R.id.setting_setpaypass, R.id.setting_llmemery,
            R.id.setting_message})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The login-gated entries return right after gotoLogin instead of breaking, so the
            // target screen is never started for a guest.
            case R.id.setting_address:
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.setting_acount:
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.setting_setpaypass:
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                ForgetPassActivity.actionToMeForSetPayPass(this, "设置支付密码", 1);
                break;
            // About-us and contact-us need no login: each opens WebActivity with a title and a URL
            // passed as extras.
            case R.id.setting_abountus://关于我们
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("weburl", AppConstant.ABOUT_US);
                startActivity(intent);
                break;
            case R.id.setting_contactus://联系我们
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("title", "联系我们");
                intent1.putExtra("weburl", AppConstant.CONTACT_US);
                startActivity(intent1);
                break;
            case R.id.setting_changepass://修改密码
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                Intent intent2 = new Intent(this, ForgetPassActivity.class);
                intent2.putExtra("title", "修改密码");
                startActivity(intent2);
                break;
            case R.id.setting_version:
                getVersion();
                break;
            case R.id.setting_llmemery://清除缓存
                // Shown before the worker starts; it is dismissed only when the CLEANFILES message
                // arrives.
                progress.show();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CleanMessageUtil.clearAllCache(SettingActivity.this);
                        mHandler.sendEmptyMessage(CLEANFILES);
                    }
                }).start();
                break;
            case R.id.setting_loginout:
                // Logout clears the in-memory login, the stored login and the token. It then posts
                // a zero message count plus cart and follow events so other screens drop their
                // badges, wipes the "sign" preferences, logs out through DemoHelper and closes
                // this screen.
                BaseApplication.loginModel = null;
                LD_PreferencesUtil.setObject("loginModel", null);
                LD_PreferencesUtil.removeData("Token");
                //退出时清除未读消息，购物车数量，设置 - >我的关注的提示红点
                UpdateMessageNumber number = new UpdateMessageNumber();
                number.num = 0;
                EventBus.getDefault().post(number);
                EventBus.getDefault().post(new RefreshCartEvent());
                EventBus.getDefault().post(new MineLikeVisibilityEvent());
                getSharedPreferences("sign", 0).edit().clear().apply();
                DemoHelper.getInstance().logout(true, null);
                finish();
                break;
        }
    }

    /**
     * 获取版本
     */
    private void getVersion() {
        progress.show();
        // A null model is treated as "already latest". Otherwise the server's VersionCode is
        // compared with the installed version code: server 12 against installed 11 shows the
        // update dialog, and 11 against 11 shows the up-to-date toast. '#' in VersionContent
        // becomes a line break, so "a#b" shows as two lines.
        NetRequest netRequest = new NetRequest<VersionModel>();
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("VersionType", 2);
        netRequest.queryModel(RequestConfig.APPVERSION, VersionModel.class, paraMap, new NetRequest.OnQueryModelListener<VersionModel>() {
            @Override
            public void success(final VersionModel model) {
                progress.dismiss();
                if (model == null) {
                    showToast("您当前为最新版本");
                    return;
                }
                int minVersion = LD_SystemUtils.getVersionCode(SettingActivity.this);
                //检查版本是否更新
                if (model.VersionCode > minVersion) {
                    LD_DialogUtil.showDialog(mContext, "更新提示", model.VersionContent.replace("#", "\n"),
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    downLoad(model.Url);
                                }
                            }, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                } else {   //没有更新
                    showToast("当前已是最新版本");
                }
            }

            @Override
            public void login(String errormsg) {
                progress.dismiss();
            }

            @Override
            public void fail(String errormsg) {
                progress.dismiss();
                showToast(errormsg);
            }
        });
    }

    /**
     * The download itself is left to whatever app handles ACTION_VIEW for the URL, which is
     * usually a browser.
     */
    private void downLoad(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }
}
