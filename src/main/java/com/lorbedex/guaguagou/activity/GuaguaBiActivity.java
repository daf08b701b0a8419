/*
 * Displays the user's balance breakdown fetched from the WITHDRAWLIST request and links to the
 * withdrawal and income-detail screens. initViews sets the titles and starts the first request.
 * The same request runs again from reloadData and whenever a WoWoBiRefresh event arrives, and each
 * success replaces model and refills the text views through initData.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.WoWoBiRefresh;
import com.lorbedex.guaguagou.model.WithDrawModel;
import com.lorbedex.netrequest.NetRequest;

import java.util.HashMap;

public class GuaguaBiActivity extends BaseTitleActivity {
    @BindView(R.id.guaguab_bg)
    RelativeLayout relativeLayout;
    @BindView(R.id.guaguabi_ysq)
    TextView guaguabiYsq;
    @BindView(R.id.guaguabi_dkz)
    TextView guaguabidkz;

    @BindView(R.id.guaguabi_dj)
    TextView guaguabiDj;
    @BindView(R.id.guaguabi_wjs)
    TextView guaguabiWjs;
    @BindView(R.id.guaguabi_value)
    TextView guaguabiValue;
    @BindView(R.id.guaguabi_tx)
    TextView guaguabiTx;
    @BindView(R.id.guaguab_ddk)
    TextView guaguabDdk;
    @BindView(R.id.guaguabi_ktx)
    TextView guaguabiKtx;
    @BindView(R.id.guaguabi_wx)
    TextView guaguabiWx;
    @BindView(R.id.guaguabi_cgtx)
    TextView guaguabiCgtx;
    @BindView(R.id.guaguabi_llddk)
    LinearLayout guaguabiLlddk;
    @BindView(R.id.guaguabi_llktx)
    LinearLayout guaguabiLlktx;
    @BindView(R.id.guaguabi_lldsh)
    LinearLayout guaguabiLldsh;
    @BindView(R.id.guaguabi_llysq)
    LinearLayout guaguabiLlysq;
    @BindView(R.id.guaguabi_llwx)
    LinearLayout guaguabiLlwx;
    @BindView(R.id.guaguabi_llcgtx)
    LinearLayout guaguabiLlcgtx;
    @BindView(R.id.guaguabi_llwjs)
    LinearLayout guaguabiLlwjs;
    @BindView(R.id.guaguabi_dsh)
    TextView guaguabiDsh;
    @BindView(R.id.guaguabi_notice)
    TextView guaguabiNotice;
    /**
     * Last server response; it stays null until the first successful request, and initData reads
     * it only after that.
     */
    private WithDrawModel model;


    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guaguabi);
    }

    @Override
    protected void initViews() {
        tv_title.setText("余额");
        tv_right.setText("收入明细");

        initProgressView("请稍后");
        requestRemain();
    }

    @Override
    @OnClick({R.id.guaguabi_llktx, R.id.guaguabi_tx})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.guaguabi_llktx:
                break;
            case R.id.guaguabi_tx:
                startActivity(new Intent(GuaguaBiActivity.this, PersonWithdrawActivity.class));
                break;
        }
    }

    @Override
    protected void onrightClick() {
        // The detail screen receives LogType "2" and its title as extras, so this list appears
        // under the 收入明细 heading.
        Intent intent = new Intent(this, WithdrawDetailActivity.class);
        intent.putExtra("LogType", "2");
        intent.putExtra("title", "收入明细");
        startActivity(intent);
    }

    /**
     * Shows the progress view and sends an empty parameter map. Each of the three outcomes
     * dismisses the progress first, then either stores and displays the data, sends the user to
     * login, or shows the failure message.
     */
    private void requestRemain() {
        NetRequest<WithDrawModel> request = new NetRequest<>();
        progress.show();
        request.queryModel(RequestConfig.WITHDRAWLIST, WithDrawModel.class, new HashMap<>(), new NetRequest.OnQueryModelListener<WithDrawModel>() {
            @Override
            public void success(WithDrawModel data) {
                progress.dismiss();
                model = data;
                initData();
            }

            @Override
            public void login(String msg) {
                progress.dismiss();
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
    public void event(BaseEvent event) {
        // Other event types are ignored; a WoWoBiRefresh reloads the balance so the figures follow
        // changes made elsewhere.
        if (event instanceof WoWoBiRefresh) {
            requestRemain();
        }
    }

    private void initData() {
        // Amount appears twice, bare in guaguabiValue and with the 元 suffix in guaguabiKtx; e.g.
        // 12.5 gives "12.5" and "12.5元".
        guaguabiValue.setText(model.Amount + "");
        guaguabiKtx.setText(model.Amount + "元");
        guaguabiYsq.setText(model.Applying + "元");
        guaguabidkz.setText(model.Paying + "元");
        guaguabiWx.setText(model.Refuse + "元");
        guaguabiCgtx.setText(model.Success + "元");
        guaguabiDj.setText(model.FreezeAmount + "元");

        // The notice string resource is formatted with WithdrawAmount as its argument.
        guaguabiNotice.setText(getString(R.string.guagaubi_notice_content, model.WithdrawAmount) + "");
    }

    @Override
    protected void reloadData() {
        requestRemain();
    }
}
