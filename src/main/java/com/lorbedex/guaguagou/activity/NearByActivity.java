/*
 * Shows a paged list of nearby users around the device's current position. It marks users who are
 * in the chat contact list and lets the user filter by sex. initViews asks for location
 * permission, starts an async contacts fetch, sets up the list adapter and refresh callbacks, and
 * then calls initLocation. The one-shot fix stores lat and lng and triggers the first
 * requestNearby. Pull-to-refresh, load-more and the filter sheet all lead into requestNearby,
 * which reads the shared fields pageIndex, isRefresh, lat, lng and nowSex, so each caller sets
 * isRefresh and pageIndex before calling it.
 */
package com.lorbedex.guaguagou.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.util.LD_CompDeviceInfoUtils;
import com.lorbedex.guaguagou.util.LD_DialogUtil;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_ActionSheet;
import com.lorbedex.guaguagou.widget.LD_CornerImageView;
import com.lorbedex.netrequest.NetRequest;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NearByActivity extends BaseTitleActivity {
    /**
     * Backing list the adapter renders. requestNearby clears it on refresh and appends each
     * returned page, and the click handler reads rows from it by position.
     */
    List<UserModel> dataSource = new ArrayList<>();
    @BindView(R.id.nearby_list)
    RecyclerView nearbyList;
    CommonAdapter<UserModel> adapter;
    public  AMapLocationClient mLocationClient = null;
    private String lat;
    private String lng;
    /**
     * Sex filter sent with every request. Empty means no filter, and showDialog sets it to 女 or 男.
     */
    private String nowSex="";
    /**
     * True when the next response should replace the list rather than append to it. It also
     * decides whether a failed call rolls pageIndex back. It starts false, so the first page after
     * the location fix is appended to the empty list.
     */
    private boolean isRefresh = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Volatile because the contacts callback writes the reference while the adapter reads it
     * during binding.
     */
    volatile List<String> contacts;
    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nearby);
    }

    @Override
    protected void initViews() {
        // Asks for fine and coarse location. If the user refuses, a dialog is shown whose confirm
        // button closes the screen.
        LD_CompDeviceInfoUtils.applyPermission(new LD_CompDeviceInfoUtils.applyPerListener() {
            @Override
            public void result(boolean isSuccess) {
                if (!isSuccess) {
                    LD_DialogUtil.showDialog(NearByActivity.this, "提示", "请前往设置开启位置权限", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        }, this, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION);
        // Fetched once, with the SDK's async call, off the UI thread. On an error, contacts stays
        // null and isFriend reports false for every row.
        EMClient.getInstance().contactManager().aysncGetAllContactsFromServer(new EMValueCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> value) {
                contacts = value;
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.d("contacts", error + errorMsg);
            }
        });
        initProgressView("请稍后");
        tv_title.setText("附近的人");
        tv_right.setText("筛选");
        adapter = new CommonAdapter<UserModel>(NearByActivity.this,R.layout.recycleitem_nearby,dataSource) {
            @Override
            protected void convert(ViewHolder holder, final UserModel nearByModel, int position) {
                LD_CornerImageView header = holder.getView(R.id.nearbyitem_header);
                PicasoUtil.setImage(mContext,header,getString(R.string.pic_heade,nearByModel.HeadPic));
                holder.setText(R.id.nearbyitem_distance,nearByModel.Distance+"km");
                TextView name = holder.getView(R.id.nearbyitem_nick);
                // A row gets the (好友) suffix when its Mobile exactly matches an entry in the
                // contacts list.
                if (isFriend(nearByModel.Mobile)) {
                    name.setText(nearByModel.NickName + "(好友)");
                } else {
                    name.setText(nearByModel.NickName);
                }

                 // Only the exact value 男 gets the male icon. Any other Sex value gets the female
                 // icon, drawn at the end of the name.
                 if (nearByModel.Sex.equals("男")) {
                    Drawable man = getResources().getDrawable(R.mipmap.message_nearby_male);
                    name.setCompoundDrawablesWithIntrinsicBounds(null,null,man,null);
                }else{
                     Drawable woman = getResources().getDrawable(R.mipmap.message_nearby_female);
                     name.setCompoundDrawablesWithIntrinsicBounds(null,null,woman,null);
                 }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the tapped user's moments screen with nickname, mobile, momenttype 0 and
                // the full header image URL, built from the same pic_heade format the row uses.
                Intent moments = new Intent(mContext,PersonMomentsActivity.class);
                moments.putExtra("nickName",dataSource.get(position).NickName);
                moments.putExtra("mobile",dataSource.get(position).Mobile);
                moments.putExtra("momenttype",0);
                moments.putExtra("header",mContext.getString(R.string.pic_heade,dataSource.get(position).HeadPic));
                startActivity(moments);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        nearbyList.setAdapter(adapter);
        nearbyList.addItemDecoration(new DividerItemDecoration(this,1));
        nearbyList.setLayoutManager(new LinearLayoutManager(this));
        // The progress view stays up until the first request answers or the location fix comes
        // back null.
        progress.show();
        initLocation();
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and replaces the list.
                isRefresh = true;
                pageIndex = 1;
                requestNearby();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page and appends. If the call fails, the callbacks undo
                // the increment.
                isRefresh = false;
                pageIndex++;
                requestNearby();

            }
        });
    }

    /**
     * Requests a single high-accuracy fix. The listener runs requestNearby once coordinates
     * arrive, and a null location ends the screen with a toast.
     */
    private void initLocation() {
//初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
//设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
 // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
// 设置单次定位
        option.setOnceLocation(true);
        option.setMockEnable(true);
// 设置定位参数
        mLocationClient.setLocationOption(option);
// 设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                 if (location != null) {
                    // Coordinates are kept as decimal strings and sent unchanged in the Lat and
                    // Lng parameters.
                    lat = location.getLatitude()+"";
                    lng = location.getLongitude()+"";

                    requestNearby();
                }else{
                     progress.dismiss();
                     showToast("定位失败，请重试");
                     finish();
                 }
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    protected void onrightClick() {
            showDialog();
    }

    /**
     * Linear scan of the contact IDs for an exact match with the row's mobile, repeated for every
     * row that is bound.
     */
    private boolean isFriend(String mobile){
            if (contacts != null) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).equals(mobile)) {
                        return true;
                    }
                }
            }
        return false;
    }
    private void showDialog(){
        String []name = {"只看女生","只看男生","全部"};
        LD_DialogUtil.showActionSheet(NearByActivity.this, "取消", new LD_ActionSheet.Builder.OnActionSheetselectListener() {
            @Override
            public void itemSelect(Dialog actionSheetDialog, int which) {
                // Cases 1, 2 and 3 set the filter to 女, 男 and none, then reload from page 1 and
                // replace the list. Any other value changes nothing.
                switch (which) {

                    case 1:
                        nowSex ="女";
                        isRefresh = true;
                        pageIndex = 1;
                        requestNearby();
                        break;
                    case 2:
                        nowSex = "男";
                        isRefresh = true;
                        pageIndex = 1;
                        requestNearby();
                        break;
                    case 3:
                        nowSex = "";
                        isRefresh = true;
                        pageIndex = 1;
                        requestNearby();
                        break;
                    default:
                        break;
                }
            }
        }, name);
    }
    private void requestNearby(){
            NetRequest<UserModel> request = new NetRequest<>();
            // Writes into the base class's shared params map, so each key is overwritten on every
            // call rather than accumulating.
            params.put("PageIndex",pageIndex);
            params.put("PageSize",pageSize);
            params.put("Lat",lat);
            params.put("Lng",lng);
            params.put("Sex",nowSex);
            request.queryList(RequestConfig.NEARBYFRIEND, UserModel.class, params, new NetRequest.OnQueryListListener<UserModel>() {
                @Override
                public void success(List<UserModel> data) {
                    progress.dismiss();
                    // On refresh the old rows are dropped before the new page is appended. Both
                    // finish calls run, so whichever indicator is active stops.
                    if (isRefresh) {
                        dataSource.clear();
                    }
                    dataSource.addAll(data);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void login(String msg) {
                    progress.dismiss();
                    // Only a failed load-more rolls the page back. For example, a failed request
                    // for page 3 leaves pageIndex at 2, so the next load-more asks for page 3
                    // again. A refresh stays at page 1.
                    if (!isRefresh && pageIndex > 1) pageIndex--;
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                @Override
                public void fail(String error) {
                    progress.dismiss();
                    showToast(error);
                    if (!isRefresh && pageIndex > 1) pageIndex--;
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
    }
}
