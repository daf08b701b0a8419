/*
 * Shows a red package page in a WebView and lets the user submit a code for it. The
 * HomeArticleModel from the "model" extra supplies RedSetID for both the page address and the
 * request. On success the result is shown in a pop window and two EventBus events are posted.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.ArticleEvent;
import com.lorbedex.guaguagou.event.RedCodeRefreshEvent;
import com.lorbedex.guaguagou.model.HomeArticleModel;
import com.lorbedex.guaguagou.widget.RedPackagePopWindow;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedPackageCodeDetailActivity extends BaseTitleActivity {
    HomeArticleModel model;
    @BindView(R.id.newsdetail_web)
    WebView newsdetailWeb;
    @BindView(R.id.newsdetail_code)
    EditText newsdetailCode;
    @BindView(R.id.newsdetail_accept)
    TextView newsdetailAccept;
    @BindView(R.id.newsdetail_bottom)
    LinearLayout newsdetailBottom;
    private RedPackagePopWindow redPackagePopWindow;


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the code field stays visible above the keyboard instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_newsdetail);
    }

    @Override
    protected void initViews() {
        String activityTitle = getIntent().getStringExtra("title");
        tv_title.setText(activityTitle);
        initProgressView("请稍后");
        newsdetailWeb.setWebViewClient(webViewClient);
        // The "model" extra must be present, since RedSetID is read from it right below and again
        // in requestRedPackage.
        model= (HomeArticleModel) getIntent().getSerializableExtra("model");
        // The string resource is a format string that takes RedSetID as its argument.
        newsdetailWeb.loadUrl(this.getString(R.string.red_package_header, model.RedSetID));
    }

    /**
     * Returning false lets the WebView load every link itself, inside this view.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return false;
        }
    };

    @Override
    @OnClick({R.id.newsdetail_accept})
    public void onClick(View v) {
        // The base class handles its own clicks first; this switch adds only the accept button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.newsdetail_accept:
                requestRedPackage();
                break;

        }
    }

    private void requestRedPackage() {
        // Empty input stops here with a toast, and no request is sent.
        if (newsdetailCode.getText().toString().equals("")) {
            showToast("请输入红包口令");
            return;
        }
        NetRequest netRequest = new NetRequest<String>();
        Map<String, Object> map = new HashMap<>();
        map.put("RedSetID", model.RedSetID);
        map.put("KeyWord", newsdetailCode.getText().toString().trim());
        map.put("RedType", 2);
        // The field is cleared before the request returns, so after a failure the code has to be
        // typed again.
        newsdetailCode.setText(null);
        progress.show();
        netRequest.queryString(RequestConfig.GETREDPACK, map, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String msg) {
                progress.dismiss();
                showPopWindow(msg);
                // Posted after the pop window is shown, so screens subscribed to these events can
                // reload their data.
                EventBus.getDefault().post(new RedCodeRefreshEvent());
                EventBus.getDefault().post(new ArticleEvent());
            }

            @Override
            public void login(String msg) {
                // On a login response only the dialog is closed; no login screen is opened.
                progress.dismiss();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * The pop window is created on first use and then reused; redNum is the success message, which
     * is passed to its animation.
     */
    private void showPopWindow(String redNum) {
        if (redPackagePopWindow==null){
            redPackagePopWindow=new RedPackagePopWindow(this);
        }
        redPackagePopWindow.showAtLocation(newsdetailCode, Gravity.TOP, 0, 0);
        redPackagePopWindow.showAnimation(redNum);
    }

}
