/*
 * Lets the user pick one option for a profile attribute and saves it to the server. On start it
 * requests the option list for the SetType passed in the intent, fills the list, and records which
 * row the server already marks as selected. Tapping a row moves the single selection flag. Save
 * sends the chosen TypeName under the intent's "key" extra, and on success returns key and value
 * to the caller as RESULT_OK and closes.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.MultiItemTypeAdapter;
import com.lorbedex.guaguagou.adapter.RecycleViewDivider;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.PersonExtraMoel;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;
import com.lorbedex.netrequest.NetRequestMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoExtraActivity extends BaseTitleActivity {

    @BindView(R.id.rv_personinfoextra)
    LD_EmptyRecycleView rvPersoninfoextra;
    private CommonAdapter<PersonExtraMoel> adapter;

    private List<PersonExtraMoel> dataSource = new ArrayList<>();
    /**
     * Index into dataSource of the row whose IsSelected is 1, or -1 when none; the click handler
     * and save both read it, so it must match the flags.
     */
    private int selectPosition = -1;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personinfoextra);
    }

    @Override
    protected void initViews() {
        // The screen title comes from the caller, so one screen serves several profile fields.
        tv_title.setText(getIntent().getStringExtra("SetTypeValue"));
        tv_right.setText("保存");
        initRecycleView();
        // The request started on the next line shows progress, so progress is set up first.
        initProgressView("请稍后");
        requestCustomerType();
    }

    private void initRecycleView() {
        adapter = new CommonAdapter<PersonExtraMoel>(this, R.layout.recycleitem_personinfoextra, dataSource) {
            @Override
            protected void convert(ViewHolder holder, PersonExtraMoel personExtraMoel, int position) {
                TextView title = holder.getView(R.id.personextraitem_tilte);
                title.setText(personExtraMoel.TypeName);
                // A flag of 1 draws the check icon at the right end. Any other value clears all
                // compound drawables, so a recycled row does not keep an old icon.
                if(personExtraMoel.IsSelected == 1){
                    title.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            getResources().getDrawable(R.mipmap.right_choice_icon),
                            null);
                }else {
                    title.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            null,
                            null);
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single choice: clear the previous selection before marking the new one
                if(selectPosition!= -1){
                    dataSource.get(selectPosition).IsSelected = 0;
                }
                // Tapping the row that is already selected leaves it selected: with selectPosition
                // 2, tapping row 2 sets its flag to 0 and then back to 1.
                selectPosition = position;
                dataSource.get(selectPosition).IsSelected = 1;
                // A full refresh is used because both the old and the new row must be redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvPersoninfoextra.setAdapter(adapter);
        rvPersoninfoextra.setLayoutManager(new LinearLayoutManager(this));
        rvPersoninfoextra.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                1, R.color.gray_background));
    }

    @Override
    protected void onrightClick() {
        // Save does nothing until a row is selected, either from the server's flags or by a tap.
        if(selectPosition!=-1){
            updateUser(getIntent().getStringExtra("key"),dataSource.get(selectPosition).TypeName);
        }
    }

    private void updateUser(final String key, final String value) {
        NetRequestMsg<UserModel> requestMsg = new NetRequestMsg<>();
        Map<String, Object> param = new HashMap<>();
        // The field name to update is the caller's "key" extra, and the value is the chosen
        // TypeName.
        param.put(key, value);
        progress.show();
        requestMsg.queryModel(RequestConfig.SETMYINFO, UserModel.class, param, new NetRequestMsg.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel model, String msg) {
                progress.dismiss();
                showToast(msg);
                Intent intent = new Intent();
                // The caller gets back the same key and value so it can update its own display
                // without reloading.
                intent.putExtra("key", key);
                intent.putExtra("value", value);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
                // A login reply here sends the user to login but keeps this screen open, unlike
                // the load request, which also finishes.
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }


    private void requestCustomerType() {
        NetRequest<PersonExtraMoel> netRequest = new NetRequest<>();
        Map<String, Object> param = new HashMap<>();
        progress.show();
        param.put("SetType", getIntent().getIntExtra("SetType", 0));
        netRequest.queryList(RequestConfig.CUSTOMERTYPE, PersonExtraMoel.class, param, new NetRequest.OnQueryListListener<PersonExtraMoel>() {
            @Override
            public void success(List<PersonExtraMoel> list) {
                progress.dismiss();
                // Clearing before adding makes the server list replace any earlier contents
                // instead of appending to them.
                dataSource.clear();
                dataSource.addAll(list);
                // Runs before the redraw, so the preselected row is known before any tap or save.
                getSelectPositon();
                adapter.notifyDataSetChanged();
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

    /**
     * Scans the whole list and keeps the last index whose IsSelected is 1; flags [0,1,0,1] give 3.
     * When no row is flagged, selectPosition keeps its previous value.
     */
    private void getSelectPositon() {
        for(int i = 0; i <dataSource.size(); i++){
            if(dataSource.get(i).IsSelected == 1){
                selectPosition = i;
            }
        }
    }


}
