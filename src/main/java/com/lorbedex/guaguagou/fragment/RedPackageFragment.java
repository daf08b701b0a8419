/*
 * Shows red packets in one of two modes, chosen by the redStatus given to newInstance. Mode 0
 * shows the code-packet entry row and loads with requestPackage; any other value hides the entry
 * row and loads with requestPackage2, which also sends redStatus. In mode 1, the sum of Amount
 * goes to the optional TotalChange listener. RedPackageAdapter picks each row's layout from the
 * item's own RedStatus. Accepting a packet calls GETREDPACK, shows the returned text in a pop
 * window and posts a RedCodeRefreshEvent; event() answers that event by running this mode's
 * request again.
 */
package com.lorbedex.guaguagou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.RedPackageCodeListActivity;
import com.lorbedex.guaguagou.adapter.ItemViewDelegate;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.RedCodeRefreshEvent;
import com.lorbedex.guaguagou.model.RedPakageModel;
import com.lorbedex.guaguagou.widget.RedPackagePopWindow;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RedPackageFragment extends BaseFragment {
    @BindView(R.id.redpackagefragment_codepackage)
    LinearLayout llCodeRedPackage;
    @BindView(R.id.redpackage_list)
    RecyclerView redpackageList;
    /**
     * Shared with the adapter, and each successful request replaces its whole contents.
     */
    private List<RedPakageModel> dataSource = new ArrayList<>();
    private RedPackageAdapter adapter;
    private int redStatus;//0-未领取 1-历史
    /**
     * Created on first use in showPopWindow and reused after that.
     */
    private RedPackagePopWindow redPackagePopWindow;
    /**
     * Stores redStatus in the arguments, where onCreateView reads it back.
     */
    public static RedPackageFragment newInstance(int redStatus){
        RedPackageFragment fragment = new RedPackageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("redStatus",redStatus);
        fragment.setArguments(bundle);

        return fragment;
    }
    /**
     * Optional; while it is null, totals are computed but reported to no one.
     */
    TotalChange onChangeListener;

    public void setOnChangeListener(TotalChange onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isInit = true;
        // Read before the view is built, because initViews branches on it.
        redStatus = getArguments().getInt("redStatus");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_redpackage;
    }

    protected boolean isInit = false;
    protected boolean isLoad = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (isLoad) {
            return;
        }

        if (getUserVisibleHint()) {
            requestPackage();
            isLoad = true;
        } else {

            if (isLoad) {

            }
        }
    }

    @Override
    protected void initViews(View view) {
        initProgress("请稍后");
        adapter = new RedPackageAdapter(getActivity(),dataSource);
        redpackageList.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL,getResources().getDimensionPixelSize(R.dimen.common_padding_normal),R.color.gray_background));
        redpackageList.setAdapter(adapter);
        redpackageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        redpackageList.setFocusable(false);
        // The entry row for code packets appears only in mode 0.
        if(redStatus == 0){
            llCodeRedPackage.setVisibility(View.VISIBLE);
            requestPackage();
        }else{
            llCodeRedPackage.setVisibility(View.GONE);
            requestPackage2();
        }
        // Each request callback dismisses this dialog, whatever the result.
        progress.show();

    }

    @OnClick(R.id.redpackagefragment_codepackage)
    @Override
    public void onClick(View v) {
        // Opens the code list with IsRed set to 1 and a fixed title.
        Intent i =new Intent(getActivity(),RedPackageCodeListActivity.class);
        i.putExtra("IsRed",1);
        i.putExtra("title","口令列表");
        startActivity(i);

    }
    /**
     * Sums Amount over the loaded rows as a float. For example, 1.5 and 2.0 report 3.5, and an
     * empty list reports 0.
     */
    private void setTotalMoney(){
        float count = 0;
        for(int i =0 ;i < dataSource.size();i++){
            count  += dataSource.get(i).Amount;
        }
        if(onChangeListener!= null){
            onChangeListener.setTotalTable(count);
        }
    }
    /**
     * Requests RedType 1 as a single page of up to 100 items (page 1, size 100), so there is no
     * paging.
     */
    private void requestPackage(){
        NetRequest<RedPakageModel> net = new NetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("RedType",1);
        map.put("PageIndex",1);
        map.put("PageSize",100);
        net.queryList(RequestConfig.REDLIST,RedPakageModel.class,map, new NetRequest.OnQueryListListener<RedPakageModel>() {
            @Override
            public void success(List<RedPakageModel> list) {
                progress.dismiss();
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
                // After opening login, it also closes the host activity.
                getActivity().finish();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }
    /**
     * Requests the list filtered by this fragment's redStatus; only mode 1 reports a total.
     */
    private void requestPackage2(){
        NetRequest<RedPakageModel> net = new NetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("redStatus",redStatus);
        net.queryList(RequestConfig.REDPACKET,RedPakageModel.class,map, new NetRequest.OnQueryListListener<RedPakageModel>() {
            @Override
            public void success(List<RedPakageModel> list) {
                progress.dismiss();
                dataSource.clear();
                dataSource.addAll(list);
                adapter.notifyDataSetChanged();
                if(redStatus == 1){
                    setTotalMoney();
                }
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
                getActivity().finish();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }
    /**
     * Matches each item against the two delegates by its RedStatus: 0 uses the layout with an
     * accept button, and 1 uses the one showing the amount.
     */
    public class RedPackageAdapter extends MultiItemTypeAdapter<RedPakageModel>{

        RedPackageAdapter(Context context, List<RedPakageModel> datas) {
            super(context, datas);
            addItemViewDelegate(new MoneyRedPackageDelegate());
            addItemViewDelegate(new MoneyRedPackageOldDelegate());
        }
    }
    public class MoneyRedPackageDelegate implements ItemViewDelegate<RedPakageModel> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.recycleitem_redpackagenewmoney;
        }

        @Override
        public boolean isForViewType(RedPakageModel item, int position) {
            return item.RedStatus==0;
        }

        @Override
        public void convert(ViewHolder holder, final RedPakageModel redPakageModel, int position) {
            holder.setText(R.id.redpackageitem_title,redPakageModel.RedTypeValue);
            holder.setText(R.id.redpackageitem_date,redPakageModel.RedName);
            // The listener is set again on every bind, so a recycled row acts on the model it
            // shows now.
            holder.getView(R.id.redpackageitem_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptRedPackage(redPakageModel);
                }
            });

        }


    }

    public class MoneyRedPackageOldDelegate implements ItemViewDelegate<RedPakageModel> {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.recycleitem_redpackagenold;
        }

        @Override
        public boolean isForViewType(RedPakageModel item, int position) {
            return item.RedStatus == 1;
        }

        @Override
        public void convert(ViewHolder holder, RedPakageModel redPakageModel, int position) {
            holder.setText(R.id.redpackageitem_title,redPakageModel.RedTypeValue);
            // For example, an Amount of 5.0 shows "￥5.0".
            holder.setText(R.id.redpackageitem_date,"￥"+redPakageModel.Amount);


        }


    }


    /**
     * Claims one packet by its RedSetID with RedType 1, and shows the server's text on success.
     */
    private void acceptRedPackage(RedPakageModel model){
        NetRequest<String> net = new NetRequest<>();
        Map<String,Object> map = new HashMap<>();
        map.put("RedSetID",model.RedSetID);
        map.put("RedType",1);
        map.put("KeyWord","");
        net.queryString(RequestConfig.GETREDPACK, map, new NetRequest.OnQueryStringListener() {
            @Override
            public void success(String data) {
                progress.dismiss();
                showPopWindow(""+data);
                // Tells listeners that handle RedCodeRefreshEvent, including event() below, to
                // reload their lists.
                EventBus.getDefault().post(new RedCodeRefreshEvent());

            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                showToast(msg);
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
     * Pins the window to the top of redpackageList's window and animates the given text inside it.
     */
    private void showPopWindow(String yu) {
        if (redPackagePopWindow == null) {
            redPackagePopWindow = new RedPackagePopWindow(getActivity());
        }
        // 显示窗口
        redPackagePopWindow.showAtLocation(redpackageList, Gravity.TOP, 0, 0);
        redPackagePopWindow.showAnimation(yu);
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void event(BaseEvent event) {
        if(event instanceof RedCodeRefreshEvent){
            if(redStatus == 0){
                requestPackage();
            }else{
                requestPackage2();
            }
        }
    }

    /**
     * Lets the host receive the summed Amount that setTotalMoney computes.
     */
    public interface TotalChange{
        void setTotalTable(float ffloat);
    }
}
