/*
 * Shows timed sale sessions in a horizontal list and the products of the selected session in a
 * vertical list below it. requestSeckill fetches all sessions in one call, marks which rows show a
 * date, picks a default session and hands it to selectTime. selectTime is the single place that
 * changes the selection: it flags exactly one session and copies that session's Product list into
 * productList. Both adapters read lists the activity owns, so every change mutates those lists in
 * place and then notifies the adapters. Product clicks open the product detail screen.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.HomeSeckillModel;
import com.lorbedex.guaguagou.model.ProductModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 秒杀专区：上方为秒杀场次（时间段），下方为所选场次的商品，点击商品进入商品详情
 */
public class MiaoShaActivity extends BaseTitleActivity {

    @BindView(R.id.miaosha_timeRecycle)
    RecyclerView timeRecycle;
    @BindView(R.id.miaosha_proRecycle)
    LD_EmptyRecycleView proRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.empty_title)
    TextView emptyTitle;

    /**
     * timeList backs the session adapter and productList the product adapter; productList always
     * mirrors the Product list of the selected session.
     */
    private List<HomeSeckillModel> timeList = new ArrayList<>();
    private List<ProductModel> productList = new ArrayList<>();
    private CommonAdapter<HomeSeckillModel> timeAdapter;
    private CommonAdapter<ProductModel> productAdapter;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_miaosha);
    }

    @Override
    protected void initViews() {
        tv_title.setText("秒杀专区");
        initProgressView("请稍后");
        emptyTitle.setText("暂无秒杀商品");
        timeAdapter = new CommonAdapter<HomeSeckillModel>(this, R.layout.recycleitem_miaoshatime, timeList) {
            @Override
            protected void convert(ViewHolder holder, HomeSeckillModel o, int position) {
                holder.setText(R.id.miaoshatime_day, o.Month + "月" + o.Day + "日");
                // The date text is set on every row but hidden with INVISIBLE, not GONE, so rows
                // keep the same height and align whether or not a date shows.
                holder.getView(R.id.miaoshatime_day).setVisibility(o.showDay ? View.VISIBLE : View.INVISIBLE);
                holder.setText(R.id.miaoshatime_time, o.StartDate);
                holder.setText(R.id.miaoshatime_status, o.SecStatusValue);
                // The row's selected state drives its highlighted look and comes from the isSelect
                // flag that selectTime maintains.
                holder.getConvertView().setSelected(o.isSelect);
            }
        };
        timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectTime(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Horizontal layout lets the sessions scroll sideways as a strip.
        timeRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        timeRecycle.setAdapter(timeAdapter);

        productAdapter = new CommonAdapter<ProductModel>(this, R.layout.recycleitem_miaosha, productList) {
            @Override
            protected void convert(ViewHolder holder, ProductModel o, int position) {
                ImageView iv = holder.getView(R.id.miaoshaitem_proImage);
                PicasoUtil.setImage(mContext, iv, getString(R.string.pic_heade, o.HeadPic));
                holder.setText(R.id.miaoshaitem_proName, o.ProductName);
                // Prices are formatted to two decimals, so a KillPrice of 9.9 shows as ￥9.90.
                holder.setText(R.id.miaoshaitem_killPrice, String.format("￥%.2f", o.KillPrice));
                TextView price = holder.getView(R.id.miaoshaitem_price);
                // The strike-through flag replaces the paint's existing flags rather than adding
                // to them, because setFlags overwrites the whole flag set.
                price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                price.setText(String.format("￥%.2f", o.Price));
                holder.setText(R.id.miaoshaitem_status, o.SecStatusValue);
            }
        };
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                // The position indexes productList, the same list the product adapter displays.
                intent.putExtra("ProductID", productList.get(position).ProductID);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        proRecycle.setLayoutManager(new LinearLayoutManager(this));
        proRecycle.setAdapter(productAdapter);
        requestSeckill();
    }

    /**
     * 选中场次并显示该场次的商品
     */
    private void selectTime(int position) {
        // Every session is rewritten, so exactly one has isSelect true afterwards; position must
        // be a valid index into timeList.
        for (int i = 0; i < timeList.size(); i++) {
            timeList.get(i).isSelect = i == position;
        }
        productList.clear();
        // A session whose Product is null simply leaves productList empty, so the empty view shows
        // instead of a crash.
        if (timeList.get(position).Product != null) {
            productList.addAll(timeList.get(position).Product);
        }
        // Both adapters are notified because the selection highlight and the product rows both
        // change.
        timeAdapter.notifyDataSetChanged();
        productAdapter.notifyDataSetChanged();
    }

    private void requestSeckill() {
        progress.show();
        NetRequest<HomeSeckillModel> netRequest = new NetRequest<>();
        // The request is sent with an empty parameter map.
        netRequest.queryList(RequestConfig.SECKILL, HomeSeckillModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryListListener<HomeSeckillModel>() {
            @Override
            public void success(List<HomeSeckillModel> data) {
                progress.dismiss();
                timeList.clear();
                timeList.addAll(data);
                // 同一天的第一个场次显示日期；默认选中正在秒杀的场次，没有则选中第一个
                int select = 0;
                for (int i = 0; i < timeList.size(); i++) {
                    HomeSeckillModel o = timeList.get(i);
                    // A row shows its date only when its Month and Day differ from the previous
                    // row's, so with sessions on (5,1),(5,1),(5,2) the flags are true, false,
                    // true.
                    o.showDay = i == 0 || !(o.Month + o.Day).equals(timeList.get(i - 1).Month + timeList.get(i - 1).Day);
                    if (o.SecStatus == 2 && timeList.get(select).SecStatus != 2) {
                        select = i;
                    }
                }
                // The empty view is attached only after a response, on both the success and fail
                // paths.
                proRecycle.setEmptyView(emptyview);
                if (timeList.size() > 0) {
                    // selectTime would index an empty list, so it is called only when at least one
                    // session exists.
                    selectTime(select);
                } else {
                    // With no sessions, both lists are already empty, and notifying the adapters
                    // clears any rows shown earlier.
                    timeAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
                // The activity finishes before the login screen is opened, so after signing in the
                // user does not return here.
                finish();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
                // On failure the lists keep whatever they held before, and the empty view is
                // attached so an empty product list can show it.
                proRecycle.setEmptyView(emptyview);
            }
        });
    }
}
