/*
 * Drives the account screens end to end under Robolectric. Each test launches activities, types
 * into fields and clicks views, then waits for named server requests. It then checks toasts,
 * screen text, the static BaseApplication.loginModel, saved preferences and the records in the
 * server's store. SMS codes are read back from the store's smsCodes records, so a test that needs
 * one first clicks "get code" and waits for User/Sendmsg. QQ answers are queued with
 * Tencent.completeNext before the click, while WeChat answers are delivered afterwards through
 * WXEntryActivity.onResp. Screens opened for a result are fed back with returnResult.
 */
package com.lorbedex.guaguagou;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorbedex.guaguagou.activity.AddressListActivity;
import com.lorbedex.guaguagou.activity.BindPhoneActivity;
import com.lorbedex.guaguagou.activity.CitySelectActivity;
import com.lorbedex.guaguagou.activity.ForgetPassActivity;
import com.lorbedex.guaguagou.activity.JoinUSActivity;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.activity.PersonActivity;
import com.lorbedex.guaguagou.activity.PersonEditActivity;
import com.lorbedex.guaguagou.activity.PersonInfoExtraActivity;
import com.lorbedex.guaguagou.activity.PersonInterestSelectActivity;
import com.lorbedex.guaguagou.activity.PersonQRCodeActivity;
import com.lorbedex.guaguagou.activity.RegisterActivity;
import com.lorbedex.guaguagou.activity.ServiceWebActivity;
import com.lorbedex.guaguagou.activity.SettingActivity;
import com.lorbedex.guaguagou.activity.WebActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.model.LoginModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.wxapi.WXEntryActivity;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: register, log in (password, SMS code, QQ, WeChat), passwords, profile, settings, QR code. */
public class AccountTest extends AppTestCase {

    @Test
    public void registerWithTheSmsCodeThenLogInAsTheNewUser() {
        MainActivity main = mineTab();
        // While nobody is logged in, the head area opens the login screen; the cast below fails if
        // anything else was started.
        click(main, R.id.mine_head_ll);
        LoginActivity login = (LoginActivity) follow(main);
        click(login, R.id.login_register);
        RegisterActivity register = (RegisterActivity) follow(login);

        click(register, R.id.register_info);
        WebActivity terms = (WebActivity) follow(register);
        assertEquals("注册协议", text(terms, R.id.common_title));
        // The terms page loads AppConstant.YHZCXY, and the WebView shadow reports the last URL it
        // was asked to load.
        assertEquals(AppConstant.YHZCXY, shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

        type(register, R.id.register_etPhone, "13900000009");
        click(register, R.id.register_tvgetpin);
        // The toast only appears once the server has answered, so the wait must come before
        // reading it.
        waitForRequest("User/Sendmsg");
        assertEquals("验证码获取成功", toast());
        // sentCode reads the code the send request stored for this number; read before the send,
        // it would find no record and throw.
        type(register, R.id.register_etPin, sentCode("13900000009"));
        type(register, R.id.register_etPass, "abc123");
        type(register, R.id.register_etPassAgain, "abc123");
        click(register, R.id.register_ll_chk);
        click(register, R.id.register_tvregister);
        waitForRequest("User/Userregister");
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // The server keeps the MD5 of the password, computed here with the same
        // LD_StringUtil.getMD5 the app uses.
        assertEquals(md5("abc123"), server().store.userByMobile("13900000009").get("Password").getAsString());

        // Registering finished only the register screen, so the same login screen instance is
        // still there to log in with.
        type(login, R.id.login_etPhone, "13900000009");
        type(login, R.id.login_etPass, "abc123");
        click(login, R.id.login_tvlogin);
        // Login completes asynchronously, so this polls until loginModel is set instead of
        // asserting straight away.
        waitFor("login", () -> BaseApplication.loginModel != null);
        assertEquals("13900000009", BaseApplication.loginModel.Mobile);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithPasswordKeepsTheLoginAndTheMineTabShowsTheUser() {
        login("13800000002");
        // The login is kept in preferences: the model under "loginModel" and its token under
        // "Token".
        assertEquals("阿瓜", LD_PreferencesUtil.<LoginModel>getObject("loginModel").NickName);
        assertEquals(BaseApplication.loginModel.LoginToken, LD_PreferencesUtil.getStringData("Token", ""));
        // The server's sessions map each token to a customer id; 13800000002 is customer "2".
        assertEquals("2", server().store.sessions.get(BaseApplication.loginModel.LoginToken));
        MainActivity main = mineTab();
        waitForRequest("User/Mycenter");
        // texts gathers the strings shown in the tab's fragment container, which includes the
        // nickname once User/Mycenter has answered.
        assertTrue(texts(main.findViewById(R.id.fragmentsview)).contains("阿瓜"));
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        // login_rlnormal switches to code mode: the get-code button appears and the password field
        // then takes the SMS code, as typed below.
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
        // completeNext queues the answer for the next Tencent login, so it must be set before the
        // QQ button is clicked.
        Tencent.completeNext(new JSONObject().put("access_token", "qq-7"));
        click(login, R.id.login_tvqq);
        waitForRequest("User/Qqlogin");
        // An open id the server does not know leads to the bind-phone screen instead of a login.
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
        // The bind screen finished with a result; handing it to the login screen is what makes
        // that screen finish too.
        returnResult(login, bind);
        assertTrue(login.isFinishing());
        // The QQ access_token given to the SDK is what ends up stored as the user's QQOpenID.
        assertEquals("qq-7", server().store.userByMobile("13800000001").get("QQOpenID").getAsString());

        // Only the local login is cleared; the server still links "qq-7" to this user, so the
        // second QQ login below goes straight in with no binding.
        logOut();
        LoginActivity again = launch(LoginActivity.class);
        Tencent.completeNext(new JSONObject().put("access_token", "qq-7"));
        click(again, R.id.login_tvqq);
        waitFor("QQ login", () -> BaseApplication.loginModel != null);
        assertEquals("小呱", BaseApplication.loginModel.NickName);
        assertTrue(again.isFinishing());
    }

    @Test
    public void wechatLoginOfANewWechatAccountBindsAPhoneThenLogsInDirectly() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_tvwechat);
        // The WeChat answer comes after the click, because the click sends the request through the
        // SDK and WeChat replies later through WXEntryActivity.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-7");
        waitForRequest("User/Wxlogin");
        BindPhoneActivity bind = (BindPhoneActivity) follow(login);
        type(bind, R.id.bindphone_hone, "13800000001");
        click(bind, R.id.bindphone_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(bind, R.id.bindphone_etPin, sentCode("13800000001"));
        type(bind, R.id.bindphone_pass, "123456");
        click(bind, R.id.bindphone_bind);
        waitForRequest("User/Bindwechat");
        assertEquals("小呱", BaseApplication.loginModel.NickName);
        returnResult(login, bind);
        assertTrue(login.isFinishing());
        // the OAuth stand-in's openid for the code
        assertEquals("openid-wx-7", server().store.userByMobile("13800000001").get("WXOpenID").getAsString());

        close(login);
        logOut();
        LoginActivity again = launch(LoginActivity.class);
        click(again, R.id.login_tvwechat);
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-7");
        // The second WeChat login with the same code finds the bound openid and logs in without
        // the bind screen.
        waitFor("WeChat login", () -> BaseApplication.loginModel != null);
        assertEquals("小呱", BaseApplication.loginModel.NickName);
        assertTrue(again.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_forgetpass);
        ForgetPassActivity forget = (ForgetPassActivity) follow(login);
        assertEquals("忘记密码", text(forget, R.id.common_title));
        // Opening the screen starts no further activity on its own.
        assertNull(shadowOf(forget).getNextStartedActivity());
        type(forget, R.id.forgetpass_etPhone, "13800000002");
        click(forget, R.id.forgetpass_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(forget, R.id.forgetpass_etPin, sentCode("13800000002"));
        type(forget, R.id.forgetpass_etPass, "newpass");
        type(forget, R.id.forgetpass_etPassAgain, "newpass");
        click(forget, R.id.forgetpass_tvforgetpass);
        waitForRequest("User/Findpass");
        assertEquals("修改成功，请前往登录", toast());
        // The new password replaces the old hash in the store.
        assertEquals(md5("newpass"), server().store.userByMobile("13800000002").get("Password").getAsString());
    }

    @Test
    public void wechatLoginWithoutTheWechatAppOrCancelledGoesNowhere() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_tvwechat);
        // the served SDK finds no WeChat app and says so in its log; nothing is opened or asked
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(login).getNextStartedActivity());
        // a cancelled authorization asks for no token (its progress would show)
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertNull(ShadowDialog.getLatestDialog());
        // An empty server log shows that no request at all was made after the cancel.
        assertTrue(server().log.isEmpty());
        assertNull(BaseApplication.loginModel);
    }

    @Test
    public void setPayPasswordFromSettingsWithTheSmsCode() {
        login("13800000001");
        SettingActivity setting = settings();
        click(setting, R.id.setting_setpaypass);
        ForgetPassActivity pay = (ForgetPassActivity) follow(setting);
        assertEquals("设置支付密码", text(pay, R.id.common_title));
        // The phone field is filled from the logged-in user, which is why no number is typed
        // before asking for the code.
        assertEquals("13800000001", text(pay, R.id.forgetpass_etPhone));
        click(pay, R.id.forgetpass_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(pay, R.id.forgetpass_etPin, sentCode("13800000001"));
        type(pay, R.id.forgetpass_etPass, "135790");
        type(pay, R.id.forgetpass_etPassAgain, "135790");
        click(pay, R.id.forgetpass_tvforgetpass);
        waitForRequest("User/Setpaypass");
        assertEquals("设置成功", toast());
        // The pay password is stored as an MD5 hash, like the login password.
        assertEquals(md5("135790"), server().store.userByMobile("13800000001").get("PayPassword").getAsString());
    }

    @Test
    public void avatarPickedIsCompressedAndUploaded() throws Exception {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_rlHeader);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.actionsheet_items)).getChildAt(1).performClick();
        // The action-sheet item chosen above starts the image picker; its intent is captured here
        // and reused to launch ImageGridActivity with a selection.
        Intent pick = shadowOf(person).getNextStartedActivity();
        File picture = new File(app().getFilesDir(), "picked.png");
        // A 64×64 RGB PNG written to the app's files dir plays the picked picture.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        // EXTRAS_IMAGES carries the selection; returning the picker's result makes PersonActivity
        // compress and upload it as User/Setmyinfo1.
        pick.putExtra(ImageGridActivity.EXTRAS_IMAGES, new ArrayList<>(List.of(item)));
        returnResult(person, launch(ImageGridActivity.class, pick));
        waitForRequest("User/Setmyinfo1");
        assertEquals("上传成功", toast());
        String head = server().store.userByMobile("13800000001").get("HeadPic").getAsString();
        // Customer 1's avatar paths begin "head/1_"; the path itself is the failure message.
        assertTrue(head, head.startsWith("head/1_"));
        byte[] uploaded = server().store.files.get(head);
        // the picked PNG went up as the compressed JPEG
        assertEquals(0xFFD8, (uploaded[0] & 0xff) << 8 | uploaded[1] & 0xff);
        assertEquals(head, BaseApplication.loginModel.HeadPic);
    }

    @Test
    public void nicknameSignatureSexAndBirthdayAreSavedAndShownOnReopening() {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_llNick);
        PersonEditActivity edit = (PersonEditActivity) follow(person);
        // The editor opens holding the current nickname.
        assertEquals("小呱", text(edit, R.id.person_edit));
        type(edit, R.id.person_edit, "大呱");
        // common_right is the save action of the editor screens used in these tests.
        click(edit, R.id.common_right);
        waitForRequest("User/Setmyinfo");
        assertEquals("修改成功", toast());
        // Returning the editor's result is what updates the nickname shown on the profile.
        returnResult(person, edit);
        assertEquals("大呱", text(person, R.id.person_tvNick));
        assertEquals("大呱", BaseApplication.loginModel.NickName);

        click(person, R.id.person_llSign);
        PersonEditActivity sign = (PersonEditActivity) follow(person);
        type(sign, R.id.person_edit, "今天也要开心");
        click(sign, R.id.common_right);
        // The signature editor finishes once its save is answered, so finishing is the signal to
        // wait for.
        waitFor("signature saved", sign::isFinishing);

        click(person, R.id.person_llSex);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.actionsheet_items)).getChildAt(1).performClick();
        // The sex label changes at once, but the save is asynchronous, hence the wait on the store
        // below.
        assertEquals("女", text(person, R.id.person_tvSex));
        waitFor("sex saved", () -> "女".equals(server().store.userByMobile("13800000001").get("Sex").getAsString()));
        assertEquals("今天也要开心", server().store.userByMobile("13800000001").get("Signature").getAsString());

        click(person, R.id.person_llBirth);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so (1992, 2, 3) is 3 March, which the app sends
        // and shows unpadded as "1992-3-3".
        date.updateDate(1992, 2, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("birthday saved", () -> "1992-3-3".equals(server().store.userByMobile("13800000001").get("Birthday").getAsString()));

        // A fresh profile screen reads from the server, proving the values were saved and not only
        // shown.
        PersonActivity again = profile();
        assertEquals("大呱", text(again, R.id.person_tvNick));
        assertEquals("女", text(again, R.id.person_tvSex));
        assertEquals("1992-3-3", text(again, R.id.person_tvBirth));
    }

    @Test
    public void incomePickedFromTheServersOptionsIsSavedAndShownChosen() {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_llIncome);
        PersonInfoExtraActivity income = (PersonInfoExtraActivity) follow(person);
        assertEquals("收入", text(income, R.id.common_title));
        RecyclerView list = income.findViewById(R.id.rv_personinfoextra);
        // The four income options come from the server; position 2 is the one stored as "5千-1万".
        waitFor("options", () -> list.getAdapter().getItemCount() == 4);
        clickItem(list, 2);
        click(income, R.id.common_right);
        waitForRequest("User/Setmyinfo");
        assertTrue(income.isFinishing());
        assertEquals("5千-1万", server().store.userByMobile("13800000001").get("Income").getAsString());
        returnResult(person, income);

        click(person, R.id.person_llIncome);
        RecyclerView again = ((Activity) follow(person)).findViewById(R.id.rv_personinfoextra);
        waitFor("options", () -> again.getAdapter().getItemCount() == 4);
        // Runs pending layout so the view holder at position 2 exists before it is read.
        idle();
        TextView chosen = again.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.personextraitem_tilte);
        // Compound drawables are ordered left, top, right, bottom, so index 2 is the tick on the
        // right that marks the saved choice.
        assertTrue(chosen.getCompoundDrawables()[2] != null);
    }

    @Test
    public void interestsAddedToTheChosenOnesAreSaved() {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_llInterest);
        PersonInterestSelectActivity interests = (PersonInterestSelectActivity) follow(person);
        // This user starts with two of the five allowed interests.
        waitFor("interests", () -> "2/5".equals(text(interests, R.id.personinterest_selectcount)));
        clickItem(interests.findViewById(R.id.personinterest_totalinterest), 2);
        assertEquals("3/5", text(interests, R.id.personinterest_selectcount));
        click(interests, R.id.common_right);
        waitForRequest("User/Setmyinfo");
        assertTrue(interests.isFinishing());
        // The chosen interests are stored as their names joined with commas, including a trailing
        // one.
        assertEquals("旅行,美食,摄影,", server().store.userByMobile("13800000001").get("Interest").getAsString());
    }

    @Test
    public void cityPickedProvinceCityAreaIsSavedAndShown() {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_llArea);
        CitySelectActivity city = (CitySelectActivity) follow(person);
        RecyclerView list = city.findViewById(R.id.cityselect_list);
        // The server offers two provinces; position 1 is 浙江省, which has one city.
        waitFor("provinces", () -> list.getAdapter().getItemCount() == 2);
        clickItem(list, 1);
        waitFor("cities", () -> "浙江省".equals(text(city, R.id.cityselect_city)) && list.getAdapter().getItemCount() == 1);
        clickItem(list, 0);
        waitFor("areas", () -> "浙江省杭州市".equals(text(city, R.id.cityselect_city)));
        // The areas of the chosen city come from User/Province, so this waits for it before
        // picking.
        waitForRequest("User/Province");
        clickItem(list, 0);
        // Picking an area ends the selection and finishes the screen with its result.
        assertTrue(city.isFinishing());
        returnResult(person, city);
        assertEquals("浙江省杭州市", text(person, R.id.person_tvArea));
        waitFor("city saved", () -> "杭州市".equals(server().store.userByMobile("13800000001").get("CityName").getAsString()));
        // The province is stored as its code and the city by name.
        assertEquals("330000", server().store.userByMobile("13800000001").get("Province").getAsString());
    }

    @Test
    public void cityPickerGoesOnAfterAFailedRequest() {
        // While silent is set, the province load fails, which shows up as one toast.
        server().silent = true;
        CitySelectActivity city = launch(CitySelectActivity.class);
        RecyclerView list = city.findViewById(R.id.cityselect_list);
        waitFor("provinces failed", () -> ShadowToast.shownToastCount() == 1);
        server().silent = false;
        // cityselect_delete loads the provinces again, this time with the server answering.
        click(city, R.id.cityselect_delete);
        waitFor("provinces", () -> list.getAdapter().getItemCount() == 2);

        server().silent = true;
        clickItem(list, 1);
        waitFor("cities failed", () -> ShadowToast.shownToastCount() == 2);
        server().silent = false;
        // After the failed city load the provinces are still listed, so position 1 is the same
        // province again.
        clickItem(list, 1);
        waitFor("cities", () -> list.getAdapter().getItemCount() == 1);
        // one step back from the cities is the provinces
        city.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back from the city level restores the two provinces and keeps the screen open instead of
        // closing it.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(!city.isFinishing());
    }

    @Test
    public void changePhoneFromTheProfile() {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_llPhone);
        // The change-phone screen reuses the register layout's field ids.
        Activity change = follow(person);
        type(change, R.id.register_etPhone, "13900000005");
        click(change, R.id.register_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(change, R.id.register_etPin, sentCode("13900000005"));
        click(change, R.id.common_right);
        waitFor("phone changed", change::isFinishing);
        // The new number now belongs to customer 1, not to a new user.
        assertEquals("1", server().store.userByMobile("13900000005").get("CustomerID").getAsString());
        // The logged-in model picks up the new number as its UserName.
        assertEquals("13900000005", BaseApplication.loginModel.UserName);
        assertEquals("13900000005", text(profile(), R.id.person_tvPhone));
    }

    @Test
    public void anIncompleteProfileAsksToBeCompleted() {
        // Blanking Birthday before login makes the profile count as incomplete.
        server().store.userByMobile("13800000002").addProperty("Birthday", "");
        login("13800000002");
        mineTab();
        // The check popup appears asynchronously after the mine tab loads.
        waitFor("check popup", () -> shadowOf(app()).getLatestPopupWindow() != null);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView items = popup.findViewById(R.id.recycler_info);
        assertEquals(6, items.getAdapter().getItemCount());
        // The popup's button sends the user to the profile screen.
        popup.findViewById(R.id.tv_checkinfo).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void accountShowsThePhoneAndWhetherQqAndWechatAreBound() {
        // A non-empty QQOpenID shows as bound; the WeChat id left at its default shows as not
        // bound.
        server().store.userByMobile("13800000001").addProperty("QQOpenID", "qq-1");
        login("13800000001");
        SettingActivity setting = settings();
        click(setting, R.id.setting_acount);
        Activity account = follow(setting);
        waitForRequest("User/Queryuserinfo");
        waitFor("account", () -> "13800000001".equals(text(account, R.id.account_phone)));
        assertEquals("已绑定", text(account, R.id.account_qq));
        assertEquals("未绑定", text(account, R.id.account_wechat));
    }

    @Test
    public void settingsPagesCacheAndVersion() throws Exception {
        File cached = new File(app().getCacheDir(), "cached.bin");
        // 4096 bytes in the cache dir are shown as 4096 / 1024 = "4.00KB"; after clearing, "0KB".
        Files.write(cached.toPath(), new byte[4096]);
        login("13800000001");
        SettingActivity setting = settings();
        waitFor("cache size", () -> "4.00KB".equals(text(setting, R.id.setting_memeryvalue)));
        click(setting, R.id.setting_llmemery);
        waitFor("cache cleared", () -> "0KB".equals(text(setting, R.id.setting_memeryvalue)));
        assertTrue(!cached.exists());

        click(setting, R.id.setting_version);
        waitForRequest("User/Appversion");
        // The Appversion reply means no newer version, hence this toast.
        assertEquals("当前已是最新版本", toast());

        click(setting, R.id.setting_abountus);
        WebActivity about = (WebActivity) follow(setting);
        assertEquals("关于我们", text(about, R.id.common_title));
        assertEquals(AppConstant.ABOUT_US, shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
        click(setting, R.id.setting_contactus);
        // Contact us only starts an activity carrying the URL in "weburl", so the intent is
        // checked instead of following it.
        assertEquals(AppConstant.CONTACT_US, shadowOf(setting).getNextStartedActivity().getStringExtra("weburl"));
        click(setting, R.id.setting_changepass);
        assertEquals("修改密码", text(follow(setting), R.id.common_title));
        click(setting, R.id.setting_address);
        assertEquals(AddressListActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutClearsTheLoginAndTheMineTabShowsLoggedOut() {
        login("13800000001");
        SettingActivity setting = settings();
        click(setting, R.id.setting_loginout);
        // Logging out clears the login synchronously, so no wait is needed before these checks.
        assertNull(BaseApplication.loginModel);
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
        assertTrue(setting.isFinishing());
        MainActivity main = mineTab();
        // Logged out, the mine tab shows the login prompt instead of a user.
        assertTrue(texts(main.findViewById(R.id.fragmentsview)).contains("点我登录"));
    }

    @Test
    public void myQrCodeFromTheMineTabAndItsShare() throws Exception {
        login("13800000001");
        MainActivity main = mineTab();
        // The QR code path comes from User/Queryuserinfo, so the click must wait for it.
        waitForRequest("User/Queryuserinfo");
        click(main, R.id.mine_img_qr_code);
        PersonQRCodeActivity qr = (PersonQRCodeActivity) follow(main);
        // The user's QR code path travels to the QR screen as the "QRCode" extra.
        assertEquals("qrcode/1b.png", qr.getIntent().getStringExtra("QRCode"));
        assertEquals("小呱", text(qr, R.id.wechat_nick));

        click(qr, R.id.common_person);
        View share = shadowOf(app()).getLatestPopupWindow().getContentView();
        share.findViewById(R.id.share_wechat).performClick();
        // With no WeChat or QQ app present, those shares fail with a toast; QQ zone succeeds only
        // because an answer was queued just before.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.share_qq).performClick();
        assertEquals("分享失败：未安装QQ", ShadowToast.getTextOfLatestToast());
        Tencent.completeNext(new JSONObject());
        share.findViewById(R.id.share_qzone).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        PersonActivity person = profile();
        click(person, R.id.ll_qrcode);
        assertEquals("qrcode/1b.png", shadowOf(person).getNextStartedActivity().getStringExtra("QRCode"));
    }

    @Test
    public void mineTabPageEntries() {
        login("13800000001");
        MainActivity main = mineTab();
        click(main, R.id.mine_service);
        ServiceWebActivity service = (ServiceWebActivity) follow(main);
        assertEquals("客服", text(service, R.id.common_title));
        assertEquals(app().getString(R.string.keFu_webUrl), shadowOf((WebView) service.findViewById(R.id.webview)).getLastLoadedUrl());
        click(main, R.id.mine_join);
        JoinUSActivity join = (JoinUSActivity) follow(main);
        assertEquals(AppConstant.JOIN_US, shadowOf((WebView) join.findViewById(R.id.webview)).getLastLoadedUrl());
        click(main, R.id.mine_guide);
        // The guide entry only starts an activity with the URL in "weburl".
        assertEquals(app().getString(R.string.guideUrl), shadowOf(main).getNextStartedActivity().getStringExtra("weburl"));
        click(main, R.id.mine_question);
        WebActivity question = (WebActivity) follow(main);
        assertEquals("常见问题", text(question, R.id.common_title));
        assertEquals(app().getString(R.string.questionUrl), shadowOf((WebView) question.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // ---- the checks the account screens make, and refusals from the server

    @Test
    public void registerRefusesABadPhoneDifferentPasswordsAndAWrongCode() {
        RegisterActivity register = launch(RegisterActivity.class);
        // A seven-digit number fails the screen's own check, so no request is sent.
        type(register, R.id.register_etPhone, "1380000");
        click(register, R.id.register_tvgetpin);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.register_etPhone, "13800000001");
        click(register, R.id.register_tvgetpin);
        waitForRequest("User/Sendmsg");
        // The server refuses to send a code to an already registered number.
        assertEquals("该手机号已注册", toast());

        type(register, R.id.register_etPhone, "13900000009");
        type(register, R.id.register_etPin, "000000");
        type(register, R.id.register_etPass, "abc123");
        type(register, R.id.register_etPassAgain, "abc124");
        click(register, R.id.register_ll_chk);
        click(register, R.id.register_tvregister);
        // The mismatch is caught on the screen; only after it is fixed does the server see
        // "000000" and reject it as not the sent code.
        assertEquals("两次密码输入不一致", toast());
        type(register, R.id.register_etPassAgain, "abc123");
        click(register, R.id.register_tvregister);
        waitForRequest("User/Userregister");
        assertEquals("验证码错误", toast());
        // None of the refused attempts created the user.
        assertNull(server().store.userByMobile("13900000009"));
    }

    @Test
    public void loginRefusesABadPhoneAWrongPasswordAndAWrongCode() {
        LoginActivity login = launch(LoginActivity.class);
        // "12345" fails the local phone check before any request.
        type(login, R.id.login_etPhone, "12345");
        type(login, R.id.login_etPass, "123456");
        click(login, R.id.login_tvlogin);
        assertEquals("请正确输入手机号", toast());
        type(login, R.id.login_etPhone, "13800000001");
        type(login, R.id.login_etPass, "654321");
        click(login, R.id.login_tvlogin);
        waitForRequest("User/Userlogin");
        assertEquals("手机号或密码错误", toast());

        click(login, R.id.login_rlnormal);
        // The phone field still holds 13800000001 from above; no code was ever sent, so the server
        // rejects "000000".
        type(login, R.id.login_etPass, "000000");
        click(login, R.id.login_tvlogin);
        waitForRequest("User/Quicklogin");
        assertEquals("验证码错误", toast());
        assertNull(BaseApplication.loginModel);
        // After all refusals nobody is logged in and the login screen stays open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void qqLoginNotDoneAndBindingWithAWrongPasswordAreRefused() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // With no Tencent answer queued, the authorization fails and nothing reaches the server.
        click(login, R.id.login_tvqq);
        assertEquals("授权失败", toast());
        assertTrue(server().log.isEmpty());

        Tencent.completeNext(new JSONObject().put("access_token", "qq-8"));
        click(login, R.id.login_tvqq);
        waitForRequest("User/Qqlogin");
        BindPhoneActivity bind = (BindPhoneActivity) follow(login);
        type(bind, R.id.bindphone_hone, "13800000002");
        click(bind, R.id.bindphone_tvgetpin);
        waitForRequest("User/Sendmsg");
        type(bind, R.id.bindphone_etPin, sentCode("13800000002"));
        type(bind, R.id.bindphone_pass, "wrong1");
        click(bind, R.id.bindphone_bind);
        waitForRequest("User/Bindqq");
        assertEquals("密码错误", toast());
        // The wrong password leaves the user's QQOpenID at its empty default.
        assertEquals("", server().store.userByMobile("13800000002").get("QQOpenID").getAsString());
    }

    @Test
    public void profileEditorsRefuseEmptyInputATakenPhoneAndAWrongCode() {
        login("13800000001");
        PersonActivity person = profile();
        click(person, R.id.person_llNick);
        PersonEditActivity edit = (PersonEditActivity) follow(person);
        // An empty nickname is refused on the screen itself.
        type(edit, R.id.person_edit, "");
        click(edit, R.id.common_right);
        assertEquals("请输入昵称", toast());

        click(person, R.id.person_llPhone);
        Activity change = follow(person);
        type(change, R.id.register_etPhone, "13800000002");
        type(change, R.id.register_etPin, "123456");
        click(change, R.id.common_right);
        waitForRequest("User/Setmyinfo");
        // The server refuses a number another user holds, and customer 1 keeps the old one.
        assertEquals("该手机号已被使用", toast());
        assertEquals("13800000001", server().store.userById("1").get("Mobile").getAsString());

        // the new phone is taken only with the code sent to it
        type(change, R.id.register_etPhone, "13900000006");
        click(change, R.id.register_tvgetpin);
        waitForRequest("User/Sendmsg");
        // Clears the recorded requests so the log holds only what the following submit sends.
        server().log.clear();
        // "1" is not the code sent to 13900000006, so the change is refused.
        type(change, R.id.register_etPin, "1");
        click(change, R.id.common_right);
        waitForRequest("User/Setmyinfo");
        assertEquals("验证码错误", toast());
        assertEquals("13800000001", server().store.userById("1").get("Mobile").getAsString());
    }

    @Test
    public void payPasswordMustBeSixDigits() {
        login("13800000001");
        SettingActivity setting = settings();
        click(setting, R.id.setting_setpaypass);
        ForgetPassActivity pay = (ForgetPassActivity) follow(setting);
        type(pay, R.id.forgetpass_etPin, "123456");
        // Four digits fail the screen's six-digit rule before any request, so PayPassword stays
        // empty.
        type(pay, R.id.forgetpass_etPass, "1357");
        type(pay, R.id.forgetpass_etPassAgain, "1357");
        click(pay, R.id.forgetpass_tvforgetpass);
        assertEquals("支付密码必须是六位数字", toast());
        assertEquals("", server().store.userByMobile("13800000001").get("PayPassword").getAsString());
    }

    // ---- helpers

    private SettingActivity settings() {
        // Opens settings through the gear on the mine tab.
        MainActivity main = mineTab();
        click(main, R.id.mine_img_set);
        return (SettingActivity) follow(main);
    }

    /** The profile screen from the mine tab, once it shows the user's info. */
    private PersonActivity profile() {
        MainActivity main = mineTab();
        click(main, R.id.mine_head_ll);
        PersonActivity person = (PersonActivity) follow(main);
        // Waits until the phone label is filled, which marks the user's info as loaded.
        waitFor("profile", () -> !text(person, R.id.person_tvPhone).isEmpty());
        return person;
    }

    /** Hands the result of a screen opened for a result back to the screen that opened it. */
    private static void returnResult(Activity from, Activity done) {
        // Delivers done's result code and data under the intent done was started with, then runs
        // the looper so the opener's result handler executes.
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    private static void clickItem(RecyclerView list, int position) {
        // Runs pending layout first so the view holder exists, and afterwards so the click's work
        // is done before the test goes on.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        // Works for EditText as well, since it extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MainActivity mineTab() {
        // Each call launches a new MainActivity and selects the mine tab.
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_persion);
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
        // Takes the smsCodes record for this number; the get below throws if no code was stored.
        JsonObject sms = server().store.find("smsCodes", "Mobile", mobile);
        return sms.get("Code").getAsString();
    }

    private static String toast() {
        // The app's toasts carry a custom view, so their text is read from its R.id.notice label.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.notice)).getText().toString();
    }

    private static String md5(String text) {
        // getBytes uses the platform default charset, which is enough for the ASCII passwords used
        // here.
        return LD_StringUtil.getMD5(text.getBytes());
    }

    /**
     * Plays WeChat answering the login request: WeChat calls the app's WXEntryActivity back with
     * its response. The SDK's handleIntent takes only intents WeChat itself sent (its token and
     * checksum), so the response is handed to the activity's handler.
     */
    private void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // WXEntryActivity is launched plainly and given the response directly; it finishes after
        // handling it, as asserted below.
        WXEntryActivity entry = launch(WXEntryActivity.class);
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    private void logOut() {
        // Only the in-memory login and the Token preference are cleared; the server's records,
        // including bindings, stay as they are.
        BaseApplication.loginModel = null;
        LD_PreferencesUtil.removeData("Token");
    }
}
