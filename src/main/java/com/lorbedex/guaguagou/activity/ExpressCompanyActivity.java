/*
 * Lets the user pick a courier company from a server list and hands the choice back to the caller.
 * initViews builds an adapter that shows each company's name and wires item clicks to return the
 * clicked model. It then sets up the recycler and starts requestData, whose callback refills
 * dataList and refreshes the adapter. A failed load closes the screen without returning a result.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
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
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.ExpressCompanyModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快递公司选择
 */
public class ExpressCompanyActivity extends BaseTitleActivity {

    @BindView(R.id.recycler)
    LD_EmptyRecycleView recycler;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_title)
    TextView emptyTitle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    CommonAdapter<ExpressCompanyModel> adapter;
    /**
     * This list is shared with the adapter and indexed by click position, so it must stay the same
     * list the adapter was built with.
     */
    List<ExpressCompanyModel> dataList = new ArrayList<>();


    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("快递选择");
        adapter = new CommonAdapter<ExpressCompanyModel>(this, R.layout.recycleitem_city, dataList) {
            @Override
            protected void convert(ViewHolder holder, ExpressCompanyModel expressCompanyModel, int position) {
                holder.setText(R.id.cityitem_name, expressCompanyModel.ExpressName);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The model travels as an intent extra, so ExpressCompanyModel has to be
                // Serializable or Parcelable. RESULT_OK with this extra is the only result this
                // screen ever sets.
                intent.putExtra("model", dataList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The empty view is attached before any data arrives, so it can appear while the first
        // request is still pending.
        recycler.setEmptyView(emptyview);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        requestData();
    }


    private void requestData() {
        progress.show();
        NetRequest netRequest = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("Keyword", "");
        // Only the first page, with up to 100 companies, is requested; companies beyond that are
        // never loaded.
        map.put("PageIndex", 1);
        map.put("PageSize", 100);
        netRequest.queryList(RequestConfig.EXPRESSCOMPANY, ExpressCompanyModel.class, map, new NetRequest.OnQueryListListener<ExpressCompanyModel>() {
            @Override
            public void success(List<ExpressCompanyModel> list) {
                progress.dismiss();
                dataList.clear();
                // Replaces the old rows in place, so the positions passed to the click listener
                // match the new data.
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                // A login response only hides the progress; the screen stays open with whatever
                // rows it already had.
                progress.dismiss();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
                // Because finish runs without setResult, the caller receives RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.layout_recycler);
    }

}
