/*
 * Shows the return and refund requests of one order, each as a row holding its own nested list of
 * products. initViews reads the OrderModel from the "orderInfo" extra and closes the screen if it
 * is missing. It then builds the adapters and requests the list keyed by the order's OrderID.
 * Every callback of that request dismisses the progress dialog. A ReturnListRefreshEvent reaching
 * event re-runs the same request. model must be set before the request, because the request reads
 * model.OrderID.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.ReturnListRefreshEvent;
import com.lorbedex.guaguagou.model.OrderModel;
import com.lorbedex.guaguagou.model.ReturnDetailModel;
import com.lorbedex.guaguagou.model.ReturnOrderListModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnListActivity extends BaseTitleActivity {

    @BindView(R.id.returnRecycle)
    LD_EmptyRecycleView returnRecycle;
    /**
     * Outer adapter bound to dataList; the list instance is refilled in place, so
     * notifyDataSetChanged is enough to show new contents.
     */
    CommonAdapter<ReturnOrderListModel> adapter;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    List<ReturnOrderListModel> dataList = new ArrayList<>();

    /**
     * The order passed in by the caller; it is non-null whenever initAdapter and requestRetrunList
     * run.
     */
    private OrderModel model;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_return_order_list);
    }

    @Override
    protected void initViews() {
        tv_title.setText("退款列表");
        initProgressView("请稍后");
        model = (OrderModel) getIntent().getSerializableExtra("orderInfo");

        // Without an order there is no OrderID to query, so the screen closes before any adapter
        // or request is set up.
        if(model == null){
            finish();
            return;
        }
        initAdapter();
        requestRetrunList();
    }

    private void initAdapter() {
        // Each outer row shows one return request and builds a fresh child adapter over that
        // request's ReturnDetail products on every bind.
        adapter = new CommonAdapter<ReturnOrderListModel>(this, R.layout.recycleritem_return, dataList) {
            @Override
            protected void convert(ViewHolder holder, final ReturnOrderListModel model, int position) {
                holder.setText(R.id.return_id, "退款编号：" + model.ReturnOrder.RETURNNO);
                RecyclerView childView = holder.getView(R.id.recycler_product);
                CommonAdapter<ReturnDetailModel> childAdapter = new CommonAdapter<ReturnDetailModel>(ReturnListActivity.this, R.layout.recycleritem_return_product, model.ReturnDetail) {
                    @Override
                    protected void convert(ViewHolder holder, ReturnDetailModel detailModel, int position) {

                        ImageView view = holder.getView(R.id.product_img);
                        PicasoUtil.setImage(ReturnListActivity.this, view, getString(R.string.pic_heade, detailModel.PicPath));
                        holder.setText(R.id.product_context, detailModel.ProductName);
                        // The application time comes from the parent ReturnOrder, so every product
                        // in one row shows the same time.
                        holder.setText(R.id.product_skuname, "申请时间：" + model.ReturnOrder.CreateDateValue);

                        // ReturnStatus -1, 0, 1 and 2 pick refused, waiting for review, agreed and
                        // succeeded. ReturnMethod 1 or 2 gets the refund-only wording; any other
                        // method gets the return-and-refund wording. For example, status 1 with
                        // method 3 shows "商家已同意退货退款". Any other status leaves the text unchanged.
                        switch (model.ReturnOrder.ReturnStatus) {
                            case -1:
                                if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2)
                                    holder.setText(R.id.product_status, "拒绝退款");
                                else holder.setText(R.id.product_status, "拒绝退货退款");
                                break;
                            case 0:
                                holder.setText(R.id.product_status, "请等待商家审核");
                                break;
                            case 1:
                                if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2)
                                    holder.setText(R.id.product_status, "商家已同意退款");
                                else
                                    holder.setText(R.id.product_status, "商家已同意退货退款");
                                break;
                            case 2:
                                if (model.ReturnOrder.ReturnMethod == 1 || model.ReturnOrder.ReturnMethod == 2)
                                    holder.setText(R.id.product_status, "退款成功");
                                else
                                    holder.setText(R.id.product_status, "退货退款成功");
                                break;
                            default:
                                break;
                        }

                    }
                };

                childAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Passes the outer return request, not the tapped product, so every
                        // product in one row opens the same detail screen.
                        ReturnDetailActivity.startToMe(ReturnListActivity.this, model);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                childView.setAdapter(childAdapter);
                // The nested list gets its own vertical LinearLayoutManager, separate from the
                // outer list's.
                childView.setLayoutManager(new LinearLayoutManager(ReturnListActivity.this));
            }
        };
        returnRecycle.setEmptyView(emptyview);
        returnRecycle.setAdapter(adapter);
        returnRecycle.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestRetrunList() {
        // Shown here and dismissed first in each of the three callbacks below.
        progress.show();
        NetRequest<ReturnOrderListModel> request = new NetRequest<>();
        Map<String, Object> map = new HashMap<>();
        map.put("OrderID", model.OrderID);

        request.queryList(RequestConfig.RETURNORDERLIST, ReturnOrderListModel.class, map, new NetRequest.OnQueryListListener<ReturnOrderListModel>() {
            @Override
            public void success(List<ReturnOrderListModel> data) {
                progress.dismiss();
                // A null result keeps whatever rows are already shown.
                if (data == null) {
                    return;
                }
                // Clearing before adding replaces the old rows instead of appending to them, so
                // repeated refresh events never duplicate entries.
                dataList.clear();
                dataList.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String message) {
                // When a login is required, the dialog is dismissed, the login flow opens, the
                // server message is shown and this screen closes.
                progress.dismiss();
                gotoLogin();
                showToast(message);
                finish();
            }

            @Override
            public void fail(String message) {
                // On failure only the message is shown; the current rows stay.
                progress.dismiss();
                showToast(message);
            }
        });
    }

    @Override
    public void event(BaseEvent event) {
        // The base handling runs first, and only a ReturnListRefreshEvent triggers a reload.
        super.event(event);
        if(event instanceof ReturnListRefreshEvent){
            requestRetrunList();
        }
    }
}
