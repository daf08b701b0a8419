/*
 * Offers three ways to add a friend: opening the user's own QR code page, scanning a code with the
 * camera, and a phone-number search popup. On start it asks the chat SDK for the contact list from
 * the server and keeps it in usernames. A scan first passes a camera permission check, then opens
 * the capture screen. Its result comes back through onActivityResult, which turns either a
 * register link or a JSON payload into a mobile, nickname and avatar, and then opens that person's
 * moments page.
 */
package com.lorbedex.guaguagou.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CustomerModel;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.widget.SearchFriendPopupWindow;
import com.lorbedex.netrequest.NetRequest;
import com.google.gson.Gson;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.List;

//添加好友
public class AddFriendActivity extends BaseTitleActivity {

    @BindView(R.id.addfriend_qrcode)
    LinearLayout addfriendQrcode;
    @BindView(R.id.addfriend_scan)
    LinearLayout addfriendScan;
    @BindView(R.id.addfriend_search)
    TextView addfriendSearch;
    /**
     * Request code that ties the capture screen's result back to onActivityResult.
     */
    private static final int REQ_CODE = 1230;

    /**
     * Contact usernames from the server, filled in by the callback registered in initViews.
     */
    List<String> usernames;

    /**
     * Created on the first search tap and reused after that, so its placeholder is set only once.
     */
    SearchFriendPopupWindow searchPopupWindow;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addfriend);
    }

    @Override
    protected void initViews() {
        tv_title.setText("添加好友");
        initProgressView("请稍后");

        // Fetched with the SDK's async call, off the UI thread. On an error, usernames stays null.
        EMClient.getInstance().contactManager().aysncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                usernames = value;
                Log.i("usernames", usernames.toString());
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.i("usernames", error + errorMsg);
            }
        });
    }

    @Override
    @OnClick({R.id.addfriend_qrcode, R.id.addfriend_scan, R.id.addfriend_search})
    public void onClick(View view) {
        // Lets the base class handle the click before the cases below.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.addfriend_qrcode://二维码
                Intent intent = new Intent(this, PersonQRCodeActivity.class);
                // Passes the logged-in user's QRCode2 value, nickname and avatar from the shared
                // login model.
                intent.putExtra("QRCode", BaseApplication.loginModel.QRCode2);
                intent.putExtra("NickName", BaseApplication.loginModel.NickName);
                intent.putExtra("HeadPic", BaseApplication.loginModel.HeadPic);
                startActivity(intent);
                break;
            case R.id.addfriend_scan://扫一扫
                // The callback reports whether the camera permission was granted, and only a grant
                // starts the capture screen for a result.
                LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                    @Override
                    public void result(boolean isSuccess) {
                        if (isSuccess) {
                            Intent intent = new Intent(AddFriendActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, REQ_CODE);
                        } else {
                            showToast("请前往设置开启相机权限");
                        }
                    }
                }, AddFriendActivity.this, Manifest.permission.CAMERA);

                break;
            case R.id.addfriend_search://搜索用户
                if (searchPopupWindow == null) {
                    searchPopupWindow = new SearchFriendPopupWindow(this);
                    searchPopupWindow.setPlaceholder("请输入手机号");
                }
                searchPopupWindow.showAtLocation(addfriendSearch, Gravity.TOP, 0, 0);
                break;
        }
    }

    private void searchUser() {
        NetRequest<CustomerModel> modelNetRequest = new NetRequest<>();
        modelNetRequest.queryModel(RequestConfig.VOTELIST, CustomerModel.class, params, new NetRequest.OnQueryModelListener<CustomerModel>() {
            @Override
            public void success(CustomerModel tObject) {

            }

            @Override
            public void login(String message) {

            }

            @Override
            public void fail(String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a scan that did not return RESULT_OK, goes to the base class.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            final Bundle bundle = data.getExtras();
            if (null != bundle) {
                // The capture screen puts the decoded text under the key codedContent.
                String result = bundle.getString("codedContent");
                // A registration link carries the phone number as its last 11 characters.
                if (result.contains("https://customer.shop.example/Shop/Register/")) {
                    // For example, a link ending in /Register/12345678901 gives the mobile
                    // 12345678901.
                    String mobile = result.substring(result.length() - 11);//获取手机号
                    Intent intent = new Intent(this, PersonMomentsActivity.class);
                    // The link gives no name or avatar, so empty strings are passed and only the
                    // mobile is set.
                    intent.putExtra("nickName", "");
                    intent.putExtra("header", "");
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                } else {
                    try {
                        // Any other text is parsed as JSON into a QRCodeModel, and any exception
                        // while parsing or reading its fields goes to the catch.
                        QRCodeModel codeModel = new Gson().fromJson(result, QRCodeModel.class);
                        Intent intent = new Intent(this, PersonMomentsActivity.class);
                        intent.putExtra("nickName", codeModel.NickName);
                        intent.putExtra("header", codeModel.HeadPic);
                        intent.putExtra("mobile", codeModel.Mobile);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Text that is neither a register link nor usable JSON is shown as-is in a
                        // dialog whose single button only closes it.
                        LD_DialogUtil.showDialog(AddFriendActivity.this, "扫描结果", result, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
