/*
 * Shows the shipment tracking for one order. initViews sets the title and the empty text, builds
 * an adapter over dataSource, attaches it to the recycler, then starts requestExpressModel. The
 * request sends the order id taken from the launching intent. Its callback refills dataSource in
 * place, refreshes the adapter and fills in the carrier line. reloadData repeats the same request,
 * and a response that requires login sends the user to the login screen.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.ExpressItemModel;
import com.lorbedex.guaguagou.model.ExpressModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物流信息
 */
public class ExpressActivity extends BaseTitleActivity {

    @BindView(R.id.express_rvdata)
    LD_EmptyRecycleView expressRvdata;
    @BindView(R.id.express_type)
    TextView expressType;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    /**
     * The adapter is built over dataSource and keeps that same list, so responses must clear and
     * refill it rather than assign a new list.
     */
    CommonAdapter<ExpressItemModel> adapter;
    List<ExpressItemModel> dataSource = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_express);
    }

    @Override
    protected void initViews() {
        tv_title.setText("物流信息");
        emptyTitle.setText("暂无物流信息");
        initProgressView("请稍后");
        adapter = new CommonAdapter<ExpressItemModel>(this, R.layout.recycleitem_express, dataSource) {
            @Override
            protected void convert(ViewHolder holder, ExpressItemModel expressItemModel, int position) {
                // Splits time on a space: the part before it goes to the date view and the part
                // after it to the time view, so the server value is expected to contain a space.
                String date_times[] = expressItemModel.time.split(" ");
                holder.setText(R.id.express_date, date_times[0]);
                holder.setText(R.id.express_time, date_times[1]);
                final TextView TextView = holder.getView(R.id.express_state);
                holder.setText(R.id.express_state, expressItemModel.status);
                // Both branches set the color because row views are reused. The first row is drawn
                // in black and every later row in dark gray, so a view reused from row 0 does not
                // keep its black text.
                if (position == 0) {
                    TextView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    TextView.setTextColor(getResources().getColor(R.color.gray_dark));
                }
            }
        };
        expressRvdata.addItemDecoration(new DividerItemDecoration(mContext, 1));
        expressRvdata.setLayoutManager(new LinearLayoutManager(this));
        expressRvdata.setAdapter(adapter);
        requestExpressModel();
    }

    private void requestExpressModel() {
        NetRequest netRequest = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        progress.show();
        map.put("OrderID", getIntent().getStringExtra("OrderID"));
        netRequest.queryModel(RequestConfig.EXPRESS, ExpressModel.class, map, new NetRequest.OnQueryModelListener<ExpressModel>() {
            @Override
            public void success(ExpressModel expressModel) {
                progress.dismiss();
                dataSource.clear();
                // A null list leaves the rows empty instead of reaching addAll, and the adapter is
                // still notified so any old rows disappear.
                if (expressModel.list != null)
                    dataSource.addAll(expressModel.list);
                adapter.notifyDataSetChanged();
                // When the carrier name is missing, a not-found text is shown in its place.
                expressType.setText(expressModel.expName == null ? "未查询到物流信息" : expressModel.expName);
                // The empty view is attached only after a response, so it stays hidden while the
                // first load is running.
                expressRvdata.setEmptyView(emptyview);
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                // On failure the previous rows stay on screen and only a toast is shown.
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    protected void reloadData() {
        requestExpressModel();
    }

}
