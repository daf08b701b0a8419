/*
 * Serves as the common parent for swipe-back activities. onCreate runs the subclass layout step,
 * wires the swipe-back helper, binds views with ButterKnife, sets the global refresh header and
 * footer creators, fits the status bar, calls initViews and registers with EventBus, and onDestroy
 * undoes the registration. Login state is read from BaseApplication.loginModel: checkLogin and
 * gotoLogin open LoginActivity with request code 1001, and a RESULT_OK return calls reloadData.
 * Resuming, or a network change, posts an EMloginEvent while a user is logged in but EMClient is
 * disconnected. Starts and finishes go through overrides that add slide transitions.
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
import com.lorbedex.guaguagou.swipeback.SwipeBackLayout;
import com.lorbedex.guaguagou.swipeback.Utils;
import com.lorbedex.guaguagou.swipeback.base.SwipeBackActivityBase;
import com.lorbedex.guaguagou.swipeback.base.SwipeBackActivityHelper;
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

/**
 * <p>描述:活动基类</p>
 */
public abstract class BaseActivity extends AutoLayoutActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvevt,SwipeBackActivityBase {
    /**
     * Set to this activity in onCreate and null until then.
     */
    protected Context mContext;
    //设置进度条
    protected Dialog progress;

    /**
     * 获得progress对应当前view
     *
     * @return
     */
    public Dialog getProgress() {
        // Null until initProgressView has run; each later call to initProgressView replaces it
        // with a new dialog.
        return progress;
    }

    /**
     * Scratch key-value map that onDestroy clears and then sets to null, so any use after
     * onDestroy throws NullPointerException.
     */
    protected Map<String, Object> params = new HashMap<String, Object>();

    /**
     * Called first in onCreate, before super.onCreate, and must set up the content view:
     * ButterKnife.bind, initStatus and initViews all look up views in it afterwards.
     */
    protected abstract void setContentLayout(Bundle savedInstanceState);
    //重新开始初始化数据
    protected void reloadData(){};

    /**
     * Paging starts at page 1, not 0, and pageSize gives 10 items per page by default.
     */
    protected int pageIndex = 1;

    protected int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentLayout(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The helper is created here and gets its second call in onPostCreate. getSwipeBackLayout,
        // setSwipeBackEnable and scrollToFinishActivity all go through it, so calling them before
        // onCreate throws NullPointerException.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        mContext = this;
        // The static evevt points at whichever BaseActivity ran onCreate last. MainBaseActivity
        // has its own separate evevt field.
        evevt=this;
        ButterKnife.bind(this);
        // Both creators are static defaults on SmartRefreshLayout, so each activity creation sets
        // them again for every refresh layout the app builds afterwards.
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
        // EventBus rejects registering a class with no @Subscribe method, and the empty backevent
        // and event handlers below give every subclass at least one. This pairs with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        PushAgent.getInstance(this).onAppStart();

    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is made translucent before the layout scrolls the activity out, so the
        // activity beneath shows during the slide.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    private SwipeBackActivityHelper mHelper;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears, then nulls. Subclasses must not touch params after super.onDestroy returns.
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
        // Layouts without a statusView are allowed; in that case only the system UI flags below
        // apply.
        if (statusView != null) {
            int statusHeight = LD_SystemUtils.getStatusBarHeight(this);
            // The placeholder takes the status bar's height, so the content below it starts under
            // the bar, which the fullscreen-layout flag lets the window draw behind.
            statusView.getLayoutParams().height = statusHeight;
            statusView.setVisibility(View.VISIBLE);
        }
        //设置状态栏黑色字体图标
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // setSystemUiVisibility replaces the whole flag value, so any system UI flags set earlier
        // on the decor view are overwritten by these two.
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
        // One Toast per activity. The first call inflates toastview and builds the toast on the
        // application context, and later calls only change the notice text and show the same Toast
        // again.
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
        // Runs after super.startActivity, so every launch from this class gets the right-in
        // transition, including those from gotoLoginNoResult and startNewIntent.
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
        // The exit transition is applied after super.finish, so back-key finishes routed through
        // BaseTitleActivity use it too.
        LD_AnimationUtil.activityRightOut(this);
    }
    private void reLoginEmClient(){
        // Only posts the event; reconnecting is left to subscribers of EMloginEvent. Nothing is
        // posted when no user is logged in or EMClient is already connected.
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
        // Checked on every resume, so a connection lost while the activity was in the background
        // is noticed on return.
        reLoginEmClient();
    }

    /**
     * Static, so it is shared by all BaseActivity instances and is not tied to any single one.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * 检测 用户登录 并且跳转到登录
     *
     * @return
     */
    protected boolean checkLogin() {
        // Returns false after starting LoginActivity for result 1001, and onActivityResult later
        // calls reloadData if login comes back RESULT_OK.
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    protected void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // 1001 is the request code that onActivityResult matches.
        startActivityForResult(intent, 1001);
    }


    protected void gotoLoginNoResult() {
        // Started without a request code, so finishing login from here does not trigger
        // reloadData.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any result other than RESULT_OK, such as backing out of login,
        // are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        Log.d("netMobile",""+netMobile);
        // -1 is the only value treated as no connection; any other value, e.g. 0 or 1, runs the
        // reconnect check.
        if(netMobile!=-1){
            reLoginEmClient();
        }
    }

    /**
     * Maps a numeric link type to a screen and passes param as an extra. 1 opens product detail, 2
     * a product list by type, 3 news detail, 5 the web-view product list, and 7 a product list by
     * group with type "0". Type 6 ignores param and needs login, and 4 or any other value does
     * nothing.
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
                // With no user logged in, it opens LoginActivity for result 1001 and returns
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
