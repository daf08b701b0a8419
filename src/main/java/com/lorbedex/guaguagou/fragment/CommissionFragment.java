/*
 * Shows a ranked list in which each row has a picture, a name and an amount, loaded from the
 * server when the views are set up. newInstance stores a status in the arguments, onCreateView
 * reads it back, and initViews turns it into the request type, builds the adapter over dataList
 * and starts the request. requestCommissionList sends that type, appends the returned rows to
 * dataList and notifies the adapter, which reads the same list. Refresh and load-more gestures are
 * switched off, so reloadData is the only other path that sends the request again.
 */
package com.lorbedex.guaguagou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CommissionModel;
import com.lorbedex.guaguagou.util.PicasoUtil;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionFragment extends BaseFragment {


    @BindView(R.id.orderlist_list)
    LD_EmptyRecycleView commissionRecycle;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * type is the value sent as Commission in the request; status is the argument given to
     * newInstance.
     */
    private int type, status;
    /**
     * The adapter reads this list directly, so rows must be added here and then followed by
     * notifyDataSetChanged; the request appends rather than replaces.
     */
    private List<CommissionModel> dataList= new ArrayList<>();
    private CommonAdapter<CommissionModel> adapter;

    /**
     * The status goes into the arguments bundle so that it is still available when the fragment is
     * recreated.
     */
    public static CommissionFragment newInstance(int status) {
        CommissionFragment fra = new CommissionFragment();
        Bundle b = new Bundle();
        b.putInt("status", status);
        fra.setArguments(b);
        return fra;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments is null for a fragment created without newInstance, in which case this line
        // throws.
        status = getArguments().getInt("status");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View view) {
        // Maps status to the request type: 0 sends 1, 1 sends 2 and 2 sends 0. Any other status
        // leaves type at its default 0, the same as status 2.
        if (status==0){
            type=1;
        }else if (status==1){
            type=2;
        }else if (status==2){
            type=0;
        }
        // Both gestures are disabled, so the refresh layout only hosts the list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        initProgress("请稍后");
        adapter=new CommonAdapter<CommissionModel>(getContext(),R.layout.recycleritem_commission,dataList) {

            @Override
            protected void convert(ViewHolder holder, CommissionModel t, int position) {
                ImageView imgNub=holder.getView(R.id.commission_imgNub);
                TextView tvNub=holder.getView(R.id.commission_tvNub);
                // The first three positions show one of three fixed images. From position 3 onward
                // the text shows position+1, so the fourth row reads 4.
                if (position<3){
                    imgNub.setVisibility(View.VISIBLE);
                    tvNub.setVisibility(View.GONE);
                    if (position==0){
                        imgNub.setImageResource(R.mipmap.first_icon_2);
                    }else if (position==1){
                        imgNub.setImageResource(R.mipmap.second_icon_2);
                    }else if (position==2){
                        imgNub.setImageResource(R.mipmap.third_icon_2);
                    }
                }else{
                    imgNub.setVisibility(View.GONE);
                    tvNub.setVisibility(View.VISIBLE);
                    tvNub.setText((position+1)+"");
                }
                ImageView imgHead=holder.getView(R.id.commission_imgHead);
                // The picture address is built by formatting the pic_heade string resource with
                // CustomerPic.
                PicasoUtil.setImage(CommissionFragment.this.getContext(),imgHead,CommissionFragment.this.getString(R.string.pic_heade,t.CustomerPic));
                holder.setText(R.id.commission_tvName,t.CustomerName);
                // The amount is wrapped in a yuan sign and a 元 suffix, so an amount of 12.5 shows
                // as ￥12.5元.
                holder.setText(R.id.commission_tvMoney,"￥"+t.CustomerAmount+"元");
            }
        };
        commissionRecycle.setAdapter(adapter);
        commissionRecycle.addItemDecoration(new DividerItemDecoration(getContext(), 1, 1));
        // The layout manager is set after the adapter and decoration; the list lays out only once
        // both are in place.
        commissionRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request starts only after the adapter is attached, because the success callback
        // notifies it.
        requestCommissionList();
    }
    private void requestCommissionList() {
        // progress comes from initProgress in initViews, so this method must not run before
        // initViews.
        progress.show();
        NetRequest<CommissionModel> request=new NetRequest<>();
        Map<String,Object> map=new HashMap<>();
        map.put("Commission",type);
        request.queryList(RequestConfig.COMMISSIONLIST, CommissionModel.class, map, new NetRequest.OnQueryListListener<CommissionModel>() {
            @Override
            public void success(List<CommissionModel> list) {

                progress.dismiss();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                // The empty view is attached only on success, so a failed request leaves none set.
                commissionRecycle.setEmptyView(emptyview);
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                showToast(message);
                // A login reply closes the dialog, shows the message and then sends the user to
                // log in.
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });

    }

    @Override
    protected void reloadData() {
        requestCommissionList();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int setViewLayout() {
        // The order layout is reused; it must contain the orderlist_list, emptyview and
        // refreshLayout ids bound above.
        return R.layout.fragment_order;
    }


}
