/*
 * Shows a paged list of orders, filtered by the "orderType" argument, and rebuilds each row's
 * product sublist and action buttons from PayStatus and OrderStatus. The first request waits until
 * isInit (set in onCreateView) and the visibility hint are both true, and isLoad then stops
 * further automatic loads. After that, requests come only from pull-to-refresh, load-more, an
 * OrderListRefreshEvent or reloadData. All of them go through requestMyOrder, which reads the
 * shared pageIndex and isRefresh to decide whether to replace or append rows in dataList. Cancel
 * and finish post the order ID and, on success, drop that row locally without reloading.
 */
package com.lorbedex.guaguagou.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.OrderDetailActivity;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.OrderListRefreshEvent;
import com.lorbedex.guaguagou.model.OrderDetailModel;
import com.lorbedex.guaguagou.model.OrderModel;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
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
 * Lists the user's orders of one "orderType" (the tab of MyOrderActivity) with a deferred first
 * load, pull to refresh, load more, and confirm dialogs to cancel or finish an order.
 */
public class OrderReturnFragment extends BaseFragment {

    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView orderlistList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * orderlistList shows this view in place of the list whenever the adapter has no rows (see
     * setEmptyView below).
     */
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;



    /**
     * Renders dataList directly, so every change to that list needs a notifyDataSetChanged call
     * before the screen updates.
     */
    CommonAdapter<OrderModel> adpter;
    /**
     * Changed in only three places: requestMyOrder clears and appends to it, and cancel or finish
     * success removes one row.
     */
    List<OrderModel> dataList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the view is built, so a visibility hint that arrives earlier finds isInit
        // false and does nothing; initViews later retries the load.
        isInit = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_order;
    }
    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    protected boolean isInit = false;
    /**
     * Set once the first automatic request is issued and never cleared in this class, so switching
     * back to this page does not reload it.
     */
    protected boolean isLoad = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager may deliver this before or after the view exists, and isCanLoadData covers
        // both orders.
        isCanLoadData();
    }
    /**
     * Starts the first load only when the view exists, no load has run yet and the page is
     * visible; any one missing condition leaves it for a later call.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (isLoad) {
            return;
        }

        if (getUserVisibleHint()) {
            requestMyOrder();
            isLoad = true;
        } else {

            if (isLoad) {

            }
        }
    }


    @Override
    protected void initViews(View view) {
        initProgress("请稍后");

        // Binds one order row; RecyclerView calls this again for each recycled row, so every view
        // state below is set on both branches.
        adpter =  new CommonAdapter<OrderModel>(getActivity(),R.layout.recycleitem_order,dataList) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(ViewHolder holder, final OrderModel data, final int position) {
                RecyclerView order_product = holder.getView(R.id.order_product);

                // The nested adapter is rebuilt on every bind from this order's DetailList, so a
                // recycled row never shows another order's products.
                order_product.setAdapter(new CommonAdapter<OrderDetailModel>(getActivity(),R.layout.recycleitm_orderitem,data.DetailList) {
                    @Override
                    protected void convert(ViewHolder holder, OrderDetailModel model, int position) {
                        holder.setText(R.id.orderitem_proName,model.ProductName);
                        holder.setText(R.id.orderitem_proMessage,model.SkuName);
                        holder.setText(R.id.orderitem_proCount,"X"+model.Qty);
                        holder.setText(R.id.orderitem_proPrice,"￥"+ model.Price);
                        ImageView iv = holder.getView(R.id.orderitem_proImage);
                        // The image address comes from formatting the pic_heade string resource
                        // with ProductPic.
                        PicasoUtil.setImage(mContext,iv,getString(R.string.pic_heade,model.ProductPic));

                    }
                });
                order_product.setLayoutManager(new LinearLayoutManager(getActivity()));
                // The tag marks a nested list that already has its divider; without it every
                // rebind of a recycled row would stack one more decoration.
                if (order_product.getTag(R.id.order_product) == null) {
                    order_product.addItemDecoration(new DividerItemDecoration(getActivity(),1,(int)getResources().getDimension(R.dimen.common_padding_normal)));
                    order_product.setTag(R.id.order_product, Boolean.TRUE);
                }
                TextView ge = holder.getView(R.id.orderitem_ordermessage);
                // For example, Qty 3 and OrderAmount 59.9 give "共计3件商品,合计:59.9".
                ge.setText("共计" + data.Qty +"件商品,合计:"+data.OrderAmount);

                TextView cancel = holder.getView(R.id.orderitem_cancel);
                TextView pay= holder.getView(R.id.orderitem_pay);
                TextView accept= holder.getView(R.id.orderitem_accept);
                if(data.PayStatus == 0){
                    pay.setVisibility(View.VISIBLE);
                }else{
                    pay.setVisibility(View.GONE);
                }

                // OrderStatus 0 offers cancel, 1 offers finish (accept), and any other value hides
                // both buttons.
                if(data.OrderStatus == 0){
                    cancel.setVisibility(View.VISIBLE);
                    accept.setVisibility(View.GONE);
                }else if(data.OrderStatus == 1){
                    cancel.setVisibility(View.GONE);
                    accept.setVisibility(View.VISIBLE);
                }else {
                    accept.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                }

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(mContext, "提示", "是否删除订单？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position and data are captured at bind time, and the server call
                                // uses them only after the user confirms.
                                cancelOrder(position,data.OrderID);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LD_DialogUtil.showDialog(mContext, "提示", "是否确认完结订单？", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishOrder(position,data.OrderID);
                            }
                        }, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                    }
                });
            }
        };

        adpter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i = new Intent(getActivity(),OrderDetailActivity.class);
                Bundle b = new Bundle();
                // The whole OrderModel goes to the detail screen as a Serializable extra under
                // "orderModel".
                b.putSerializable("orderModel",dataList.get(position));
                i.putExtras(b);
                startActivity(i);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        orderlistList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,getResources().getDimensionPixelSize(R.dimen.common_padding_normal),R.color.gray_background));
        orderlistList.setAdapter(adpter);
        orderlistList.setEmptyView(emptyview);
        orderlistList.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and sets isRefresh, so a successful reply clears the
                // old rows first.
                isRefresh = true;
                pageIndex = 1;
                requestMyOrder();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request, and the fail branch in
                // requestMyOrder moves it back.
                isRefresh = false;
                pageIndex++;
                requestMyOrder();
            }
        });

        // Second chance for the first load, for when the visibility hint arrived before the view
        // was built.
        isCanLoadData();
    }

    /**
     * Marks an order finished on the server; on success it removes the row at the bound position,
     * and a login reply sends the user to sign in.
     */
    private void finishOrder(final int position, String orderId){
        NetRequest<Object> net = new NetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("OrderID",orderId);
        progress.show();

        net.upLoadData(RequestConfig.FINISHORDER, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                dataList.remove(position);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Same request and callbacks as finishOrder, but sent to the cancel endpoint.
     */
    private void cancelOrder(final int position, String orderId){
        NetRequest<Object> net = new NetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("OrderID",orderId);
        progress.show();
        net.upLoadData(RequestConfig.CANCELORDER, map, new NetRequest.OnUploadListener() {
            @Override
            public void success() {
                progress.dismiss();
                dataList.remove(position);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Fetches one page for this tab, using pageIndex and pageSize; the fragment must have been
     * created with arguments, or getArguments() returns null here.
     */
    private void requestMyOrder(){

        NetRequest<OrderModel> net = new NetRequest<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderType", getArguments().getString("orderType"));
        map.put("PageIndex", pageIndex);
        map.put("PageSize", pageSize);
        net.queryList( RequestConfig.ORDERLIST,OrderModel.class, map, new NetRequest.OnQueryListListener<OrderModel>() {
            @Override
            public void success(List<OrderModel> list) {
                // A refresh reply replaces all rows and ends the refresh spinner; a load-more
                // reply keeps the rows and appends to them.
                if(isRefresh){
                    dataList.clear();
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                // A short page ends paging: with pageSize 10, a reply of 7 rows disables
                // load-more, while exactly 10 leaves it on, and the next page may come back empty.
                if(list.size()< pageSize){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                dataList.addAll(list);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                showToast(msg);
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                if(isRefresh){
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                    // Rolls back the increment made in onLoadMore. For example, a failed request
                    // for page 3 sets pageIndex back to 2, so the next pull asks for page 3 again.
                    if(pageIndex > 1){
                        pageIndex--;
                    }
                }
            }
        });
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public void event(BaseEvent baseEvent) {
        // an order changed elsewhere (detail, payment, return): the list starts again
        if (baseEvent instanceof OrderListRefreshEvent) {
            // Handled like a pull-to-refresh, but without the spinner, because the layout's
            // refresh is never triggered.
            isRefresh = true;
            pageIndex = 1;
            requestMyOrder();
        }
    }

    @Override
    protected void reloadData() {
        // Repeats the request with whatever pageIndex and isRefresh currently hold, without
        // resetting them.
        requestMyOrder();
    }
}
