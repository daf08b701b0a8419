/*
 * Runs the login screen, where users sign in with phone and password, with phone and SMS PIN, or
 * through WeChat or QQ authorization. Two text watchers keep the login button enabled only while
 * both fields hold text. The two tab rows flip isLoginQuick, which picks whether the button calls
 * quickLogin or userLogin. Every successful path stores the LoginModel in preferences and in
 * BaseApplication, saves its token, posts refresh events and finishes with RESULT_OK. Social
 * logins end in requestcheckBind, which either logs in at once or opens BindPhoneActivity and
 * finishes once that activity returns RESULT_OK in onActivityResult.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.AddContactRefreshEvent;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.EMloginEvent;
import com.lorbedex.guaguagou.event.MainCartNumEvent;
import com.lorbedex.guaguagou.event.MineRefreshLikeEvent;
import com.lorbedex.guaguagou.event.RefreshCartEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.event.WXLoginEvent;
import com.lorbedex.guaguagou.model.LoginModel;
import com.lorbedex.guaguagou.model.WeChatBindModel;
import com.lorbedex.guaguagou.model.WechatLoginModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.OkHttpManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 用户登录界面
 */

public class LoginActivity extends BaseTitleActivity {
    @BindView(R.id.login_llthird)
    LinearLayout loginLlthird;
    /**
     * Tapping this row returns the form to password mode (isLoginQuick false).
     */
    @BindView(R.id.login_rlquick)
    RelativeLayout loginRlquick;
    @BindView(R.id.login_tvquick)
    TextView loginTvquick;
    @BindView(R.id.login_tvnormal)
    TextView loginTvnormal;
    /**
     * Tapping this row switches the form into SMS PIN mode. The countdown handler also re-enables
     * it when the timer runs out.
     */
    @BindView(R.id.login_rlnormal)
    RelativeLayout loginRlnormal;
    @BindView(R.id.common_top)
    RelativeLayout commonTop;
    @BindView(R.id.login_etPhone)
    EditText loginEtPhone;
    /**
     * Holds either the password or the SMS PIN, depending on isLoginQuick. Each mode switch
     * changes its hint, input type and masking, and clears it.
     */
    @BindView(R.id.login_etPass)
    EditText loginEtPass;
    /**
     * Shown only in PIN mode. It is disabled while the countdown runs and shows the seconds left.
     */
    @BindView(R.id.login_tvgetpin)
    TextView loginTvgetpin;
    @BindView(R.id.login_forgetpass)
    TextView loginForgetPass;
    /**
     * Starts disabled in initViews. It is enabled only while both the phone field and the
     * password/PIN field are non-empty.
     */
    @BindView(R.id.login_tvlogin)
    TextView loginTvlogin;
    @BindView(R.id.login_tvcopyright)
    TextView loginTvcopyright;
    @BindView(R.id.login_tvwechat)
    TextView loginTvwechat;
    @BindView(R.id.login_tvqq)
    TextView loginTvqq;
    @BindView(R.id.login_tvthird_title)
    TextView loginTvthirdTitle;
    @BindView(R.id.login_register)
    LinearLayout loginRegister;

    /**
     * 获取验证码的handler
     */
    private static final int PIN_TIMER = 1;

    /**
     * 获取AccessToken成功
     */
    private static final int TOKEN_SUCCESS = 1;
    /**
     * 获取AccessToken失败
     */
    private static final int TOKEN_FAIL = 2;

    /**
     * Created anew with the WeChat app id on every tap of the WeChat button in wechatAutho.
     */
    private IWXAPI api;
    /**
     * Created once in initViews through initQQLogin. qqLogin and onActivityResult use it without a
     * null check, so initViews must run before any QQ tap.
     */
    private Tencent mTencent;


    /**
     * 跳转绑定手机的请求码
     */
    private static final int REQUEST_BINDPHONE = 11;

    /**
     * Seconds still to show in the PIN countdown. It is set back to 60 when the countdown ends, so
     * the next request starts fresh.
     */
    private int count = 60;
    /**
     * PIN countdown: each PIN_TIMER message shows count, decrements it and schedules the next tick
     * 1000 ms later. The first tick shows 60 and the sixtieth shows 1, leaving count at 0. The
     * tick after that restores the button, so the wait is about 60 seconds.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // PIN_TIMER and TOKEN_SUCCESS share the value 1. They never clash because they go to
            // different handlers.
            if (msg.what == PIN_TIMER) {
                if (count > 0) {
                    loginTvgetpin.setText(String.format(getString(R.string.login_pin_time), count));
                    count--;
                    // Re-posting from inside the callback keeps the chain alive. Only onDestroy or
                    // count reaching 0 stops it.
                    mHandler.sendEmptyMessageDelayed(PIN_TIMER, 1000);
                } else {
                    // The else branch re-enables loginTvgetpin and loginRlnormal and restores the
                    // button text.
                    count = 60;
                    loginTvgetpin.setEnabled(true);
                    loginRlnormal.setEnabled(true);
                    loginTvgetpin.setText(getString(R.string.login_pin_getpin));
                }
            }
            // Returning false also lets Handler's own handleMessage run, which does nothing for a
            // plain Handler.
            return false;
        }
    });

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initViews() {
        LD_SystemUtils.setBarTextColor(this, getWindow());
        // The progress dialog created here is shown and dismissed by every network method below.
        initProgressView("请稍后");
        iv_back.setImageResource(R.mipmap.top_back_1);

        // Both fields are empty at start, so the button begins disabled and the watchers enable it
        // later.
        loginTvlogin.setEnabled(false);
        loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads both fields, not just the one being edited, so either watcher reaches the
                // same answer. For example, a phone number with an empty password keeps the button
                // disabled.
                if (!loginEtPhone.getText().toString().equals("") && !loginEtPass.getText().toString().equals("")) {
                    // Calls setEnabled only when the state actually changes.
                    if (!loginTvlogin.isEnabled()) {
                        loginTvlogin.setEnabled(true);
                    }
                } else {
                    if (loginTvlogin.isEnabled()) {
                        loginTvlogin.setEnabled(false);
                    }
                }
            }
        });
        // Same rule as the phone watcher. Mode switches call setText(null) on this field, which
        // fires this watcher and disables the button until a new password or PIN is typed.
        loginEtPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!loginEtPhone.getText().toString().equals("") && !loginEtPass.getText().toString().equals("")) {
                    if (!loginTvlogin.isEnabled()) {
                        loginTvlogin.setEnabled(true);
                    }
                } else {
                    if (loginTvlogin.isEnabled()) {
                        loginTvlogin.setEnabled(false);
                    }
                }
            }
        });

        // The Tencent instance must exist before qqLogin can run.
        initQQLogin();
    }

    private void initQQLogin() {
        mTencent = Tencent.createInstance(AppConstant.QQ_APPID, getApplicationContext());
    }

    /**
     * qq登录
     */
    private void qqLogin() {
        // The dialog is dismissed by loginListener's callbacks or by requestcheckBind's outcome.
        progress.show();
        // A valid session is logged out first, so both branches always start a fresh login and
        // deliver a new response to loginListener.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        } else {
            mTencent.logout(this);
            mTencent.login(this, "all", loginListener);
            Log.d("SDKQQAgentPref", "FirstLaunch_SDK:" + SystemClock.elapsedRealtime());
        }
    }

    /***
     * 添加点击事件
     */
    @Override
    @OnClick({R.id.login_forgetpass, R.id.login_register, R.id.login_rlnormal, R.id.login_rlquick,
            R.id.login_tvgetpin, R.id.login_tvlogin, R.id.login_tvwechat, R.id.login_tvqq})
    public void onClick(View view) {
        // BaseTitleActivity gets the click first. The switch below then handles only this screen's
        // ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_forgetpass://忘记密码
                startActivity(new Intent(LoginActivity.this, ForgetPassActivity.class));
                break;
            // Tapping login_rlnormal enters PIN mode. It underlines loginTvquick, shows the
            // get-PIN button, and sets the field to numeric, unmasked input.
            case R.id.login_rlnormal://切换到快捷登录（验证码）
                loginTvquick.setBackgroundResource(R.drawable.login_bottom_line);
                loginTvquick.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));

                loginTvnormal.setBackgroundResource(0);
                loginTvnormal.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.black_normal));

                loginTvgetpin.setVisibility(View.VISIBLE);
                loginEtPass.setHint(getString(R.string.login_pin_hint));
                loginEtPass.setInputType(InputType.TYPE_CLASS_NUMBER);
                loginEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Clearing the field fires the password watcher, which disables login until a PIN
                // is entered.
                loginEtPass.setText(null);
                // The login case reads isLoginQuick to pick the request.
                isLoginQuick = true;
                break;
            // Tapping login_rlquick reverses the PIN-mode changes. It hides get-PIN, masks the
            // input and clears the field.
            case R.id.login_rlquick://切换到普通登录（密码）
                loginTvnormal.setBackgroundResource(R.drawable.login_bottom_line);
                loginTvnormal.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.main_color));

                loginTvquick.setBackgroundResource(0);
                loginTvgetpin.setVisibility(View.GONE);
                loginTvquick.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.black_normal));

                loginEtPass.setHint(getString(R.string.login_pass_hint));
                // TYPE_CLASS_TEXT together with PasswordTransformationMethod shows dots instead of
                // the typed characters.
                loginEtPass.setInputType(InputType.TYPE_CLASS_TEXT);
                loginEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                loginEtPass.setText(null);
                isLoginQuick = false;
                break;
            case R.id.login_tvgetpin://获取验证码
                //获取用户填写的手机号码
                if (LD_StringUtil.isMobilePhone(loginEtPhone.getText().toString())) {
                    getQuickPin();
                } else {
                    showToast(getString(R.string.register_check_phonetoast));
                }
                break;
            case R.id.login_tvlogin://登录
                //这里登陆分为普通登陆和快速登录
                if (isLoginQuick) {//快捷登录
                    if (checkQuicData()) {
                        quickLogin();
                    }
                } else {//正常登录
                    if (checkNormalData()) {
                        userLogin();
                    }
                }
                break;

            case R.id.login_register:
                //注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_tvwechat:
                // WeChat login continues asynchronously in event() once a WXLoginEvent arrives.
                wechatAutho();
                break;
            case R.id.login_tvqq:
                qqLogin();
                break;
        }
    }

    /**
     * 获取验证码的方法
     */
    private void getQuickPin() {
        // Sends the phone number to the SENDMSG endpoint. On success it starts the countdown. On
        // fail it re-enables get-PIN.
        NetRequest request = new NetRequest();
        progress.show();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", loginEtPhone.getText().toString());//手机
        params.put("FormType", "6");
        request.upLoadData(RequestConfig.SENDMSG, params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                //成功了以后拿到返回结果
                progress.dismiss();
                showToast("验证码发送成功");
                //开始验证码的倒计时
                loginTvgetpin.setEnabled(false);
                // The first tick goes out immediately, so "60" appears at once and later ticks
                // follow each second.
                mHandler.sendEmptyMessage(PIN_TIMER);
            }

            @Override
            public void login(String error) {
                // The login callback only dismisses and toasts. The button stays enabled because
                // it was never disabled on this path.
                progress.dismiss();
                showToast(error);
            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                // Re-enables get-PIN so the user can retry at once.
                loginTvgetpin.setEnabled(true);
                showToast(error);
            }
        });
    }

    /**
     * 普通登录检查数据
     *
     * @return
     */
    private boolean checkNormalData() {
        // Checks the phone first and returns on the first failure, so only one toast shows at a
        // time.
        if (!LD_StringUtil.isMobilePhone(loginEtPhone.getText().toString())) {
            showToast("请正确输入手机号");
            return false;
        }

        if (LD_StringUtil.ischeckEmpty(loginEtPass.getText().toString())) {
            showToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 是否是快速登录的通道
     */
    private boolean isLoginQuick = false;

    /**
     * 快捷登录检查数据
     *
     * @return
     */
    private boolean checkQuicData() {
        // Same order as checkNormalData. Only the empty-field message differs.
        if (!LD_StringUtil.isMobilePhone(loginEtPhone.getText().toString())) {
            showToast("请正确输入手机号");
            return false;
        }

        if (LD_StringUtil.ischeckEmpty(loginEtPass.getText().toString())) {
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * 快速登录请求
     */
    private void quickLogin() {
        // Unlike userLogin, the PIN is sent exactly as typed, with no hashing.
        NetRequest request = new NetRequest();
        progress.show();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", loginEtPhone.getText().toString());
        params.put("UserPin", loginEtPass.getText().toString());

        //请求成功以后就会返回一个实体
        request.queryModel(RequestConfig.QUICKLOGIN, LoginModel.class, params, new NetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                // Storage comes first: the model goes to preferences and the BaseApplication
                // static, and the token to preferences. Then refresh events are posted for other
                // screens, and finish hands RESULT_OK to the caller.
                progress.dismiss();
                //①登陆成功以后存储用户实体
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                //②存储Token
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);

                //发送出去提示更新
                EventBus.getDefault().post(new EMloginEvent());
                //设置首页好友变化事件
                EventBus.getDefault().post(new AddContactRefreshEvent());
                //设置首页消息更新事件
                EventBus.getDefault().post(new UpdateMessageNumber());
                //设置首页购物车更新事件
                EventBus.getDefault().post(new MainCartNumEvent());
                //设置购物车更新事件
                EventBus.getDefault().post(new RefreshCartEvent());
                //设置我的喜欢更新事件
                EventBus.getDefault().post(new MineRefreshLikeEvent());
                //登录完成
                setResult(RESULT_OK);
                // finish comes last, after setResult, so the caller receives RESULT_OK.
                finish();
            }

            @Override
            public void login(String error) {

            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                showToast(error);
            }
        });
    }

    /**
     * 正常登录请求
     */
    private void userLogin() {
        NetRequest request = new NetRequest();
        progress.show();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", loginEtPhone.getText().toString());
        // Only the MD5 of the password bytes is sent. getBytes uses the platform default charset.
        params.put("UserPass", LD_StringUtil.getMD5(loginEtPass.getText().toString().getBytes()));
        request.queryModel(RequestConfig.USERLOGIN, LoginModel.class, params, new NetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                progress.dismiss();
                //①登陆成功以后存储用户实体
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                //②存储Token
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                // setResult comes before the event posts here, but still before finish, so the
                // caller sees RESULT_OK just as in quickLogin.
                setResult(RESULT_OK);

                //发送出去提示更新
                EventBus.getDefault().post(new EMloginEvent());
                //设置首页好友变化事件
                EventBus.getDefault().post(new AddContactRefreshEvent());
                //设置首页消息更新事件
                EventBus.getDefault().post(new UpdateMessageNumber());
                //设置首页购物车更新事件
                EventBus.getDefault().post(new MainCartNumEvent());
                //设置购物车更新事件
                EventBus.getDefault().post(new RefreshCartEvent());
                //设置我的喜欢更新事件
                EventBus.getDefault().post(new MineRefreshLikeEvent());
                //登录完成
                finish();
            }

            @Override
            public void login(String error) {

            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                showToast(error);
            }
        });
    }

    /**
     * 微信授权登录
     */
    private void wechatAutho() {
        // registerApp runs before sendReq so the WeChat SDK knows the app id for this request.
        api = WXAPIFactory.createWXAPI(this, AppConstant.WX_APPID);
        api.registerApp(AppConstant.WX_APPID);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechatAuto";
        req.transaction = AppConstant.WECHATTRANSACTION_LOGOIN;
        // The authorization code comes back later as a WXLoginEvent handled in event(), not as a
        // return value.
        api.sendReq(req);
    }

    /**
     * 处理微信授权返回的事件
     *
     * @param event
     */
    @Override
    public void event(BaseEvent event) {
        // Only WXLoginEvent is handled. All other BaseEvent types are ignored here.
        if (event instanceof WXLoginEvent) {
            //用微信授权返回的code获取AccessToken
            String code = ((WXLoginEvent) event).code;
            requestAccessToken(code);
        }
    }

    /**
     * 获取AccessToken
     *
     * @param code
     */
    private void requestAccessToken(String code) {
        progress.show();
        String url = AppConstant.WX_HOST + "sns/oauth2/access_token?" +
                "appid=" + AppConstant.WX_APPID + "&secret=" + AppConstant.WX_APPSECRET + "&code=" + code + "&grant_type=authorization_code";

        //创建请求实例
        Request request = new Request.Builder().url(url).build();
        //创建请求任务
        Call call = OkHttpManager.getInstance().newCall(request);
        // OkHttp runs these callbacks on a worker thread. Results are therefore relayed through
        // tokenHandler, whose callback runs on the main thread where views and the dialog can be
        // touched.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast("获取");
                tokenHandler.sendEmptyMessage(TOKEN_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into a String on the worker thread. Parsing happens later
                // in tokenHandler.
                String resp = response.body().string();
                Message msg = new Message();
                msg.what = TOKEN_SUCCESS;
                msg.obj = resp;
                tokenHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Main-thread relay for the token request. TOKEN_SUCCESS carries the raw JSON string in
     * msg.obj, and TOKEN_FAIL carries nothing.
     */
    private Handler tokenHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TOKEN_SUCCESS: {
                    // The openid from WeChat's JSON goes to requestcheckBind. The key WXOpenID
                    // selects the WeChat endpoint and names the request parameter.
                    WechatLoginModel entity = new Gson().fromJson(msg.obj.toString(), WechatLoginModel.class);
                    requestcheckBind(entity.openid, "WXOpenID");
                    // The dialog is dismissed right after the bind check starts, so that check
                    // runs with no dialog shown.
                    progress.dismiss();
                    break;
                }
                case TOKEN_FAIL: {
                    showToast("授权失败!");
                    progress.dismiss();
                    break;
                }
            }
            return false;
        }
    });

    /**
     * 通过第三方ID获取登录实体或者判定是否需要绑定手机
     *
     * @param openid 第三方使用openid
     * @param key    两者状态WXOpenID为微信，QQOpenID为QQ
     */
    private void requestcheckBind(final String openid, final String key) {
        //①判断请求的是那个#微信or QQ的key
        String cmd;
        // Any key other than WXOpenID goes to the QQ endpoint.
        if (key.equals("WXOpenID")) {
            cmd = RequestConfig.WXLOGIN;
        } else {
            cmd = RequestConfig.QQLOGIN;
        }
        //②进行请求
        NetRequest netRequest = new NetRequest();
        Map<String, Object> params = new HashMap<>();
        // The key doubles as the parameter name, so WeChat sends WXOpenID and QQ sends QQOpenID.
        params.put(key, openid);
        netRequest.queryModel(cmd, WeChatBindModel.class, params, new NetRequest.OnQueryModelListener<WeChatBindModel>() {
            @Override
            public void success(WeChatBindModel entity) {
                progress.dismiss();
                // IsBind 0 means the account already has a phone. It is stored just like a phone
                // login, but only three refresh events are posted.
                if (entity.IsBind == 0) {//直接登录
                    LD_PreferencesUtil.setObject("loginModel", entity.Customer);
                    BaseApplication.loginModel = entity.Customer;
                    //返回的就是Token
                    LD_PreferencesUtil.saveStringData("Token", entity.Customer.LoginToken);
                    //发送出去提示更新
                    EventBus.getDefault().post(new EMloginEvent());
                    //设置首页好友变化事件
                    EventBus.getDefault().post(new AddContactRefreshEvent());
                    //设置我的喜欢更新事件
                    EventBus.getDefault().post(new MineRefreshLikeEvent());
                    setResult(RESULT_OK);
                    finish();
                } else {//跳转绑定手机
                    progress.dismiss();
                    // Otherwise the key and openid go to BindPhoneActivity. Its RESULT_OK is
                    // handled in onActivityResult under REQUEST_BINDPHONE.
                    Intent bindIntent = new Intent(mContext, BindPhoneActivity.class);
                    bindIntent.putExtra("key", key);
                    bindIntent.putExtra("value", openid);
                    startActivityForResult(bindIntent, REQUEST_BINDPHONE);
                }
            }

            @Override
            public void login(String error) {
                progress.dismiss();
            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                showToast(error);
            }
        });
    }

    /**
     * Overrides only onComplete. Error and cancel use BaseUiListener's versions, which dismiss the
     * dialog and toast.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        public void onComplete(Object response) {
            // The cast expects the SDK's response to be a JSONObject.
            JSONObject jsonResponse = (JSONObject) response;
            try {
                // The value under access_token is what is sent to requestcheckBind under the key
                // QQOpenID.
                String token = jsonResponse.getString("access_token");
                requestcheckBind(token, "QQOpenID");
            } catch (JSONException e) {
                // If the field is missing, the dialog is dismissed and the user told authorization
                // failed. No request is sent.
                progress.dismiss();
                showToast("授权失败");
                e.printStackTrace();
            }
        }
    };

    /**
     * Default QQ callbacks. Each one dismisses the progress dialog shown in qqLogin and shows a
     * toast.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            progress.dismiss();
            showToast("授权成功");
        }

        @Override
        public void onError(UiError e) {
            progress.dismiss();
            showToast("授权失败");
        }

        @Override
        public void onCancel() {
            progress.dismiss();
            showToast("取消授权");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful phone binding finishes this screen too, passing RESULT_OK back to whoever
        // opened it.
        if (requestCode == REQUEST_BINDPHONE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        //QQ登录回调的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

        // super is always called, including after the early finish above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending ticks stops the countdown handler from updating views after the
        // activity is destroyed.
        mHandler.removeMessages(PIN_TIMER);
        super.onDestroy();
    }
}
