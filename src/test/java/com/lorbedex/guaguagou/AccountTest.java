package com.lorbedex.guaguagou;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.activity.BindPhoneActivity;
import com.lorbedex.guaguagou.activity.ForgetPassActivity;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.RegisterActivity;
import com.lorbedex.guaguagou.activity.WebActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.model.LoginModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: register, log in (password, SMS code, QQ), passwords, profile, settings, QR code. */
public class AccountTest extends AppTestCase {

    @Test
    public void registerWithTheSmsCodeThenLogInAsTheNewUser() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.mine_head_ll);
        LoginActivity login = (LoginActivity) follow(main);
        click(login, R.id.login_register);
        RegisterActivity register = (RegisterActivity) follow(login);

        click(register, R.id.register_info);
        WebActivity terms = (WebActivity) follow(register);
        assertEquals("注册协议", ((TextView) terms.findViewById(R.id.common_title)).getText().toString());
        assertEquals(AppConstant.YHZCXY, shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

        type(register, R.id.register_etPhone, "13900000009");
        click(register, R.id.register_tvgetpin);
        waitForRequest("User/Sendmsg");
        assertEquals("验证码获取成功", toast());
        type(register, R.id.register_etPin, sentCode("13900000009"));
        type(register, R.id.register_etPass, "abc123");
        type(register, R.id.register_etPassAgain, "abc123");
        click(register, R.id.register_ll_chk);
        click(register, R.id.register_tvregister);
        waitForRequest("User/Userregister");
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        assertEquals(md5("abc123"), server().store.userByMobile("13900000009").get("Password").getAsString());

        type(login, R.id.login_etPhone, "13900000009");
        type(login, R.id.login_etPass, "abc123");
        click(login, R.id.login_tvlogin);
        waitFor("login", () -> BaseApplication.loginModel != null);
        assertEquals("13900000009", BaseApplication.loginModel.Mobile);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithPasswordKeepsTheLoginAndTheMineTabShowsTheUser() {
        login("13800000002");
        assertEquals("阿瓜", LD_PreferencesUtil.<LoginModel>getObject("loginModel").NickName);
        assertEquals(BaseApplication.loginModel.LoginToken, LD_PreferencesUtil.getStringData("Token", ""));
        assertEquals("2", server().store.sessions.get(BaseApplication.loginModel.LoginToken));
        MainActivity main = mineTab();
        waitForRequest("User/Mycenter");
        assertTrue(texts(main.findViewById(R.id.fragmentsview)).contains("阿瓜"));
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_rlnormal);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_tvgetpin).getVisibility());
        type(login, R.id.login_etPhone, "13800000001");
        click(login, R.id.login_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(login, R.id.login_etPass, sentCode("13800000001"));
        click(login, R.id.login_tvlogin);
        waitFor("quick login", () -> BaseApplication.loginModel != null);
        assertEquals("小呱", BaseApplication.loginModel.NickName);
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqLoginOfANewQqAccountBindsAPhoneThenLogsInDirectly() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        Tencent.completeNext(new JSONObject().put("access_token", "qq-7"));
        click(login, R.id.login_tvqq);
        waitForRequest("User/Qqlogin");
        BindPhoneActivity bind = (BindPhoneActivity) follow(login);
        type(bind, R.id.bindphone_hone, "13800000001");
        click(bind, R.id.bindphone_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(bind, R.id.bindphone_etPin, sentCode("13800000001"));
        type(bind, R.id.bindphone_pass, "123456");
        click(bind, R.id.bindphone_bind);
        waitForRequest("User/Bindqq");
        assertEquals("小呱", BaseApplication.loginModel.NickName);
        assertTrue(bind.isFinishing());
        assertEquals("qq-7", server().store.userByMobile("13800000001").get("QQOpenID").getAsString());

        logOut();
        LoginActivity again = launch(LoginActivity.class);
        Tencent.completeNext(new JSONObject().put("access_token", "qq-7"));
        click(again, R.id.login_tvqq);
        waitFor("QQ login", () -> BaseApplication.loginModel != null);
        assertEquals("小呱", BaseApplication.loginModel.NickName);
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forgetpass);
        ForgetPassActivity forget = (ForgetPassActivity) follow(login);
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.common_title)).getText().toString());
        type(forget, R.id.forgetpass_etPhone, "13800000002");
        click(forget, R.id.forgetpass_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(forget, R.id.forgetpass_etPin, sentCode("13800000002"));
        type(forget, R.id.forgetpass_etPass, "newpass");
        type(forget, R.id.forgetpass_etPassAgain, "newpass");
        click(forget, R.id.forgetpass_tvforgetpass);
        waitForRequest("User/Findpass");
        assertEquals("修改成功，请前往登录", toast());
        assertEquals(md5("newpass"), server().store.userByMobile("13800000002").get("Password").getAsString());
    }

    // ---- helpers

    private MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_persion);
        idle();
        return main;
    }

    /** Clicks as a user does: ButterKnife takes the next click only after the looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the backend stand-in "sent" to the phone. */
    private static String sentCode(String mobile) {
        JsonObject sms = server().store.find("smsCodes", "Mobile", mobile);
        return sms.get("Code").getAsString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.notice)).getText().toString();
    }

    private static String md5(String text) {
        return LD_StringUtil.getMD5(text.getBytes());
    }

    private void logOut() {
        BaseApplication.loginModel = null;
        LD_PreferencesUtil.removeData("Token");
    }
}
