/*
 * Splash screen that shows the cached ad image and, after five seconds, opens MainActivity,
 * passing on any "pushModel" extra. Meanwhile it asks the server for the ad that fits the screen
 * size and, when the ad's image differs, displays and caches it. The skip button opens
 * MainActivity at once, and tapping the image opens MainActivity plus a screen chosen by PicType.
 */
package com.lorbedex.guaguagou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.imageLoader.GlideImageLoader;
import com.lorbedex.guaguagou.model.HomeAdModel;
import com.lorbedex.guaguagou.util.LD_PreferencesUtil;
import com.lorbedex.guaguagou.util.StatusBarUtil;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {

    @BindView(R.id.splashimage)
    ImageView splashimage;
    @BindView(R.id.splashgo)
    TextView splashgo;
    private static final int STARTACTIVITY = 1;
    private static final int LOADADPIC = 2;
    /**
     * Holds either the ad cached from an earlier launch or the one just fetched; the image tap
     * reads its PicType and ToID.
     */
    private HomeAdModel model;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case STARTACTIVITY:
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    // Forwards the push payload so MainActivity can act on it.
                    if (getIntent().hasExtra("pushModel"))
                        intent.putExtra("pushModel", getIntent().getSerializableExtra("pushModel"));
                    startActivity(intent);
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Kept disabled until an ad image is displayed, so tapping the default splash does
        // nothing.
        splashimage.setEnabled(false);
        model = (HomeAdModel) LD_PreferencesUtil.getObject("splash");
        if (model != null && model.PicPath != null) {
            GlideImageLoader.getInstance().displayImage(this, getString(R.string.pic_heade, model.PicPath), splashimage, R.drawable.splash, true);
            splashimage.setEnabled(true);
        }
        //透光状态栏
        StatusBarUtil.immersive(this);
        // 1 is STARTACTIVITY; the launch fires after 5000 ms unless a tap cancels it first.
        mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
        requestImage();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed launch so that a destroyed splash does not start MainActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void requestImage() {
        NetRequest netRequest = new NetRequest<HomeAdModel>();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("width", width);
        paraMap.put("height", height);

        netRequest.queryModel(RequestConfig.SPLASHAD, HomeAdModel.class, paraMap, new NetRequest.OnQueryModelListener<HomeAdModel>() {
            @Override
            public void success(HomeAdModel data) {
                if (data == null || data.PicPath == null)
                    return;
                // Updates when nothing is cached or the cached path differs: cached "a.jpg"
                // against server "b.jpg" shows and saves b, while the same path changes nothing.
                if (model == null || (model.PicPath != null && !model.PicPath.equals(data.PicPath))) {
                    model = data;
                    GlideImageLoader.getInstance().displayImage(SplashActivity.this, getString(R.string.pic_heade, model.PicPath), splashimage, R.drawable.splash, true);
                    splashgo.setVisibility(View.VISIBLE);
                    LD_PreferencesUtil.setObject("splash", data);
                    splashimage.setEnabled(true);
                }
            }

            @Override
            public void login(String errormsg) {

            }

            @Override
            public void fail(String errormsg) {

            }
        });
    }

    @OnClick({R.id.splashimage, R.id.splashgo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.splashgo:
                // The pending delayed launch is removed before the immediate one is sent, so
                // MainActivity is started only once.
                mHandler.removeMessages(STARTACTIVITY);
                mHandler.removeMessages(LOADADPIC);
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.splashimage:
                // PicType 1, 2, 3 and 5 cancel the timer and start the target on top of
                // MainActivity, so pressing back lands on the main screen. Any other type does
                // nothing and the timer keeps running.
                if (model != null) {
                    Intent intent = new Intent(this, MainActivity.class);
                    switch (model.PicType) {
                        case 1://商品详情页
                            mHandler.removeMessages(STARTACTIVITY);
                            mHandler.removeMessages(LOADADPIC);
                            Intent intent1 = new Intent(this, ProductDetailActivity.class);
                            intent1.putExtra("ProductID", model.ToID);
                            startActivities(new Intent[]{intent, intent1});
                            finish();
                            break;
                        case 2://商品列表页
                            mHandler.removeMessages(STARTACTIVITY);
                            mHandler.removeMessages(LOADADPIC);
                            Intent intent2 = new Intent(this, ProductListActivity.class);
                            intent2.putExtra("TypeID", model.ToID);
                            startActivities(new Intent[]{intent, intent2});
                            finish();
                            break;
                        case 3://h5新闻详情页
                            mHandler.removeMessages(STARTACTIVITY);
                            mHandler.removeMessages(LOADADPIC);
                            Intent intent3 = new Intent(this, NewsDetailActivity.class);
                            intent3.putExtra("ID", model.ToID);
                            startActivities(new Intent[]{intent, intent3});
                            finish();
                            break;
                        case 5://h5商品列表页
                            mHandler.removeMessages(STARTACTIVITY);
                            mHandler.removeMessages(LOADADPIC);
                            Intent intent5 = new Intent(this, ProductListWebViewActivity.class);
                            intent5.putExtra("ID", model.ToID);
                            startActivities(new Intent[]{intent, intent5});
                            finish();
                            break;
                    }
                }
                break;
        }
    }
}
