package com.lorbedex.guaguagou.activity;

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
import com.lorbedex.guaguagou.event.AddContactRefreshEvent;
import com.lorbedex.guaguagou.event.EMloginEvent;
import com.lorbedex.guaguagou.model.LoginModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.LD_StringUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneActivity extends BaseTitleActivity {

    private static final int PIN_TIMER = 1;
    @BindView(R.id.bindphone_hone)
    EditText bindphoneHone;
    @BindView(R.id.bindphone_tvgetpin)
    TextView bindphoneTvgetpin;
    @BindView(R.id.bindphone_etPin)
    EditText bindphoneEtPin;
    @BindView(R.id.bindphone_pass)
    EditText bindphonePass;
    @BindView(R.id.bindphone_bind)
    TextView bindphoneBind;
    /**
     * Seconds left on the countdown. It goes back to 60 when it reaches zero, so the next code
     * request starts a full countdown.
     */
    private int count = 60;
    // Counts the pin button down once per second, then re-enables it
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == PIN_TIMER) {
                // Each message shows count, decrements it and schedules the next message one
                // second later. The display runs 60, 59, … 1, and the message that finds count at
                // 0 resets it and re-enables the button about sixty seconds after the first.
                if (count > 0) {
                    bindphoneTvgetpin.setText(String.format(getString(R.string.register_pin_time), count));
                    count--;
                    mHandler.sendEmptyMessageDelayed(PIN_TIMER, 1000);
                } else {
                    count = 60;
                    bindphoneTvgetpin.setEnabled(true);
                    bindphoneTvgetpin.setText(getString(R.string.login_pin_getpin));
                }
            }
            return false;
        }
    });

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bindphone);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        iv_back.setImageResource(R.mipmap.top_back_2);

    }

    @OnClick({R.id.bindphone_bind, R.id.bindphone_tvgetpin})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bindphone_bind:
                if (checkData()) {
                    bindPhone();
                }
                break;
            case R.id.bindphone_tvgetpin:
                getPin();
                break;
        }
    }

    /**
     * Checks only that phone, code and password are non-empty. The phone format is checked only
     * when a code is requested.
     */
    private boolean checkData() {
        if (bindphoneHone.getText().toString().equals("")) {
            showToast(getString(R.string.register_phone_hint));
            return false;
        }
        if (bindphoneEtPin.getText().toString().equals("")) {
            showToast(getString(R.string.register_pin_hint));
            return false;
        }
        if (bindphonePass.getText().toString().equals("")) {
            showToast(getString(R.string.register_pass_new));
            return false;
        }
        return true;

    }

    public void getPin() {
        // No request is sent when LD_StringUtil.isMobilePhone rejects the number.
        if (!LD_StringUtil.isMobilePhone(bindphoneHone.getText().toString())) {
            showToast(getString(R.string.register_check_phonetoast));
            return;
        }
        NetRequest<LoginModel> netRequest = new NetRequest<>();
        progress.show();
        Map<String, Object> map = new HashMap<>();
        map.put("Mobile", bindphoneHone.getText().toString());
        // FormType is 4 when key is WXOpenID and 5 otherwise. The same key test picks the endpoint
        // in bindPhone.
        if (getIntent().getStringExtra("key").equals("WXOpenID")) {
            map.put("FormType", "4");
        } else {
            map.put("FormType", "5");
        }
        netRequest.upLoadData(RequestConfig.SENDMSG, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showToast("验证码获取成功");
                // The button is disabled before the countdown starts, so no second request can be
                // sent until the handler re-enables it.
                bindphoneTvgetpin.setEnabled(false);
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
                bindphoneTvgetpin.setEnabled(false);
                mHandler.sendEmptyMessage(PIN_TIMER);
                showToast(msg);

            }
        });
    }

    private void bindPhone() {
        NetRequest<LoginModel> netRequest = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        String url;
        if (getIntent().getStringExtra("key").equals("WXOpenID")) {
            url = RequestConfig.BINDWECHAT;

        } else {
            url = RequestConfig.BINDQQ;
        }
        // The extra's key doubles as the request parameter name, so with key WXOpenID the value is
        // sent under WXOpenID.
        map.put(getIntent().getStringExtra("key"), getIntent().getStringExtra("value"));
        map.put("Mobile", bindphoneHone.getText().toString());
        map.put("UserPin", bindphoneEtPin.getText().toString());
        // Only the MD5 hash of the password is sent. It is computed over the string's bytes in the
        // platform's default charset.
        map.put("UserPass", LD_StringUtil.getMD5(bindphonePass.getText().toString().getBytes()));
        progress.show();
        netRequest.queryModel(url, LoginModel.class, map, new NetRequest.OnQueryModelListener<LoginModel>() {
            @Override
            public void success(LoginModel loginModel) {
                progress.dismiss();
                // The model is stored through LD_PreferencesUtil and in BaseApplication.loginModel
                // before the events are posted, so subscribers already see the new login.
                LD_PreferencesUtil.setObject("loginModel", loginModel);
                BaseApplication.loginModel = loginModel;
                EventBus.getDefault().post(new EMloginEvent());
                EventBus.getDefault().post(new AddContactRefreshEvent());
                LD_PreferencesUtil.saveStringData("Token", loginModel.LoginToken);
                setResult(RESULT_OK);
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
        // Removes pending countdown messages so the handler stops updating the pin button after
        // the activity is destroyed.
        mHandler.removeMessages(PIN_TIMER);
        super.onDestroy();
    }
}
