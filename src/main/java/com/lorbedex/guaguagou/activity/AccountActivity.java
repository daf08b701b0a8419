/*
 * Shows the signed-in user's phone number and whether QQ and WeChat are bound. initViews sets the
 * title, prepares the progress dialog and starts the user-info query. The query callback does one
 * of three things: it stores the returned model and fills the three text views, it sends the user
 * to login when the server asks for that, or it shows the error message. The progress dialog is
 * shown before the request and dismissed in each of the three callbacks.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;

//账号管理
public class AccountActivity extends BaseTitleActivity {

    @BindView(R.id.account_phone)
    TextView accountPhone;
    @BindView(R.id.account_qq)
    TextView accountQq;
    @BindView(R.id.account_wechat)
    TextView accountWechat;

    /**
     * Set only in the success callback, and initUserInfo reads it right after that assignment.
     */
    private UserModel model;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account);
    }

    @Override
    protected void initViews() {
        tv_title.setText("账号管理");
        // Runs before requestUserInfo, which shows progress as soon as it starts.
        initProgressView("请稍后");

        requestUserInfo();
    }

    private void requestUserInfo() {
        NetRequest<UserModel> modelNetRequest = new NetRequest<>();
        progress.show();
        // The request sends an empty parameter map.
        modelNetRequest.queryModel(RequestConfig.QUERYUSERINFO, UserModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel tObject) {
                progress.dismiss();
                model=tObject;
                initUserInfo();
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }

    private void initUserInfo() {
        accountPhone.setText(model.Mobile);
        // An empty OpenID counts as unbound, and any other value counts as bound.
        if (!model.QQOpenID.equals("")){
            accountQq.setText("已绑定");
        }else {
            accountQq.setText("未绑定");
        }
        if (!model.WXOpenID.equals("")){
            accountWechat.setText("已绑定");
        }else {
            accountWechat.setText("未绑定");
        }
    }
}
