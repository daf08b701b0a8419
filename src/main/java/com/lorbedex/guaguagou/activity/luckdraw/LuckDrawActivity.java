/*
 * Runs a daily prize wheel. On start it fetches a model with products, gifts and winner lines,
 * fills a product list and a scrolling barrage, loads each gift's image to draw the wheel, and
 * picks the prize index in advance by weighted random. Tapping go spins the image ten full turns
 * plus that index's offset. When the spin ends, the chosen gift is saved and shown in a popup. The
 * go button is disabled once used, or when the server reports a gift already won, so each load
 * allows at most one draw.
 */
package com.lorbedex.guaguagou.activity.luckdraw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.MyGiftActivity;
import com.lorbedex.guaguagou.activity.ProductDetailActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.DaZhUanPanModel;
import com.lorbedex.guaguagou.model.GiftsModel;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.util.LD_SystemUtils;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.BarrageView;
import com.lorbedex.guaguagou.widget.GiftPopWindow;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 大转盘抽奖
 */

public class LuckDrawActivity extends BaseTitleActivity implements LuckPanLayout.AnimationEndListener {

    @BindView(R.id.rotatePan)
    RotatePan rotatePan;
    @BindView(R.id.go)
    ImageView go;
    @BindView(R.id.luckpan_layout)
    LuckPanLayout luckpanLayout;
    @BindView(R.id.tv_jp)
    TextView tvJp;
    @BindView(R.id.recyclerPro)
    RecyclerView recyclerPro;
    @BindView(R.id.barrageview)
    BarrageView barrageview;
    @BindView(R.id.frameTitle)
    LinearLayout titleView;
    /**
     * Index into giftsLists chosen by initSelect; it sets both the spin angle and the GiftID sent
     * on save, so both refer to the same gift.
     */
    private int awardID; //抽奖
    private List<ProductModel> productLists = new ArrayList<>();
    private List<GiftsModel> giftsLists = new ArrayList<>();
    CommonAdapter<ProductModel> adapter;
    DaZhUanPanModel model;
    GiftPopWindow giftPopWindow;
    OnGetBitmapListener onGetBitmapListener;

    /**
     * Bitmaps keyed by gift position; the wheel is drawn only once this holds one entry per gift.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, Bitmap> imgMap = new HashMap<>();


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luck_draw);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("每日抽免单");
        // Registers for endAnimation from the layout, but that callback does nothing here; the
        // draw result is handled by the go button's own animation listener.
        luckpanLayout.setAnimationEndListener(this);
        recyclerPro.setNestedScrollingEnabled(false);
        initAdapter();
        requestData();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ProductModel>(this, R.layout.recycler_luck_draw, productLists) {
            @Override
            protected void convert(ViewHolder holder, final ProductModel productModel, int position) {
                ImageView imageView = holder.getView(R.id.img);
                PicasoUtil.setImage(LuckDrawActivity.this, imageView, getString(R.string.pic_heade, productModel.HeadPic));
                imageView.getLayoutParams().width = LD_SystemUtils.getScreenWidth(LuckDrawActivity.this) / 3;
                imageView.getLayoutParams().height = LD_SystemUtils.getScreenWidth(LuckDrawActivity.this) / 3;

                holder.setText(R.id.tv_name, productModel.ProductName);
                holder.setText(R.id.tv_sku, "规格：" + productModel.SkuName);
                holder.setText(R.id.tv_price, "￥" + productModel.ProPrice);
                holder.getView(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(LuckDrawActivity.this, ProductDetailActivity.class).putExtra("ProductID", productModel.ProductID));
                    }
                });

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                startActivity(new Intent(LuckDrawActivity.this, ProductDetailActivity.class).putExtra("ProductID", productLists.get(position).ProductID));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                //暂无长按
                return false;
            }
        });
        recyclerPro.setLayoutManager(new LinearLayoutManager(this));
        recyclerPro.addItemDecoration(new DividerItemDecoration(LuckDrawActivity.this, 1));
        recyclerPro.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (barrageview != null) {
            barrageview.destroy();
        }
    }



    private void initSelect() {

        // Weighted draw: each gift owns a range of width Probability within 0..sum-1. With weights
        // 10, 30 and 60 the sum is 100; a rand of 45 passes the running totals 10 and 40 and falls
        // below 100, so awardID becomes 2.
        int sum = 0;
        //计算所有奖品概率之和
        for (int i = 0; i < giftsLists.size(); i++) {
            sum = sum + giftsLists.get(i).Probability;
        }
        // With no gifts, or with all weights zero, nextInt would throw, so the method returns and
        // awardID keeps its previous value, initially 0.
        if (sum <= 0) {
            return;
        }
        int rand = new Random().nextInt(sum); //取得一个随机数
        Log.d("抽奖方法", "总共数" + sum + "随机数: " + rand);
        int step = 0;
        //按概率累加，落在哪个区间即中哪个奖品
        for (int j = 0; j < giftsLists.size(); j++) {
            step = step + giftsLists.get(j).Probability;
            Log.d("抽奖方法", "当前个数" + step);
            // Because rand is below sum, when all weights are non-negative some running total
            // exceeds it, so an index is always picked.
            if (rand < step) {
                awardID = j;
                break;
            }
        }
        Log.d("抽奖方法", "中奖id: " + (awardID + 1));
    }

    private void requestData() {
        progress.show();
        new NetRequest<DaZhUanPanModel>().queryModel(RequestConfig.DAZHUANPAN, DaZhUanPanModel.class, params, new NetRequest.OnQueryModelListener<DaZhUanPanModel>() {
            @Override
            public void success(DaZhUanPanModel model) {
                // Lists are cleared and refilled in place because the adapter holds a reference to
                // productLists, and a reload must replace rather than append.
                LuckDrawActivity.this.model = model;
                LuckDrawActivity.this.productLists.clear();
                LuckDrawActivity.this.giftsLists.clear();
                LuckDrawActivity.this.productLists.addAll(LuckDrawActivity.this.model.Product);
                LuckDrawActivity.this.giftsLists.addAll(LuckDrawActivity.this.model.Gift);
                adapter.notifyDataSetChanged();
                barrageview.setSentenceList(model.WinGift);
                initLuckInfo();
                // A gift already won disables go and shows its default image, the same state a
                // finished spin leaves behind.
                if (model.IsWinGift > 0) {
                    go.setEnabled(false);
                    go.setImageResource(R.mipmap.wnkp_lottery_draw_default);
                }
                // The prize is chosen locally as soon as gifts arrive, before any tap.
                initSelect();

                progress.dismiss();
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                gotoLogin();
                showToast(message);
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }


    private void initLuckInfo() {
        // With no gifts the wheel is never set and imgMap stays empty.
        if (giftsLists.size() == 0) {
            return;
        }
        final String[] giftName = new String[giftsLists.size()];

        // Set before loading, since a cached image may be delivered synchronously
        onGetBitmapListener = new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap, int position) {
                Log.d("NetRequest", "onGetBitmap: "+position);
                // Positions are keys, so a second delivery for the same position replaces its
                // bitmap instead of counting twice.
                imgMap.put(position, bitmap);
                // setPan fires only when every position has a bitmap, whatever the arrival order;
                // with four gifts it runs on whichever image lands fourth.
                if(imgMap.size() == giftsLists.size()){
                    rotatePan.setPan(giftsLists.size(), imgMap, giftName);
                }
            }
        };

        Log.d("NetRequest", "initLuckInfo: "+giftsLists.size());
        for (int i = 0; i < giftsLists.size(); i++) {
            final int finalI = i;
            // Each name is written before its image load starts, so by the time the map is full
            // every entry of giftName is filled.
            giftName[i] = giftsLists.get(i).GiftName;
            // finalI copies the loop index so each callback reports its own position.
            Glide.with(this).load(giftsLists.get(i).PicPath).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    onGetBitmapListener.onGetBitmap(bitmap, finalI);
                }

            });
        }

    }


    @OnClick({R.id.go,R.id.tv_jp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go:
                // Before the first response arrives there is nothing to draw, so the tap is
                // ignored.
                if(model == null){
                    return;
                }
                // Each index adds 45 degrees, one eighth of a turn. For awardID 2: 180 + 22 + 90 =
                // 292, and adding 3600 for ten turns gives a toDegrees of 3892.
                int sweepAngles = 180 + 22 + awardID * 45;  //从180角开始转 所以得 +180  再+ 22偏差值
                int circle = 360 * 10;
                int toDegrees = sweepAngles + circle;
                // Disabled before the animation starts so repeated taps cannot start a second
                // spin; no code in this class re-enables it.
                go.setEnabled(false);
                int width = go.getWidth();
                int height = go.getHeight();
                // Rotates the go image about its horizontal centre and a point 64% down its
                // height; fillAfter keeps it at the final angle instead of snapping back.
                RotateAnimation goAnimation = new RotateAnimation(0, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.64f);
                goAnimation.setDuration(3000);
                goAnimation.setFillAfter(true);
                goAnimation.setInterpolator(new DecelerateInterpolator());
                go.startAnimation(goAnimation);

                goAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Saving starts only after the spin stops, so the popup never appears
                        // while the image is still turning.
                        requestWinGift();
                        go.setImageResource(R.mipmap.wnkp_lottery_draw_default);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.tv_jp: //我的奖品
                startActivity(new Intent(this, MyGiftActivity.class));
                break;
        }
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // Repeats the same request, which also re-runs initSelect and picks a new prize index.
        requestData();
    }



    private void requestWinGift() {
        NetRequest request = new NetRequest();
        // Writes GiftID into the same params map used by requestData, so the gift at awardID is
        // the one the server records.
        params.put("GiftID",giftsLists.get(awardID).ID);
        request.queryString(RequestConfig.GIFTSAVE,params,new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String message) {
                // The popup is built from the same gift that was saved and is anchored below the
                // title bar.
                giftPopWindow = new GiftPopWindow(LuckDrawActivity.this,giftsLists.get(awardID));
                giftPopWindow.showAsDropDown(titleView);
            }

            @Override
            public void login(String message) {
                gotoLogin();
                showToast(message);
            }

            @Override
            public void fail(String message) {
                showToast(message);
            }
        });

    }

    /**
     * Required by LuckPanLayout.AnimationEndListener; the index is not used.
     */
    @Override
    public void endAnimation(int index) {

    }

    private interface OnGetBitmapListener {
        void onGetBitmap(Bitmap bitmap, int position);
    }

}
