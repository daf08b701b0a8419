/*
 * Shows the user's point balance and a list of point-log entries fetched from the server, and
 * opens the points mall from the title bar's right image button. initViews sets up the title, the
 * right button, the progress dialog and a list adapter backed by dataList, then starts requesData.
 * A successful response fills the balance text, keeps the whole response in model and replaces the
 * list contents. reloadData repeats the same request. onrightClick reads model, so it does nothing
 * until a load has succeeded.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.DividerItemDecoration;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.IntegrationItemModel;
import com.lorbedex.guaguagou.model.IntegrationModel;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegrationActivity extends BaseTitleActivity {
    @BindView(R.id.jifen_value)
    TextView jifenValue;
    @BindView(R.id.rv_integration)
    LD_EmptyRecycleView rvIntegration;
    @BindView(R.id.jifen_bg)
    RelativeLayout relativeLayout;
    /**
     * Backing list handed to the adapter by reference; responses clear and refill it in place so
     * the adapter keeps seeing the same list.
     */
    List<IntegrationItemModel> dataList = new ArrayList<>();
    CommonAdapter<IntegrationItemModel> adpter;
    /**
     * Last successful response, null until the first request succeeds; onrightClick reads its
     * Score.
     */
    private IntegrationModel model;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integration);
    }

    @Override
    protected void initViews() {
        tv_title.setText(getString(R.string.jifen_title));
        ib_person.setVisibility(View.VISIBLE);
        ib_person.setImageResource(R.mipmap.right_jfshop);
        initProgressView("请稍后");
        // Each row shows the entry text, the amount with a "积分" suffix and the creation date.
        adpter = new CommonAdapter<IntegrationItemModel>(this, R.layout.recycleitem_integrationdetail, dataList) {
            @Override
            protected void convert(ViewHolder holder, IntegrationItemModel model, int position) {
                holder.setText(R.id.integerationitem_title, model.Info);
                holder.setText(R.id.integerationitem_valuechagne, model.AmountValue + "积分");
                holder.setText(R.id.integerationitem_date, model.CreateDateValue);
            }
        };
        rvIntegration.addItemDecoration(new DividerItemDecoration(this, 1));
        rvIntegration.setNestedScrollingEnabled(false);
        rvIntegration.setAdapter(adpter);
        rvIntegration.setLayoutManager(new LinearLayoutManager(this));

        requesData();
    }

    private void requesData() {
        NetRequest request = new NetRequest();
        Map<String, Object> map = new HashMap<>();
        // The progress dialog shown here is dismissed in each of the three callbacks, whichever
        // one the request ends in.
        progress.show();
        request.queryModel(RequestConfig.SCORELOGLIS, IntegrationModel.class, map, new NetRequest.OnQueryModelListener<IntegrationModel>() {
            @Override
            public void success(IntegrationModel data) {
                jifenValue.setText(data.Score + "");
                model = data;
                // Clearing before addAll replaces the list instead of appending, so repeated
                // reloads never duplicate entries.
                dataList.clear();
                dataList.addAll(data.ScoreLogList);
                adpter.notifyDataSetChanged();
                progress.dismiss();
            }

            @Override
            public void login(String des) {
                progress.dismiss();
                gotoLogin();
            }

            @Override
            public void fail(String msg) {
                progress.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    protected void reloadData() {
        requesData();
    }

    @Override
    protected void onrightClick() {
        super.onrightClick();
        // No balance to pass on yet, so the click is ignored until data has loaded.
        if (model == null) {
            return;
        }
        Intent intent = new Intent(this, IntegrationMallActivity.class);
        // The balance travels as a String; the detail screen later parses it back with
        // Integer.parseInt.
        intent.putExtra("score", String.valueOf(model.Score));
        // Without a login model the dealer extra is 0, the same default the receiving screens use
        // in getIntExtra.
        if (BaseApplication.loginModel != null) {
            intent.putExtra("dealer", BaseApplication.loginModel.Dealer);
        } else {
            intent.putExtra("dealer", 0);
        }
        startActivity(intent);
    }
}
