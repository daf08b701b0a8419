/*
 * Screen for changing the account's mobile number: the user enters a new number, requests a
 * verification code, then submits both with the title bar's right button. getPin checks the
 * number, posts it to SENDMSG, and on success disables the code button and starts a countdown
 * driven by messages to mHandler. onrightClick validates the input, and updateUser posts the
 * number and code to SETMYINFO. On success it updates the global login model and returns the
 * changed key and value to the caller as the activity result.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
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
 * 类的用途：修改手机
 */

public class PersonChangePhoneActivity extends BaseTitleActivity {

    /**
     * Seconds left in the countdown; it is reset to 60 when it reaches zero so the next code
     * request starts a fresh countdown.
     */
    private int count = 60;
    private static final int PIN_TIMER = 1;


    @BindView(R.id.register_tvgetpin)
    TextView registerTvgetpin;
    @BindView(R.id.register_etPhone)
    EditText registerEtPhone;
    @BindView(R.id.register_etPin)
    EditText registerEtPin;


    /**
     * Each PIN_TIMER message shows the current count, decrements it and reschedules itself one
     * second later. The label therefore shows 60 down to 1, and the 61st message, about 60 seconds
     * after the request, restores the button.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PIN_TIMER) {
                if (count > 0) {
                    registerTvgetpin.setText(String.format(getString(R.string.register_pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(PIN_TIMER, 1000);
                } else {
                    count = 60;
                    registerTvgetpin.setEnabled(true);
                    registerTvgetpin.setText(getString(R.string.login_pin_getpin));
                }
            }
            // Returning false means the message is not marked handled, so the Handler's own
            // handleMessage also runs.
            return false;
        }
    });


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changephone);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("修改手机");
        tv_right.setText("修改");
    }

    /**
     * The code button's click is bound here; super.onClick still runs so the base class can handle
     * its own views.
     */
    @OnClick({R.id.register_tvgetpin})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.register_tvgetpin:
                getPin();
                break;
        }


    }

    @Override
    protected void onrightClick() {
        // Submits only when the number passes the mobile check and the code field is not empty.
        if (checkData()) {
            updateUser("Mobile", registerEtPhone.getText().toString());
        }
    }

    private boolean checkData() {
        if (!LD_StringUtil.isMobilePhone(registerEtPhone.getText().toString())) {
            showToast(getString(R.string.register_check_phonetoast));
            return false;
        } else if (registerEtPin.getText().toString().equals("")) {
            showToast("请输入验证码");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The key is sent as the parameter name together with the entered code under "UserPin". The
     * same key and value go back to the caller in the result intent.
     */
    private void updateUser(final String key, final String value) {
        NetRequest request = new NetRequest();
        Map<String, Object> pms = new HashMap<>();
        pms.put(key, value);
        pms.put("UserPin", registerEtPin.getText().toString());
        progress.show();
        request.upLoadData(RequestConfig.SETMYINFO, pms, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                Intent intent = new Intent();
                intent.putExtra("key", key);
                intent.putExtra("value", value);
                // Keeps the cached login user's UserName in step with the new number.
                BaseApplication.loginModel.UserName=registerEtPhone.getText().toString();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                // A response that requires login sends the user to the login screen, whereas
                // getPin only shows the message.
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }

    /**
     * 去服务器获取验证码
     */
    public void getPin() {
        if (!LD_StringUtil.isMobilePhone(registerEtPhone.getText().toString())) {
            showToast(getString(R.string.register_check_phonetoast));

        } else {
            NetRequest request = new NetRequest();
            progress.show();
            Map<String, Object> map = new HashMap<>();
            map.put("Mobile", registerEtPhone.getText().toString());
            map.put("FormType", "2");
            request.upLoadData(RequestConfig.SENDMSG, map, new NetRequest.OnUploadListener() {
                @Override
                public void success() {
                    progress.dismiss();
                    showToast("验证码获取成功");
                    // The button stays disabled while the countdown runs, which blocks repeated
                    // code requests; the handler re-enables it at zero.
                    registerTvgetpin.setEnabled(false);
                    mHandler.sendEmptyMessage(PIN_TIMER);
                }

                @Override
                public void login(String message) {
                    progress.dismiss();
                    showToast(message);
                }

                @Override
                public void fail(String message) {
                    progress.dismiss();
                    showToast(message);

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued ticks stops the handler from touching the views after the activity
        // is destroyed.
        mHandler.removeMessages(PIN_TIMER);
        super.onDestroy();
    }
}
