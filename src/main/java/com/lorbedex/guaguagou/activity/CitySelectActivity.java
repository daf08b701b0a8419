/*
 * Lets the user pick a province, then a city, then a district from lists fetched one level at a
 * time, and returns the three picks to the caller. One list, dataSource, backs the adapter: every
 * level swaps its contents and then notifies the adapter. Each fetched list is cached in cityData
 * under its parent's CITY_NO, with provinces under "province", so going back or down again can
 * reuse it. The level field tracks depth (0 provinces, 1 cities, 2 districts). Item clicks, the
 * reset button, the back key and the back button must keep level, the picked models and dataSource
 * consistent.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CityModel;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseTitleActivity {
    @BindView(R.id.cityselect_city)
    TextView cityselectCity;
    @BindView(R.id.cityselect_delete)
    TextView cityselectDelete;
    @BindView(R.id.cityselect_list)
    RecyclerView cityselectList;
    /**
     * Cache of fetched lists keyed by parent CITY_NO; the province list is kept under the key
     * "province".
     */
    private Map<String, List<CityModel>> cityData = new HashMap<>();
    private CommonAdapter<CityModel> adapter;
    /**
     * Same list instance the adapter was built on, so it is cleared and refilled in place instead
     * of being replaced.
     */
    private List<CityModel> dataSource = new ArrayList<>();
    /**
     * Current picks; a pick at one level nulls the picks below it.
     */
    private CityModel provinceModel, cityModel, areaModel;
    /**
     * Depth of the list on screen: 0 provinces, 1 cities of provinceModel, 2 districts of
     * cityModel.
     */
    private int level = 0;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cityselect);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("城市选择");
        adapter = new CommonAdapter<CityModel>(this, R.layout.recycleitem_city, dataSource) {
            @Override
            protected void convert(ViewHolder holder, CityModel cityModel, int position) {
                holder.setText(R.id.cityitem_name, cityModel.CITY_NAME);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // CITY_TYPE decides the step. For example, at level 0 tapping a province sets
                // level to 1 and shows its cities, either from the cache or by requesting type "市"
                // with the province's CITY_NO as parent.
                if (dataSource.get(position).CITY_TYPE.equals("省")) {
                    // level is raised before the request finishes; requestCity's fail handler
                    // lowers it again.
                    level++;
                    provinceModel = dataSource.get(position);
                    cityModel = null;
                    areaModel = null;
                    cityselectCity.setText(provinceModel.CITY_NAME);
                    if (cityData.get(provinceModel.CITY_NO) != null) {
                        dataSource.clear();
                        dataSource.addAll(cityData.get(provinceModel.CITY_NO));
                        adapter.notifyDataSetChanged();
                    } else {
                        requestCity("市", provinceModel.CITY_NO);
                    }

                } else if (dataSource.get(position).CITY_TYPE.equals("市")) {
                    level++;
                    cityModel = dataSource.get(position);
                    areaModel = null;
                    cityselectCity.setText(provinceModel.CITY_NAME + cityModel.CITY_NAME);
                    if (cityData.get(cityModel.CITY_NO) != null) {
                        dataSource.clear();
                        dataSource.addAll(cityData.get(cityModel.CITY_NO));
                        adapter.notifyDataSetChanged();
                    } else {
                        requestCity("区", cityModel.CITY_NO);
                    }
                } else {
                    // Any other type is treated as a district, the last level: the three picks go
                    // back as serializable extras with RESULT_OK and the screen closes.
                    areaModel = dataSource.get(position);
                    cityselectCity.setText(provinceModel.CITY_NAME + cityModel.CITY_NAME + areaModel.CITY_NAME);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("provinceModel", provinceModel);
                    bundle.putSerializable("cityModel", cityModel);
                    bundle.putSerializable("areaModel", areaModel);
                    intent.putExtras(bundle);
                    CitySelectActivity.this.setResult(RESULT_OK, intent);
                    CitySelectActivity.this.finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        cityselectList.setLayoutManager(new LinearLayoutManager(this));
        cityselectList.addItemDecoration(new DividerItemDecoration(this, 1));
        cityselectList.setAdapter(adapter);
        // An empty parent id asks for the top-level province list.
        requestCity("省", "");
    }

    /**
     * Handles the reset button; the common_back, common_person and common_right ids are handled
     * here too when a click with those ids arrives.
     */
    @Override
    @OnClick(R.id.cityselect_delete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cityselect_delete:
                // The reset refills dataSource from the "province" cache entry that requestCity
                // stores on success, or asks for the provinces again if that first request failed.
                level = 0;
                cityselectCity.setText("请选择地区");
                dataSource.clear();
                provinceModel = null;
                cityModel = null;
                areaModel = null;
                if (cityData.get("province") != null) {
                    dataSource.addAll(cityData.get("province"));
                } else {
                    requestCity("省", "");
                }
                adapter.notifyDataSetChanged();
                break;
            // Back steps up one level from cached lists, like onKeyDown; at level 0 it closes the
            // screen.
            case R.id.common_back:
                if (level == 2) {
                    level--;
                    dataSource.clear();
                    // The city list for provinceModel is cached here, because level can only stay
                    // at 1 after that list loaded.
                    dataSource.addAll(cityData.get(provinceModel.CITY_NO));
                    cityselectCity.setText(provinceModel.CITY_NAME + cityModel.CITY_NAME);
                    adapter.notifyDataSetChanged();
                } else if (level == 1) {
                    level--;
                    dataSource.clear();
                    dataSource.addAll(cityData.get("province"));
                    cityselectCity.setText(provinceModel.CITY_NAME);
                    adapter.notifyDataSetChanged();
                } else {
                    this.finish();
                }
                break;
            case R.id.common_person:
            case R.id.common_right:
                onrightClick();
                break;
        }
    }

    /**
     * Fetches the children of parentID of the given type ("省", "市" or "区") and, on success, both
     * shows them and caches them.
     */
    private void requestCity(final String str,final String parentID) {
        NetRequest netRequest = new NetRequest<CityModel>();
        Map<String, Object> map = new HashMap<>();
        // The progress dialog is dismissed in every callback.
        progress.show();
        map.put("CityType",str);
        map.put("ParentNO",parentID);
        netRequest.queryList(RequestConfig.PROVINCE, CityModel.class, map, new NetRequest.OnQueryListListener<CityModel>() {
            @Override
            public void success(List<CityModel> data) {
                progress.dismiss();
                dataSource.clear();
                dataSource.addAll(data);
                if(parentID.equals("")){
                    cityData.put("province",data);
                }else{
                    cityData.put(parentID,data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String errCode) {
                progress.dismiss();
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String errCode) {
                progress.dismiss();
                showToast(errCode);
                // the list did not move down, so neither does the level
                if (!parentID.equals("")) {
                    level--;
                }
            }
        });
    }

    /**
     * The back key walks up the levels, as the common_back click does, and consumes the event; at
     * level 0 the default handling applies.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (level == 2) {
                level--;
                dataSource.clear();
                dataSource.addAll(cityData.get(provinceModel.CITY_NO));
                cityselectCity.setText(provinceModel.CITY_NAME + cityModel.CITY_NAME);
                adapter.notifyDataSetChanged();
                return true;
            } else if (level == 1) {
                level--;
                dataSource.clear();
                dataSource.addAll(cityData.get("province"));
                cityselectCity.setText(provinceModel.CITY_NAME);
                adapter.notifyDataSetChanged();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
