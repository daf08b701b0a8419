/*
 * Drives the discovery tab. It sets the title, fetches a picture for the friends entry, routes
 * taps on the entry rows and handles the QR scanner's result. requestLastPic runs when the views
 * are set up and again each time the fragment is shown after being hidden. onClick checks
 * BaseApplication.loginModel before opening entries that need an account. The scan entry also asks
 * for camera permission and then starts the scanner with REQ_CODE. onActivityResult matches that
 * code and opens PersonMomentsActivity either from a register link or from JSON parsed into
 * QRCodeModel, and shows the raw text in a dialog when parsing fails.
 */
package com.lorbedex.guaguagou.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.FriendsCircleActivity;
import com.lorbedex.guaguagou.activity.LoginActivity;
import com.lorbedex.guaguagou.activity.MyGroupsActivity;
import com.lorbedex.guaguagou.activity.NearByActivity;
import com.lorbedex.guaguagou.activity.PersonMomentsActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.imageLoader.GlideImageLoader;
import com.lorbedex.guaguagou.model.QRCodeModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.netrequest.NetRequest;
import com.google.gson.Gson;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class FindFragment extends BaseTitleFragment {

    /**
     * Ties the scanner launch in onClick to its result in onActivityResult; any other code is
     * passed to the base class.
     */
    private static final int REQ_CODE = 1923;
    @BindView(R.id.find_iv)
    ImageView findIv;
    @BindView(R.id.frameTitle)
    LinearLayout frameTitle;
    @BindView(R.id.find_ll_friend)
    LinearLayout findLlFriend;
    @BindView(R.id.common_top)
    RelativeLayout commonTop;
    @BindView(R.id.ll_find_sao)
    LinearLayout llFindSao;
    @BindView(R.id.ll_find_yao)
    LinearLayout llFindYao;
    @BindView(R.id.ll_find_near)
    LinearLayout llFindNear;
    @BindView(R.id.ll_find_friends)
    LinearLayout llFindFriends;
    @BindView(R.id.ll_find_game)
    LinearLayout llFindGame;
    @BindView(R.id.rl_last)
    RelativeLayout rlLast;

    @Override
    protected void initViews(View view) {
        initProgress("请稍后");
        tv_title.setText("发现");
        // The back arrow is hidden because this screen is a top-level tab.
        iv_back.setVisibility(View.GONE);
        requestLastPic();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            requestLastPic();
        }
    }

    private void requestLastPic() {
        NetRequest<Void> request=new NetRequest<>();
        Map<String,Object> map=new HashMap<>();
        request.queryString(RequestConfig.LASTPIC, map, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String message) {
                // A non-empty reply is formatted into pic_heade as the picture address. A null or
                // empty reply makes rlLast INVISIBLE, which keeps its space in the layout.
                if (message != null && !message.equals("")) {
                    rlLast.setVisibility(View.VISIBLE);
                    GlideImageLoader.getInstance().displayNoPlaceImage(getContext(),getString(R.string.pic_heade,message),findIv);
                } else {
                    rlLast.setVisibility(View.INVISIBLE);
                }
            }

            // Failures and login replies are ignored, so rlLast keeps whatever visibility it had.
            @Override
            public void fail(String message) {

            }

            @Override
            public void login(String message) {
            }
        });
    }

    @Override
    @OnClick({R.id.find_ll_friend, R.id.ll_find_sao, R.id.ll_find_yao, R.id.ll_find_near, R.id.ll_find_friends, R.id.ll_find_game})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_find_sao:

                // When not logged in, scan opens LoginActivity directly, while the other entries
                // go through gotoLogin.
                if (BaseApplication.loginModel!=null){
                    LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean success) {
                            if (success){
                                // The fragment's own startActivityForResult is used so the scan
                                // result comes back to this fragment's onActivityResult with
                                // REQ_CODE.
                                startActivityForResult(new Intent(getContext(), CaptureActivity.class),REQ_CODE);
                            }else {
                                showToast("请前往设置开启相机权限");
                            }

                        }
                    },getContext(), Manifest.permission.CAMERA);

                }else {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                }
                break;
            case R.id.ll_find_yao:
                showToast("程序猿正在拼命开发中...");
                break;
            case R.id.ll_find_near:
                if (BaseApplication.loginModel!=null){
                    startActivity(new Intent(getActivity(),NearByActivity.class));
                }else {
                    gotoLogin();
                }
                break;
            case R.id.ll_find_friends:
                if (BaseApplication.loginModel!=null){
                    startActivity(new Intent(getActivity(),MyGroupsActivity.class));
                }else {
                    gotoLogin();
                }
                break;
            case R.id.ll_find_game:
                showToast("程序猿正在拼命开发中...");
                break;
            case R.id.find_ll_friend:
                // rlLast is hidden before the login check, so it disappears on a tap even for a
                // user who is not logged in.
                rlLast.setVisibility(View.INVISIBLE);
                if (BaseApplication.loginModel!=null){
                    startActivity(new Intent(getActivity(),FriendsCircleActivity.class));
                }else {
                    gotoLogin();
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled scan or another request code goes to the base implementation.
        if (requestCode == REQ_CODE&&resultCode==Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            //显示扫描到的内容
            String codestr = bundle.getString("codedContent");
            // Text that contains the register link is not parsed; only its tail is used.
            if (codestr.contains("https://customer.shop.example/Shop/Register/")){
                // the last 11 characters of a register link are the mobile number
                String mobile=codestr.substring(codestr.length()-11);
                Intent intent=new Intent(getContext(),PersonMomentsActivity.class);
                // nickName and header are sent empty because the link carries only the number.
                intent.putExtra("nickName","");
                intent.putExtra("header","");
                intent.putExtra("mobile",mobile);
                startActivity(intent);
            }else {
                // Any other text is parsed as JSON. Text that is not a JSON object throws, and
                // empty text makes fromJson return null so the field access throws; both end in
                // the catch.
                try {
                    Gson gson=new Gson();
                    QRCodeModel qrCodeModel=gson.fromJson(codestr,QRCodeModel.class);
                    Intent intent=new Intent(getContext(),PersonMomentsActivity.class);
                    intent.putExtra("nickName",qrCodeModel.NickName);
                    intent.putExtra("header",qrCodeModel.HeadPic);
                    intent.putExtra("mobile",qrCodeModel.Mobile);
                    startActivity(intent);
            }catch (Exception e){
                // The dialog shows the raw scanned text. Its single button has an empty handler,
                // so pressing it only closes the dialog.
                LD_DialogUtil.showDialog(getContext(),"扫描结果",codestr,"确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                     });
                }
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_find;
    }
}
