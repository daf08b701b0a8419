/*
 * Paged list of the customers at one level, with pull-to-refresh and load-more handled by
 * SmartRefreshLayout. The intent's "level" text becomes the title, and its int "type" is sent as
 * the Level request parameter. requestData uses the inherited pageIndex and pageSize to fetch a
 * page, and uses isRefresh to decide whether dataSource is replaced or appended to. The adapter
 * renders dataSource in place.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CustomerModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_CornerImageView;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按等级的客户列表
 */

public class SnailActivity extends BaseTitleActivity {

    /**
     * The adapter was built on this exact list, so it is always changed in place and then followed
     * by notifyDataSetChanged.
     */
    List<CustomerModel> dataSource = new ArrayList<>();
    CommonAdapter<CustomerModel> adapter;
    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * True only for pull-to-refresh. The first load leaves it false, which simply appends to the
     * still-empty list.
     */
    private boolean isRefresh = false;
    private String level;
    private int type;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_snail);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        level = getIntent().getStringExtra("level");
        // Falls back to 0 when the extra is missing.
        type = getIntent().getIntExtra("type",0);
        tv_title.setText(level);
        adapter = new CommonAdapter<CustomerModel>(this,R.layout.recycleitem_tuiguangitem,dataSource){
            @Override
            protected void convert(ViewHolder holder, CustomerModel data, int position) {
                LD_CornerImageView header = holder.getView(R.id.spreaditem_header);
                PicasoUtil.setImage(mContext, header, getString(R.string.pic_heade, data.HeadPic));
                TextView nick = holder.getView(R.id.spreaditem_nick);
                TextView data_tv = holder.getView(R.id.spreaditem_data);
                TextView fee = holder.getView(R.id.spreaditem_fee);
                TextView count = holder.getView(R.id.spreaditem_count);
                nick.setText(data.NickName);
                // Rows are recycled, so the non-dealer branch has to clear the icon explicitly;
                // otherwise a row reused from a dealer would keep it. Dealers show the dealer date
                // and everyone else shows the registration date.
                if (data.Dealer==1) {
                    //是蜗蜗客
                    nick.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tuiguang_record_sign,0,0,0);
                    data_tv.setText("成为蜗蜗客时间:" + data.DealerDateValue);
                }else {
                    nick.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                    data_tv.setText("注册时间:" + data.CreateDateValue);
                }
                fee.setText("+" + data.ShareAmount + "元");
                count.setText(data.OrderCount + "个订单");
            }
        };
        orderlistList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,1, R.color.gray_background));
        orderlistList.setAdapter(adapter);
        orderlistList.setLayoutManager(new LinearLayoutManager(this));
        // The first page is requested before the listeners are attached, using the inherited
        // starting pageIndex.
        requestData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // A refresh always restarts from page 1 and replaces the list.
                pageIndex = 1;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request; the fail callback steps it back.
                pageIndex++;
                isRefresh = false;
                requestData();
            }
        });
    }

    private void requestData( ) {
        NetRequest netRequest = new NetRequest<CustomerModel>();
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("pageIndex", pageIndex);
        paraMap.put("pageSize", pageSize);
        paraMap.put("Level",type);
        progress.show();
        netRequest.queryList(RequestConfig.CUSTOMERLEVELLIST, CustomerModel.class, paraMap, new NetRequest.OnQueryListListener<CustomerModel>() {
            @Override
            public void success(List<CustomerModel> data) {
                progress.dismiss();
                // Clearing only after success keeps the old rows visible if a refresh fails.
                if (isRefresh) {
                    dataSource.clear();
                }
                dataSource.addAll(data);
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A short page means the list has ended. With pageSize 10, a reply of 7 items
                // stops load-more, while a full 10 leaves it on even if the next page comes back
                // empty.
                if (data.size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // The empty placeholder is attached only after a response has arrived.
                orderlistList.setEmptyView(emptyview);
            }

            @Override
            public void login(String errormsg) {
                progress.dismiss();
                // A login-required reply sends the user to login and closes this list.
                gotoLogin();
                finish();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void fail(String errormsg) {
                progress.dismiss();
                showToast(errormsg);
                // Undoes the increment made for load-more: a failed request for page 3 puts
                // pageIndex back to 2, so the next load-more asks for 3 again. Failed refreshes
                // stay at page 1.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
