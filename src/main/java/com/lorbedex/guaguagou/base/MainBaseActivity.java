/*
 * Gives activities the same shared setup as BaseActivity, without swipe-back support. onCreate
 * runs setContentLayout before super.onCreate, binds views, sets the global refresh creators, fits
 * the status bar, calls initViews and registers with EventBus, and onDestroy reverses the
 * registration. Login checks read BaseApplication.loginModel and route to LoginActivity with
 * request code 1001, reloading data on RESULT_OK. On resume and on network changes it posts an
 * EMloginEvent when a user is logged in but EMClient is disconnected. Launches and finish get
 * slide transitions.
 */
package com.lorbedex.guaguagou.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.CouponActivity;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.NewsDetailActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.activity.ProductListActivity;
import com.lorbedex.guaguagou.activity.ProductListWebViewActivity;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.EMloginEvent;
import com.lorbedex.guaguagou.reciver.NetBroadcastReceiver;
import com.lorbedex.guaguagou.util.LD_AnimationUtil;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.StatusBarUtil;
import com.hyphenate.chat.EMClient;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MainBaseActivity extends AutoLayoutActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvevt {
    protected Context mContext;
    //设置进度条
    protected Dialog progress;

    /**
     * 获得progress对应当前view
     *
     * @return
     */
    public Dialog getProgress() {
        // Null before initProgressView runs; each call to initProgressView replaces the dialog.
        return progress;
    }

    /**
     * onDestroy clears this map and then nulls it, so it cannot be used after super.onDestroy.
     */
    protected Map<String, Object> params = new HashMap<String, Object>();

    /**
     * Runs before super.onCreate and must set the content view, because ButterKnife.bind,
     * initStatus and initViews all look up views after it.
     */
    protected abstract void setContentLayout(Bundle savedInstanceState);
    //重新开始初始化数据
    protected void reloadData(){};



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState);
        super.onCreate(savedInstanceState);
        mContext = this;
        // A static field of this class, distinct from BaseActivity.evevt, holding the
        // MainBaseActivity whose onCreate ran last.
        evevt=this;
        ButterKnife.bind(this);
        // These are static defaults on SmartRefreshLayout: each base activity's creation sets them
        // again for all refresh layouts built later.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        //设置 Footer 为经典样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
        initStatus();
        initViews();
        // EventBus refuses a subscriber class without @Subscribe methods, and the empty backevent
        // and event handlers below keep that from happening.
        EventBus.getDefault().register(this);
        PushAgent.getInstance(this).onAppStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        params.clear();
        params=null;
        EventBus.getDefault().unregister(this);
    }

    protected View statusView;

    //初始化状态栏
    protected void initStatus() {
        //沉浸状态栏
        StatusBarUtil.immersive(this);
        //设置状态栏高度
        statusView = findViewById(R.id.statusView);
        // Sizing is skipped when the layout has no statusView.
        if (statusView != null) {
            int statusHeight = LD_SystemUtils.getStatusBarHeight(this);
            statusView.getLayoutParams().height = statusHeight;
            statusView.setVisibility(View.VISIBLE);
        }
        //设置状态栏黑色字体图标
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Replaces the decor view's whole system UI flag value with fullscreen layout plus a light
        // status bar, which gives dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(flag);

    }

    //加载等待动画初始化
    protected void initProgressView(String typeId) {
        progress = LD_DialogUtil.ProgressLoadingDialog(this, typeId);
    }


    /**
     * 抽取view初始化
     */
    protected abstract void initViews();

    protected Toast toast;

    /**
     * Toast封装 过后的
     *
     * @param content
     */
    protected void showToast(String content) {
        // The first call builds the Toast on the application context from toastview, and later
        // calls reuse it and only swap the notice text. For example, showToast("a") then
        // showToast("b") shows one toast whose text becomes "b".
        if (toast == null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.toastview, null);
            TextView text = view.findViewById(R.id.notice);
            text.setText(content);
            toast = new Toast(BaseApplication.getInstance());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            TextView textType = toast.getView().findViewById(R.id.notice);
            textType.setText(content);
        }
        toast.show();
    }

    /**
     * 跳转 activity 封装动画效果
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied after every launch, including those from gotoLoginNoResult and startNewIntent.
        LD_AnimationUtil.activityRightIn(this);
    }

    /**
     * 跳转 activity 封装动画效果
     *
     * @param intent
     * @param requestCode
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        LD_AnimationUtil.activityRightIn(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition is applied after super.finish.
        LD_AnimationUtil.activityRightOut(this);
    }
    private void reLoginEmClient(){
        // Posts only; the reconnect itself is done by EMloginEvent subscribers. No event is posted
        // when loginModel is null or EMClient is connected.
        if(BaseApplication.loginModel!=null&&!EMClient.getInstance().isConnected()){
            EventBus.getDefault().post(new EMloginEvent());
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("GetuiSdkDemo", "onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume, so a connection dropped in the background is caught on return.
        reLoginEmClient();
    }

    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * 检测 用户登录 并且跳转到登录
     *
     * @return
     */
    protected boolean checkLogin() {
        // With no user logged in, it starts LoginActivity for result 1001 and returns false, so
        // callers can skip the action.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    protected void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 1001);
    }


    protected void gotoLoginNoResult() {
        // Has no request code, so a successful login started here does not call reloadData.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to 1001 reloads; a cancelled login leaves the data as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        Log.d("netMobile",""+netMobile);
        // Any value except -1 counts as connected: for example, 1 runs the reconnect check and -1
        // skips it.
        if(netMobile!=-1){
            reLoginEmClient();
        }
    }

    /**
     * Type codes: 1 opens ProductDetailActivity with param as ProductID, 2 opens
     * ProductListActivity with TypeID, and 3 and 5 open NewsDetailActivity and
     * ProductListWebViewActivity with ID. 6 opens CouponActivity with ProductID "0" after a login
     * check, and 7 opens ProductListActivity with TypeID "0" and param as GroupID. 4 and other
     * values are ignored.
     */
    public void startNewIntent(int type, String param){
        switch (type){
            case 1:
                Intent it=new Intent(this, ProductDetailActivity.class);
                it.putExtra("ProductID",param);
                startActivity(it);
                break;
            case 2:
                Intent intent=new Intent(this, ProductListActivity.class);
                intent.putExtra("TypeID",param);
                startActivity(intent);
                break;
            case 3:
                Intent newsIt=new Intent(this, NewsDetailActivity.class);
                newsIt.putExtra("ID",param);
                startActivity(newsIt);
                break;
            case 5:
                Intent itWebView=new Intent(this, ProductListWebViewActivity.class);
                itWebView.putExtra("ID",param);
                startActivity(itWebView);
                break;
            case 6:
                // With no user logged in, it sends the user to login for result 1001 and returns
                // without opening the coupon screen.
                if (BaseApplication.loginModel == null) {
                    gotoLogin();
                    return;
                }
                Intent couponIt=new Intent(this, CouponActivity.class);
                couponIt.putExtra("ProductID","0");
                startActivity(couponIt);
                break;
            case 7:
                Intent typeIntent=new Intent(this, ProductListActivity.class);
                typeIntent.putExtra("TypeID","0");
                typeIntent.putExtra("GroupID",param);
                startActivity(typeIntent);
                break;
        }
    }
    /**
     * Override points for BaseEvent posts: backevent is delivered on a background thread and event
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void backevent(BaseEvent baseEvent){

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent){

    }
}
