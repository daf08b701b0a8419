/*
 * Lists the gifts returned by the WINGIFTLIST endpoint, each with its name, date and a sent or
 * pending label. initViews sets up the list and calls requestData, which refills dataList in place
 * and notifies the adapter. reloadData points the inherited reload hook at the same request, so a
 * reload repeats the full fetch. The progress dialog is shown per request and dismissed in each
 * callback.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.WinGiftModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的奖品：大转盘里当前用户抽中的奖品，IsSend 为 "1" 表示已发放。
 */
public class MyGiftActivity extends BaseTitleActivity {

    @BindView(R.id.mygift_recycle)
    LD_EmptyRecycleView mygiftRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never replaced.
     */
    List<WinGiftModel> dataList = new ArrayList<>();
    CommonAdapter<WinGiftModel> adapter;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mygift);
    }

    @Override
    protected void initViews() {
        tv_title.setText("我的奖品");
        initProgressView("请稍后");
        adapter = new CommonAdapter<WinGiftModel>(this, R.layout.recycleitem_mygift, dataList) {
            @Override
            protected void convert(ViewHolder holder, WinGiftModel model, int position) {
                holder.setText(R.id.mygift_name, model.GiftName);
                holder.setText(R.id.mygift_date, model.CreateDateValue);
                // Only the exact string "1" counts as sent; any other value, including null, shows
                // 待发放.
                holder.setText(R.id.mygift_status, "1".equals(model.IsSend) ? "已发放" : "待发放");
            }
        };
        mygiftRecycle.addItemDecoration(new DividerItemDecoration(this, 1));
        mygiftRecycle.setAdapter(adapter);
        // The layout manager is set after the adapter; RecyclerView lays nothing out until it has
        // one, so the rows appear once this line runs.
        mygiftRecycle.setLayoutManager(new LinearLayoutManager(this));
        requestData();
    }

    private void requestData() {
        progress.show();
        // The request is sent with an empty parameter map.
        new NetRequest<WinGiftModel>().queryList(RequestConfig.WINGIFTLIST, WinGiftModel.class, new HashMap<String, Object>(), new NetRequest.OnQueryListListener<WinGiftModel>() {
            @Override
            public void success(List<WinGiftModel> list) {
                progress.dismiss();
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty view is attached only once a response arrives, on both success and
                // fail.
                mygiftRecycle.setEmptyView(emptyview);
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                // The login branch opens the sign-in screen and also shows the message, without
                // closing this screen.
                gotoLogin();
                showToast(message);
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
                mygiftRecycle.setEmptyView(emptyview);
            }
        });
    }

    /**
     * Each reload clears and refills dataList, so repeated reloads replace rows instead of
     * appending duplicates.
     */
    @Override
    protected void reloadData() {
        requestData();
    }

}
