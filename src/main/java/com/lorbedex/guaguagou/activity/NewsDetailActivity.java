/*
 * Shows one article in a WebView and, for articles that carry a red packet, lets the user claim it
 * by typing a code. initViews takes the title and either a full article model or just an article
 * ID from the intent. The claim bar appears only when there is a model whose IsRed is above zero.
 * The accept button goes through onClick to requestRedPackage, which posts the code. On success it
 * shows the amount popup and posts events so other screens refresh.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

public class NewsDetailActivity extends BaseTitleActivity {
    @BindView(R.id.newsdetail_web)
    WebView newsdetailWeb;
    @BindView(R.id.newsdetail_code)
    EditText newsdetailCode;
    @BindView(R.id.newsdetail_accept)
    TextView newsdetailAccept;
    @BindView(R.id.newsdetail_bottom)
    LinearLayout newsdetailBottom;
    HomeArticleModel model;
    private RedPackagePopWindow redPackagePopWindow;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_newsdetail);
    }
    /**
     * Returning false lets the WebView itself load each link inside this screen instead of handing
     * it to another app.
     */
    WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    };
    @Override
    protected void initViews() {
        String title =  getIntent().getStringExtra("title");
        if (title == null) {
            tv_title.setText("蜗蜗快报");
        }else{
            tv_title.setText(title);
        }
        initProgressView("请稍后");
        newsdetailWeb.loadUrl("http://www.baidu.com");
        newsdetailWeb.setWebViewClient(webViewClient);
        model = (HomeArticleModel) getIntent().getSerializableExtra("model");
        newsdetailWeb.getSettings().setJavaScriptEnabled(true);
        // Without a model, the page is loaded from the ID extra and the claim bar stays hidden.
        if (model == null) {
            newsdetailWeb.loadUrl(getString(R.string.news_header,getIntent().getStringExtra("ID")));
            newsdetailBottom.setVisibility(View.GONE);
        }else{
            newsdetailWeb.loadUrl(getString(R.string.news_header,model.ArticleID));
            // With a model, the bar is shown only for IsRed above zero. For example, IsRed 0 hides
            // it.
            if (model.IsRed > 0) {
                newsdetailBottom.setVisibility(View.VISIBLE);
            }else{
                newsdetailBottom.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.newsdetail_accept})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.newsdetail_accept:
                requestRedPackage();
                break;
        }
    }

    private void requestRedPackage(){
        // An empty field stops here with a prompt and sends nothing. Otherwise the trimmed text is
        // sent as KeyWord along with the model's ArticleID.
        if (newsdetailCode.getText().toString().equals("")) {
            showToast("请输入红包口令");
            return;
        }
        NetRequest<String> request = new NetRequest<>();
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("ArticleID",model.ArticleID);
        params.put("KeyWord",newsdetailCode.getText().toString().trim());
        // The field is cleared before the request, so a failed claim needs the code typed again.
        newsdetailCode.setText(null);
        progress.show();
        request.upLoadData(RequestConfig.ARTICLERED,params, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                showPopWindow(model.RedAmount+"");
                // NewsListActivity reacts to ArticleEvent by reloading its list from page 1.
                EventBus.getDefault().post(new RedCodeRefreshEvent());
                EventBus.getDefault().post(new ArticleEvent());
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
            }

            @Override
            public void fail(String error) {
                progress.dismiss();
                showToast(error);
            }
        });
    }
    /**
     * 领取红包
     */
    private void showPopWindow(String money) {
        // The popup is created on first use and reused for later claims.
        if (redPackagePopWindow == null) {
            redPackagePopWindow = new RedPackagePopWindow(this);
        }
        redPackagePopWindow.showAtLocation(newsdetailCode, Gravity.TOP, 0, 0);
        redPackagePopWindow.showAnimation(money);
    }
}
