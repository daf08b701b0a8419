/*
 * Lets the user choose up to five interests from a server list and saves them as one comma-joined
 * string. The full list, loaded with SetType 3, lives in dataSourceOrignal and holds the
 * IsSelected flags. Every tap changes a flag there, and initData then rebuilds three things from
 * it: the chosen list in the five-column top grid, the 16-item pages in dataParams, and the
 * current page in the four-column bottom grid. The change button cycles through the pages, and
 * save posts the selection under "Interest".
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.CustomerTypeSetModel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.NetRequestMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInterestSelectActivity extends BaseTitleActivity {

    @BindView(R.id.personinterest_rvselect)
    RecyclerView personinterestRvselect;
    @BindView(R.id.personinterest_selectcount)
    TextView personinterestSelectcount;
    @BindView(R.id.personinterest_totalinterest)
    RecyclerView personinterestTotalinterest;
    @BindView(R.id.personinterest_changeinterest)
    TextView personinterestChangeinterest;

    CommonAdapter<CustomerTypeSetModel> adapterTotal;
    CommonAdapter<CustomerTypeSetModel> adapterSelect;

    /**
     * Both lists are rebuilt by initData and hold the same objects as dataSourceOrignal, so a flag
     * set through one is seen by all.
     */
    List<CustomerTypeSetModel> dataSourceSelect = new ArrayList<>();
    List<CustomerTypeSetModel> dataSourceTotal = new ArrayList<>();
    List<CustomerTypeSetModel> dataSourceOrignal = new ArrayList<>();
    /**
     * Maps a page index, starting at 0, to that page's items.
     */
    Map<Integer , List<CustomerTypeSetModel>> dataParams = new HashMap<>();

    /**
     * Page shown in the bottom grid. It survives rebuilds, so toggling an interest keeps the user
     * on the same page.
     */
    private int curPage = 0;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personinterestselect);
    }

    @Override
    protected void initViews() {
        initProgressView("请稍后");
        tv_title.setText("兴趣爱好");
        tv_right.setText("保存");
        initAdapter();
        requestCustomerType();
    }

    private void initAdapter() {
        adapterSelect = new CommonAdapter<CustomerTypeSetModel>(this, R.layout.recycleitem_interestselect, dataSourceSelect) {
            @Override
            protected void convert(ViewHolder holder, CustomerTypeSetModel customerTypeSetModel, int position) {
                TextView title = holder.getView(R.id.interestselectitem_title);
                title.setText(customerTypeSetModel.TypeName);
                // Every entry in the top grid is chosen, so each is drawn selected without
                // checking its flag.
                title.setSelected(true);
            }
        };
        adapterSelect.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a chosen interest in the top grid removes it.
                resetInterest(dataSourceSelect.get(position), true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        personinterestRvselect.setAdapter(adapterSelect);
        personinterestRvselect.setLayoutManager(new GridLayoutManager(this, 5));

        adapterTotal = new CommonAdapter<CustomerTypeSetModel>(this, R.layout.recycleitem_interest, dataSourceTotal) {
            @Override
            protected void convert(ViewHolder holder, CustomerTypeSetModel customerTypeSetModel, int position) {
                TextView title = holder.getView(R.id.interestitem_title);
                title.setText(customerTypeSetModel.TypeName);
                if (customerTypeSetModel.IsSelected == 1) {
                    title.setSelected(true);
                } else {
                    title.setSelected(false);
                }
            }
        };
        adapterTotal.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // At most 5 interests can be selected
                if((dataSourceTotal.get(position).IsSelected == 1 || dataSourceSelect.size() != 5)){
                    resetInterest(dataSourceTotal.get(position), false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        personinterestTotalinterest.setAdapter(adapterTotal);
        personinterestTotalinterest.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Finds the entries in the full list whose CustomerTypeSetID equals the model's and flips the
     * flag based on the model's current value. initData then rebuilds every derived list.
     */
    private void resetInterest(CustomerTypeSetModel model, boolean isFromSelect) {
        for (int i = 0; i < dataSourceOrignal.size(); i++) {
            if (dataSourceOrignal.get(i).CustomerTypeSetID.equals(model.CustomerTypeSetID)) {
                if (model.IsSelected == 0) {
                    dataSourceOrignal.get(i).IsSelected = 1;
                } else {
                    dataSourceOrignal.get(i).IsSelected = 0;
                }
                // Taps from the top grid always clear the flag, so that grid can only remove
                // interests.
                if(isFromSelect){
                    dataSourceOrignal.get(i).IsSelected = 0;
                }
            }
        }
        initData();
    }

    private void initData() {
        dataParams.clear();
        dataSourceSelect.clear();
        dataSourceTotal.clear();
        // Split all interests into pages of 16
        List<CustomerTypeSetModel> list = new ArrayList<>();
        for(int i = 0; i < dataSourceOrignal.size(); i++) {
            if(dataSourceOrignal.get(i).IsSelected == 1){
                dataSourceSelect.add(dataSourceOrignal.get(i));
            }
            list.add(dataSourceOrignal.get(i));
            // When a page fills, a copy is stored under i/16; i=15 gives page 0 and i=31 gives
            // page 1. The copy is needed because list is cleared and reused.
            if(list.size() == 16){
                List<CustomerTypeSetModel> listcopy = new ArrayList<>();
                listcopy.addAll(list);
                dataParams.put(i/16, listcopy);
                list.clear();
            }
        }
        // Leftover items form the last page at size/16: 20 items give page 0 with 16 entries and
        // page 1 with 4. An exact multiple of 16 leaves nothing here.
        if(list.size()!=0){
            dataParams.put(dataSourceOrignal.size()/16, list);
        }
        Log.i("Tag", "" + dataParams.size());
        // With an empty list there is no page 0, so the null check leaves the bottom grid empty.
        List<CustomerTypeSetModel> page = dataParams.get(curPage);
        if (page != null) {
            dataSourceTotal.addAll(page);
        }
        adapterTotal.notifyDataSetChanged();
        adapterSelect.notifyDataSetChanged();
        // Shows the chosen count against the limit, for example "3/5".
        personinterestSelectcount.setText(dataSourceSelect.size() + "/5");
    }

    private void requestCustomerType() {
        NetRequest<CustomerTypeSetModel> netRequest = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        progress.show();
        // This screen always requests type 3, unlike the single-choice screen, which takes its
        // type from the intent.
        param.put("SetType", 3);
        netRequest.queryList(RequestConfig.CUSTOMERTYPE, CustomerTypeSetModel.class, param, new NetRequest.OnQueryListListener<CustomerTypeSetModel>() {
            @Override
            public void success(List<CustomerTypeSetModel> list) {
                progress.dismiss();
                dataSourceOrignal.clear();
                dataSourceOrignal.addAll(list);
                initData();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }


    @OnClick({R.id.personinterest_changeinterest})
    @Override
    public void onClick(View v) {
        // The base class handles its own views first, then the switch handles this screen's
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.personinterest_changeinterest:
                // Wraps to the first page after the last: with 3 pages curPage goes 0, 1, 2, 0.
                curPage++;
                if(curPage == dataParams.size()){
                    curPage = 0;
                }
                dataSourceTotal.clear();
                List<CustomerTypeSetModel> page = dataParams.get(curPage);
                if (page != null) {
                    dataSourceTotal.addAll(page);
                }
                adapterTotal.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onrightClick() {
        // Saving requires at least one interest.
        if(dataSourceSelect.size() == 0){
            showToast("请选择兴趣爱好");
            return;
        }
        updateUser("Interest", getInterestString());
    }

    /**
     * Joins the TypeName values in selection order, each followed by a comma, so picks A and B
     * give "A,B," with a trailing comma.
     */
    private String getInterestString() {
        String interest = "";
        for(int i = 0; i < dataSourceSelect.size(); i++){
            interest = interest + dataSourceSelect.get(i).TypeName + ",";
        }
        return interest;
    }


    private void updateUser(final String key, final String value) {
        NetRequestMsg<UserModel> requestMsg = new NetRequestMsg<>();
        Map<String, Object> param = new HashMap<>();
        param.put(key, value);
        progress.show();
        requestMsg.queryModel(RequestConfig.SETMYINFO, UserModel.class, param, new NetRequestMsg.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel model, String msg) {
                // The caller receives key "Interest" and the joined string as RESULT_OK.
                showToast(msg);
                progress.dismiss();
                Intent intent = new Intent();
                intent.putExtra("key", key);
                intent.putExtra("value", value);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                // A login reply sends the user to login but leaves this screen open.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }
}
