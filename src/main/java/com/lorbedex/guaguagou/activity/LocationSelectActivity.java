/*
 * Lets the user choose a location label and returns it to the calling screen as a result.
 * initViews builds a list with the no-location entry first and the current city from
 * BaseApplication second when one is known. A click sets RESULT_OK with the chosen text under
 * "name" and finishes. Picking the no-location entry returns an empty string instead of its label.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态时选择所在位置：当前定位的区县，或不显示位置。结果以 extra "name" 返回，不显示位置时为空串。
 */
public class LocationSelectActivity extends BaseTitleActivity {
    /**
     * Serves both as the first row's label and as the marker the click handler compares against,
     * so changing the text changes both together.
     */
    private static final String NO_LOCATION = "不显示位置";
    @BindView(R.id.locationselect_list)
    RecyclerView locationselectList;
    private List<String> dataSource = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_locationselect);
    }

    @Override
    protected void initViews() {
        tv_title.setText("所在位置");
        dataSource.add(NO_LOCATION);
        // An empty or null curCity is skipped, so the list can hold just the single no-location
        // row.
        if (!TextUtils.isEmpty(BaseApplication.getInstance().curCity)) {
            dataSource.add(BaseApplication.getInstance().curCity);
        }
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.recycleitem_location, dataSource) {
            @Override
            protected void convert(ViewHolder holder, String name, int position) {
                holder.setText(R.id.location_name, name);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The row text is compared with NO_LOCATION, so picking it yields "" while any
                // city yields its own name, for example a curCity of "海淀区" returns "海淀区".
                intent.putExtra("name", NO_LOCATION.equals(dataSource.get(position)) ? "" : dataSource.get(position));
                // The result is set before finish so the caller receives it; leaving with back
                // sets no result here, and the caller gets the default cancelled result with no
                // data.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        locationselectList.setLayoutManager(new LinearLayoutManager(this));
        locationselectList.addItemDecoration(new DividerItemDecoration(this, 1));
        locationselectList.setAdapter(adapter);
    }
}
