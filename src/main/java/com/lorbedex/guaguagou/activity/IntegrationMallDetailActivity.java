/*
 * Shows one redeemable product received as a serialized extra: its image, name, point cost and a
 * web page with its description. It then decides whether the user can redeem it by comparing the
 * "score" string extra with the product's Score. When the balance is too low, the button turns
 * gray, reads "返回" and closes the screen. Otherwise it opens order confirmation with the product
 * and the dealer. initViews needs both the "ScoreProductModel" extra and a "score" extra holding a
 * decimal integer string.
 */
package com.lorbedex.guaguagou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.model.ScoreProductModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;

public class IntegrationMallDetailActivity extends BaseTitleActivity {
    @BindView(R.id.img_integration_mall_detail)
    ImageView imgIntegrationMallDetail;
    @BindView(R.id.tv_integration_mall_detail_name)
    TextView tvIntegrationMallDetailName;
    @BindView(R.id.tv_integration_mall_detail_score)
    TextView tvIntegrationMallDetailScore;
    @BindView(R.id.tv_integration_mall_detail_exchange)
    TextView tvIntegrationMallDetailExchange;
    @BindView(R.id.tv_integration_mall_detail_content)
    TextView tvIntegrationMallDetailContent;
    @BindView(R.id.web_Content)
    WebView webContent;
    /**
     * Set once in initViews and read by the button's click listener to choose between ordering and
     * closing.
     */
    private boolean isScore;
    private ScoreProductModel model;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integration_mall_detail);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("兑换详情");
        model= (ScoreProductModel) getIntent().getSerializableExtra("ScoreProductModel");
        ViewGroup.LayoutParams lp= imgIntegrationMallDetail.getLayoutParams();
        // The image is stretched to the full screen width.
        lp.width= LD_SystemUtils.getScreenWidth(this);
        PicasoUtil.setImage(this,imgIntegrationMallDetail,getString(R.string.pic_heade,model.HeadPic));
        tvIntegrationMallDetailName.setText(model.ProductName);
        // The description page URL is built from a string resource with the product's
        // ScoreProductID filled in.
        webContent.loadUrl(getString(R.string.scoreproduct_header, model.ScoreProductID));
        if(model.Price!=0){
            tvIntegrationMallDetailScore.setText(model.Score+"积分");
        }else{
            tvIntegrationMallDetailScore.setText(model.Score+"积分");
        }
        // Only a balance strictly below the cost blocks redemption: with "120" and a cost of 150
        // the button becomes 返回, while a balance of 150 or more leaves isScore true.
        if (Integer.parseInt(getIntent().getStringExtra("score"))<model.Score){
            tvIntegrationMallDetailExchange.setText("返回");
            tvIntegrationMallDetailExchange.setBackgroundColor(ContextCompat.getColor(this,R.color.gray_dark));
            isScore=false;
        }else {
            isScore=true;
        }
        tvIntegrationMallDetailExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isScore){
                    Intent intent = new Intent(IntegrationMallDetailActivity.this,IntegrationOrderConfirmActivity.class);
                    intent.putExtra("ScoreProductModel",model);
                    // The dealer received from the list screen is forwarded, defaulting to 0.
                    intent.putExtra("dealer",getIntent().getIntExtra("dealer",0));
                    startActivity(intent);
                }else {
                    finish();
                }
            }
        });
    }
}
