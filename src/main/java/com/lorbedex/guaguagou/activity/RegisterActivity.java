/*
 * Handles account sign-up: it validates the form, requests an SMS code for the entered phone, runs
 * a 60-second resend countdown on the code button, and posts the registration. The countdown lives
 * in mHandler, which re-posts PIN_TIMER to itself once a second and shares the count field;
 * onDestroy cuts that chain. Clicks are routed by view id in onClick, and the agreement state is
 * kept in isChecked because the tapped row is a plain layout, not a CheckBox.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.AppConstant;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.guaguagou.util.StatusBarUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseTitleActivity {

    @BindView(R.id.register_etPhone)
    EditText registerEtPhone;
    @BindView(R.id.register_etPin)
    EditText registerEtPin;
    @BindView(R.id.register_etPass)
    EditText registerEtPass;
    @BindView(R.id.register_etPassAgain)
    EditText registerEtPassAgain;
    @BindView(R.id.register_parentcode)
    EditText registerCode;
    @BindView(R.id.register_img)
    ImageView registerImg;
    @BindView(R.id.register_ll_chk)
    LinearLayout registerLlChk;
    @BindView(R.id.register_tvgetpin)
    TextView registerTvgetpin;
    @BindView(R.id.register_tvregister)
    TextView registerTvregister;
    /**
     * Toggled by taps on the agreement row; registration is refused while it is false.
     */
    private boolean isChecked = false;
    /**
     * Seconds left on the code button; reset to 60 when the countdown ends so the next run starts
     * full.
     */
    private int count = 60;

    private static final int PIN_TIMER = 1;


    /**
     * Each PIN_TIMER message shows the current count, lowers it and posts itself again a second
     * later. Starting from 60, the button reads 60, then 59, down to 1. The message that finds 0
     * re-enables the button with its normal text, about sixty seconds after the start.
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
            // Returning false lets the Handler's own handleMessage run too; that method is not
            // overridden here.
            return false;
        }
    });

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        StatusBarUtil.immersive(this);

    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        iv_back.setImageResource(R.mipmap.top_back_2);
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued PIN_TIMER stops the self-reposting chain, so no tick touches the
        // button after the activity is gone.
        mHandler.removeMessages(PIN_TIMER);
        super.onDestroy();
    }


    @OnClick({R.id.register_tvgetpin, R.id.register_tvregister, R.id.register_ll_chk, R.id.register_info})
    @Override
    public void onClick(View view) {
        // The base class sees the click before the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.register_tvgetpin:
                getPin();

                break;
            case R.id.register_tvregister:
                // Nothing is sent unless every check in checkData passes.
                if (checkData()) {
                    registerUser();
                }


                break;
            case R.id.register_ll_chk:
                isChecked = !isChecked;
                if (isChecked) {
                    registerImg.setImageResource(R.mipmap.check_box_selected);

                } else {

                    registerImg.setImageResource(R.mipmap.check_box_default);

                }

                break;
            case R.id.register_info:
                Intent intent = new Intent(RegisterActivity.this, WebActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("weburl", AppConstant.YHZCXY);
                startActivity(intent);
                break;
        }
    }

    public void getPin() {
        String phone = registerEtPhone.getText().toString();
        // The phone format is checked here, before any request, whereas checkData only checks that
        // fields are filled.
        if (!LD_StringUtil.isMobilePhone(phone)) {
            showToast(getString(R.string.register_check_phonetoast));
        } else {
            NetRequest netRequest = new NetRequest<>();
            progress.show();
            Map<String, Object> params = new HashMap<>();
            params.put("Mobile", registerEtPhone.getText().toString());
            params.put("FormType", "1");

            netRequest.upLoadData(RequestConfig.SENDMSG, params, new NetRequest.OnUploadListener() {
                @Override
                public void success() {
                    progress.dismiss();
                    showToast("验证码获取成功");
                    // The button is disabled for the countdown; only the handler's final tick
                    // re-enables it.
                    registerTvgetpin.setEnabled(false);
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
                    registerTvgetpin.setEnabled(false);
                    mHandler.sendEmptyMessage(PIN_TIMER);
                    showToast(msg);
                }
            });

        }
    }

    /**
     * Checks run in order and stop at the first problem, so only one toast shows: empty phone,
     * empty code, empty password, empty confirmation, the two passwords differing, then the
     * unticked agreement.
     */
    private boolean checkData() {
        if (registerEtPhone.getText().toString().equals("")) {
            showToast(getString(R.string.register_phone_hint));
            return false;
        } else if (registerEtPin.getText().toString().equals("")) {
            showToast(getString(R.string.register_pin_hint));
            return false;
        } else if (registerEtPass.getText().toString().equals("")) {
            showToast(getString(R.string.register_pass_new));
            return false;
        } else if (registerEtPassAgain.getText().toString().equals("")) {
            showToast(getString(R.string.register_pass_again));
            return false;
        } else if (!registerEtPass.getText().toString().equals(registerEtPassAgain.getText().toString())) {
            showToast("两次密码输入不一致");
            return false;
        } else if (!isChecked) {
            showToast("请阅读《用户协议》");
            return false;
        }
        return true;
    }


    public void registerUser() {

        NetRequest upload = new NetRequest<>();
        progress.show();
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", registerEtPhone.getText().toString());
        // The password is sent as the result of LD_StringUtil.getMD5 over its bytes; the
        // confirmation field is only compared locally and is never sent.
        params.put("UserPass", LD_StringUtil.getMD5(registerEtPass.getText().toString().getBytes()));
        params.put("UserPin", registerEtPin.getText().toString());
        // ParentCode is sent even when left blank.
        params.put("ParentCode", registerCode.getText().toString());
        upload.upLoadData(RequestConfig.USERREGISTER, params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                //注册成功
                progress.dismiss();
                showToast("注册成功");
                // On success the screen closes itself.
                finish();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
            }

            @Override
            public void fail(String msg) {
                //注册失败
                progress.dismiss();
                showToast(msg);
            }
        });
    }
}
