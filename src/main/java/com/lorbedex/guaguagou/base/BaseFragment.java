/*
 * Base for the app's fragments: it inflates the subclass layout, binds views with ButterKnife,
 * registers with EventBus for the fragment's whole life, and offers shared helpers for toasts,
 * login checks, paging state and the empty/retry view. Inside onCreateView, mContext and
 * empty_layout are set before initViews runs, so subclasses can use them there. Login goes out
 * under request code 1001, and a successful return comes back as a reloadData call.
 */
package com.lorbedex.guaguagou.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述:碎片基类</p> 子类在 setViewLayout 给出布局，在 initViews 初始化视图。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    //设置进度条
    protected Dialog progress;
    /**
     * Paging state shared with subclasses: pageIndex starts at page 1 with pageSize 10 rows per
     * page.
     */
    protected Map<String, Object> params = new HashMap<String, Object>();
    protected int pageIndex = 1;
    protected int pageSize = 10;
    //true 为刷新（第一页），false 为加载更多
    protected boolean isRefresh = true;
    protected Toast toast;
    private Unbinder unbinder;
    //无网络/加载失败时显示的布局（页面里有 empty_layout 时），点击重试
    protected View empty_layout;

    protected abstract int setViewLayout();

    protected abstract void initViews(View view);

    //重新开始初始化数据
    protected void reloadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, not per view. EventBus refuses to
        // register a class with no @Subscribe methods, and the two empty subscribers at the end
        // ensure every subclass has them.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(setViewLayout(), container, false);
        empty_layout = view.findViewById(R.id.empty_layout);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is created in onCreateView, so this drops the view references bound for the
        // view being destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //加载等待动画初始化
    protected void initProgress(String typeId) {
        progress = LD_DialogUtil.ProgressLoadingDialog(getActivity(), typeId);
    }

    protected void showToast(String content) {
        // One Toast is reused. The first call inflates the custom layout with the application
        // context, and later calls only replace the text in that view.
        if (toast == null) {
            View view = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.toastview, null);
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
     * 检测 用户登录 并且跳转到登录
     */
    protected boolean checkLogin() {
        if (BaseApplication.loginModel == null) {
            gotoLogin();
            return false;
        }
        return true;
    }

    protected void gotoLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Request code 1001 must match the check in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login (RESULT_OK) under code 1001 triggers reloadData; a cancelled
        // login leaves the page as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            reloadData();
        }
    }

    /**
     * 没有网络且没有数据，或数据为 null 时显示 empty_layout（点击重试），否则显示 layout。
     */
    protected void checkNetWork(Object object, View layout) {
        // Offline (state -1) with an empty ArrayList shows the retry view, while a non-empty list
        // shows layout. Any other case shows the retry view only for null, so an empty list with a
        // network still shows layout. empty_layout is used unchecked, so the page layout must
        // contain it.
        boolean falge = false;
        if (NetUtil.getNetworkState(mContext) == -1 && object instanceof ArrayList) {
            if (((ArrayList) object).size() == 0) {
                falge = true;
            }
        } else if (object == null) {
            falge = true;
        }
        empty_layout.setVisibility(falge ? View.VISIBLE : View.GONE);
        layout.setVisibility(falge ? View.GONE : View.VISIBLE);
    }

    /**
     * 广告、菜单等的跳转，交给所在的页面处理。
     */
    protected void startNewIntent(int type, String param) {
        // Fragments hosted by any other activity type ignore the request.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startNewIntent(type, param);
        } else if (getActivity() instanceof MainBaseActivity) {
            ((MainBaseActivity) getActivity()).startNewIntent(type, param);
        }
    }

    /**
     * Empty hooks for subclasses to override: backevent runs on a background thread and event on
     * the main thread for each BaseEvent posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void backevent(BaseEvent baseEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEvent baseEvent) {

    }
}
