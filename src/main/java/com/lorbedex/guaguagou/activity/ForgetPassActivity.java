/*
 * Runs two flows on one form: resetting the login password with an SMS code when type is not 1,
 * and setting a six-digit payment password when type is 1, which requires login. initViews reads
 * type and title from the intent. In payment mode it locks the phone field to the logged-in number
 * and limits both password fields to six digits. The code button validates the phone and calls
 * getPin, whose success starts a countdown through mHandler. The submit button runs checkData and
 * then setPayPass or changePass, depending on type.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码+设置支付密码，
 */
public class ForgetPassActivity extends BaseTitleActivity {


    @BindView(R.id.forgetpass_rltop)
    RelativeLayout forgetpassRltop;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.forgetpass_etPhone)
    EditText forgetpassEtPhone;
    @BindView(R.id.forgetpass_etPin)
    EditText forgetpassEtPin;
    @BindView(R.id.forgetpass_tvgetpin)
    TextView forgetpassTvgetpin;
    @BindView(R.id.forgetpass_etPass)
    EditText forgetpassEtPass;
    @BindView(R.id.forgetpass_etPassAgain)
    EditText forgetpassEtPassAgain;
    @BindView(R.id.forgetpass_tvforgetpass)
    TextView forgetpassTvforgetpass;

    private static final int PIN_TIMER = 1;
    /**
     * Seconds left in the code countdown. It is reset to 60 when it reaches zero, so the next
     * request starts fresh.
     */
    private int count = 60;
    /**
     * Holds -1 until initViews copies the intent's type. A value of 1 selects the payment password
     * flow, and any other value selects the login password reset.
     */
    private int type = -1;
    /**
     * Each PIN_TIMER message shows count, decrements it and posts itself again after 1000 ms.
     * Starting at 60, the label shows 60 down to 1. The message that finds count at 0 resets it
     * and re-enables the button, about 60 seconds after the code was sent.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PIN_TIMER:
                    if (count > 0) {
                        forgetpassTvgetpin.setText(String.format(getString(R.string.register_pin_time), count));
                        count--;
                        mHandler.sendEmptyMessageDelayed(PIN_TIMER, 1000);
                    } else {
                        count = 60;
                        forgetpassTvgetpin.setEnabled(true);
                        forgetpassTvgetpin.setText(getString(R.string.login_pin_getpin));
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_findpass);
    }

    /**
     * Entry point for the payment flow. type lets initViews pick the mode, and title replaces the
     * default heading.
     */
    public static void actionToMeForSetPayPass(Context context, String title, int type) {
        context.startActivity(new Intent(context, ForgetPassActivity.class).putExtra("title", title).putExtra("type", type));
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        // Reads the extra directly because the type field is not set yet at this point.
        if (getIntent().getIntExtra("type", -1) == 1) {//忘记密码时用户未登录，只有设置支付密码需要登录
            checkLogin();
        }
        iv_back.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        tv_title.setText(title == null ? "忘记密码" : title);
        iv_back.setImageResource(R.mipmap.top_back_2);
        // Payment mode changes the form only when the logged-in model has a phone number;
        // otherwise the fields keep their login-password setup.
        if (type == 1 && BaseApplication.loginModel.Mobile != null) {
            forgetpassEtPhone.setText(BaseApplication.loginModel.Mobile);
            forgetpassEtPhone.setEnabled(false);
            forgetpassEtPass.setHint("请输入六位支付密码");
            forgetpassEtPassAgain.setHint("请再次输入六位支付密码");
            // The length filter caps input at six characters and setPayPass rejects fewer than
            // six, so together they admit exactly six digits.
            forgetpassEtPass.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            forgetpassEtPass.setInputType(InputType.TYPE_CLASS_NUMBER );
            forgetpassEtPassAgain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            forgetpassEtPassAgain.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    @OnClick({R.id.forgetpass_tvgetpin, R.id.forgetpass_tvforgetpass})
    public void onClick(View view) {
        // The base handler runs first; then the two ids bound here are handled.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.forgetpass_tvgetpin:
                // The phone format is checked only before a code is requested. Submitting checks
                // only that the phone field is not empty.
                if (!LD_StringUtil.isMobilePhone(forgetpassEtPhone.getText().toString())) {
                    showToast(getString(R.string.register_check_phonetoast));
                } else {
                    getPin();
                }
                break;
            case R.id.forgetpass_tvforgetpass:
                if (checkData()) {
                    if (type == 1) {
                        setPayPass();
                    } else {
                        changePass();
                    }
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getPin() {
        NetRequest netRequest = new NetRequest();
        progress.show();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", forgetpassEtPhone.getText().toString());
        // The FormType sent with the code request is chosen by type, so the request differs
        // between the two flows.
        map.put("FormType", type == 1 ? "8" : "2");
        netRequest.upLoadData(RequestConfig.SENDMSG, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("验证码获取成功");
                // The button stays disabled until the countdown ends. If the request fails, the
                // button stays enabled so the user can try again.
                forgetpassTvgetpin.setEnabled(false);
                mHandler.sendEmptyMessage(PIN_TIMER);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Checks the phone, code, password and repeated password in that order, then whether the two
     * passwords match. It shows a toast and returns false at the first problem, so only one
     * message appears per tap.
     */
    private boolean checkData() {
        if (forgetpassEtPhone.getText().toString().equals("")) {
            showToast(getString(R.string.register_phone_hint));
            return false;
        }
        if (forgetpassEtPin.getText().toString().equals("")) {
            showToast(getString(R.string.register_pin_hint));
            return false;
        }
        if (forgetpassEtPass.getText().toString().equals("")) {
            showToast(getString(R.string.register_pass_new));
            return false;
        }
        if (forgetpassEtPassAgain.getText().toString().equals("")) {
            showToast(getString(R.string.register_pass_again));
            return false;
        }
        if (!forgetpassEtPass.getText().toString().equals(forgetpassEtPassAgain.getText().toString())) {
            showToast("两次密码输入不一致");
            return false;
        }
        return true;
    }

    /**
     * (设置支付密码)
     */
    public void setPayPass() {
        if(forgetpassEtPass.getText().toString().length()<6){
            showToast("支付密码必须是六位数字");
            return;
        }
        NetRequest netRequest = new NetRequest();
        progress.show();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", forgetpassEtPhone.getText().toString());
        // Only the MD5 digest of the password is sent. It is computed from the string's bytes in
        // the platform default charset.
        map.put("PayPass", LD_StringUtil.getMD5(forgetpassEtPass.getText().toString().getBytes()));
        map.put("UserPin", forgetpassEtPin.getText().toString());
        netRequest.upLoadData(RequestConfig.SETPAYPASS, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("设置成功");
                finish();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * (忘记登录密码——修改)
     */
    public void changePass() {
        NetRequest netRequest = new NetRequest();
        progress.show();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", forgetpassEtPhone.getText().toString());
        map.put("NewUserPass", LD_StringUtil.getMD5(forgetpassEtPass.getText().toString().getBytes()));
        map.put("UserPin", forgetpassEtPin.getText().toString());
        netRequest.upLoadData(RequestConfig.FINDPASS, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("修改成功，请前往登录");
                // After a reset the user is sent to the login screen and this screen is closed.
                gotoLoginNoResult();
                finish();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message stops the countdown from touching views after the activity
        // is gone.
        mHandler.removeMessages(PIN_TIMER);
        super.onDestroy();
    }
}
