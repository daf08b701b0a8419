/*
 * Loads the saved login and city from preferences when the process starts, exposes the application
 * object through a static accessor, and tracks the front page by listening to every activity's
 * lifecycle. Other code reads loginModel, curActivity and curCity directly, so they are only
 * meaningful after onCreate has run; before that getInstance returns null.
 */
package com.lorbedex.guaguagou.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorbedex.guaguagou.model.LoginModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;

/**
 * 应用入口：保存登录信息、当前页面和当前城市，供各页面和网络请求读取。
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    //登录用户，未登录为 null
    public static LoginModel loginModel;
    //当前页面，网络请求用它取版本号
    public static Activity curActivity;
    public static Activity mainActivity;
    //当前聊天对象
    public static String curCID;
    //定位到的城市（区县）
    public String curCity = "";

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Restores the login saved earlier; a null result means logged out, which is what
        // checkLogin in BaseFragment tests.
        loginModel = LD_PreferencesUtil.getObject("loginModel");
        curCity = LD_PreferencesUtil.getStringData("curCity", "");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on both create and resume, and nothing in the other callbacks clears it, so
                // it holds whichever activity was last created or resumed.
                curActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
