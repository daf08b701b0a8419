/*
 * Shows the user's sharing statistics: yesterday's and total earnings, people and orders, split
 * into two levels, plus a rules text in HTML. requestData fetches a ShareModel while the progress
 * dialog is shown, stores it in model and calls initData to fill the text views. The first load in
 * initViews and every pull-to-refresh both go through it, and each callback closes the dialog and
 * ends the refresh animation. Clicks on the more-money view and the two level rows go to onClick,
 * which opens the QR-code screen or a level-detail screen; the level rows need model to be loaded
 * first.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.ShareModel;
import com.lorbedex.netrequest.NetRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class SpreadNewActivity extends BaseTitleActivity {
    @BindView(R.id.spread_leftMoney)
    TextView spreadLeftMoney;
    @BindView(R.id.spread_allMoney)
    TextView spreadAllMoney;
    @BindView(R.id.spread_allMan)
    TextView spreadAllMan;
    @BindView(R.id.spread_allCount)
    TextView spreadAllCount;
    @BindView(R.id.spread_tvCustomerLevel)
    TextView spreadTvCustomerLevel;
    @BindView(R.id.spread_moreMoney)
    TextView spreadMoreMoney;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.spread_childName)
    TextView spreadChildName;
    @BindView(R.id.spread_childMondey)
    TextView spreadChildMondey;
    @BindView(R.id.spread_childMan)
    TextView spreadChildMan;
    @BindView(R.id.spread_childCount)
    TextView spreadChildCount;
    @BindView(R.id.spread_child_ll)
    LinearLayout spreadChildLl;
    @BindView(R.id.spread_GrandsonName)
    TextView spreadGrandsonName;
    @BindView(R.id.spread_grandsonMondey)
    TextView spreadGrandsonMondey;
    @BindView(R.id.spread_GrandsonMan)
    TextView spreadGrandsonMan;
    @BindView(R.id.spread_grandson_ll)
    LinearLayout spreadGrandsonLl;
    @BindView(R.id.spread_grandsonCount)
    TextView spreadGrandsonCount;
    @BindView(R.id.spread_tv_rule)
    TextView spreadTvRule;

    /**
     * Latest statistics from the server; null until the first successful request, which is why
     * initData and the row clicks check it.
     */
    private ShareModel model;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_spread);
    }

    @Override
    protected void initViews( ) {
        tv_right.setVisibility(View.GONE);
        tv_title.setText("分享记录");
        ib_person.setImageResource(R.mipmap.share_activity_icon);
        initProgressView("请稍后");

        // Tapping yesterday's earnings opens the income detail screen, passing LogType "-1" and
        // the page title as extras.
        spreadLeftMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpreadNewActivity.this, WithdrawDetailActivity.class);
                intent.putExtra("LogType", "-1");
                intent.putExtra("title", "收入明细");
                startActivity(intent);
            }
        });
        requestData();
        // Only pull-down refresh is used, because the screen shows a single ShareModel rather than
        // a paged list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });


    }

    private void initData() {
        // Returns early when nothing has arrived, so the views keep their current text.
        if (model == null) return;
        // Values are concatenated as received: YesterdayAmount 3.5 shows "+3.5元".
        spreadLeftMoney.setText("+" + model.YesterdayAmount + "元");
        spreadAllMoney.setText(model.AllAmount + "元");
        spreadAllMan.setText(model.PeopleNum + "人");
        spreadAllCount.setText(model.OrderCount + "单");

        spreadChildName.setText(model.Title1);
        spreadGrandsonName.setText(model.Title2);
        spreadChildMondey.setText(model.ShareAmount1 + "元");
        spreadChildMan.setText(model.PeopleNum1 + "人");
        spreadChildCount.setText(model.OrderCount1 + "单");

        spreadGrandsonMondey.setText(model.ShareAmount2 + "元");
        spreadGrandsonMan.setText(model.PeopleNum2 + "人");
        spreadGrandsonCount.setText(model.OrderCount2 + "单");
        // Explain holds HTML, so fromHtml renders its tags as styled text instead of showing them
        // literally.
        spreadTvRule.setText(Html.fromHtml(model.Explain));
                // CustomerLevel "0" gets the "累计分享" label and hides the person icon; any other
                // value shows "团队人数" and the icon.
                if (model.CustomerLevel.equals("0")) {
                    spreadTvCustomerLevel.setText("累计分享");
                    ib_person.setVisibility(View.GONE);
                } else {
                    spreadTvCustomerLevel.setText("团队人数");
                    ib_person.setVisibility(View.VISIBLE);
                }
    }

    @Override
    @OnClick({R.id.spread_moreMoney, R.id.spread_child_ll, R.id.spread_grandson_ll})
    public void onClick(View view) {
        // Passes the click to the base class first; the switch below then acts only on the three
        // ids bound here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.spread_moreMoney:
                // The QR code, head picture and nickname come from the app-wide login record; when
                // it is absent, the user is asked to log in again.
                if (BaseApplication.loginModel != null) {
                    startActivity(new Intent(SpreadNewActivity.this, PersonQRCodeActivity.class)
                            .putExtra("QRCode", BaseApplication.loginModel.QRCode2)
                            .putExtra("HeadPic", BaseApplication.loginModel.HeadPic)
                            .putExtra("NickName", BaseApplication.loginModel.NickName));
                } else showToast("请重新登录");
                break;

            case R.id.spread_child_ll:
                // The row does nothing until statistics have loaded, because the title it passes
                // on comes from model.
                if (model == null) break;
                // Title1 with type 1 opens the first level; the grandson row below passes Title2
                // with type 2.
                startActivity(new Intent(this, SnailActivity.class).putExtra("level", model.Title1).putExtra("type", 1));
                break;
            case R.id.spread_grandson_ll:
                if (model == null) break;
                startActivity(new Intent(this, SnailActivity.class).putExtra("level", model.Title2).putExtra("type", 2));
                break;
        }
    }

    private void requestData() {
        NetRequest<ShareModel> request = new NetRequest<>();
        progress.show();
        HashMap<String, Object> requestParams = new HashMap<>();
        request.queryModel(RequestConfig.SHARESTATISTIC, ShareModel.class, requestParams, new NetRequest.OnQueryModelListener<ShareModel>() {
            @Override
            public void success(ShareModel m) {
                progress.dismiss();
                // Each callback ends the refresh animation as well as the dialog, so a
                // pull-to-refresh never keeps spinning.
                refreshLayout.finishRefresh();
                model = m;
                initData();
            }

            @Override
            public void login(String errMsg) {
                progress.dismiss();
                refreshLayout.finishRefresh();
                // Unlike fail, a login response leaves this screen open behind the login page.
                showToast(errMsg);
                gotoLogin();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                refreshLayout.finishRefresh();
                showToast(message);
                // A failed load closes the screen rather than leaving the views empty.
                finish();
            }
        });
    }

    @Override
    protected void onrightClick() {
        super.onrightClick();
        // Calls the base handler first, then opens the commission screen.
        startActivity(new Intent(this, CommissionActivity.class));
    }

    @Override
    protected void reloadData() {
        // Uses the same request path as pull-to-refresh.
        requestData();
    }
}
