/*
 * Shows a full-screen sign-in popup whose button posts SIGNIN through NetRequest with an empty
 * parameter map. The result comes back through OnUploadListener: success turns the button into a
 * disabled 已签到 label, while the login and fail callbacks show the message passed to them. The
 * close view only dismisses, and the signed state lives in this instance's button, so a new
 * SignPopWindow starts enabled again.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;

/**
 * 每日签到弹窗：点击签到提交 SIGNIN，成功后按钮变为已签到
 */
public class SignPopWindow extends PopupWindow {

    private Activity context;
    private View myView;
    private TextView tvSign;

    public SignPopWindow(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.pop_sign, null);
        tvSign = myView.findViewById(R.id.sign_btn);
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userSign();
            }
        });
        myView.findViewById(R.id.sign_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(myView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Clipping is disabled so the window may extend past the screen bounds, and the 0x40000000
        // background is a partly transparent black backdrop behind the content.
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x40000000));
    }

    private void userSign() {
        new NetRequest().upLoadData(RequestConfig.SIGNIN, new HashMap<String, Object>(), new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                tvSign.setText("已签到");
                // With the button disabled after success, this instance can send no further SIGNIN
                // requests.
                tvSign.setEnabled(false);
                Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void login(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
