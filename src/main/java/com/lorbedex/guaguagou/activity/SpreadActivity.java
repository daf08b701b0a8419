/*
 * Shows share records split into one tab per customer level fetched from the server. initViews
 * sets the title and progress dialog, then requestSpread loads the level list. On success the list
 * is copied into dataSource, and initSpreadView builds one SpreadListFragment per level, hands
 * them to a ViewPager through an adapter and attaches the TabLayout. fragments and dataSource stay
 * index-aligned: page i shows the fragment for level i and takes its tab title from dataSource
 * entry i. reloadData runs the same request again.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.fragment.SpreadListFragment;
import com.lorbedex.guaguagou.model.CustomerLevelModel;
import com.lorbedex.netrequest.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件名：SpreadActivity
 */
public class SpreadActivity extends BaseTitleActivity {


    @BindView(R.id.spread_tabs)
    TabLayout spreadTabs;
    @BindView(R.id.spread_viewPager)
    ViewPager spreadViewPager;


    /**
     * One fragment per entry of dataSource, in the same order; the pager adapter reads its pages
     * from here by position.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<CustomerLevelModel> dataSource = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_spread);
    }

    @Override
    protected void initViews( ) {

        tv_title.setText("分享记录");
         initProgressView("请稍后");
        requestSpread();
    }

    private void initSpreadView() {
        // Fixed tabs share the strip's width, so with six or more levels the strip scrolls
        // instead; five or fewer stay fixed.
        if (dataSource.size()>5){
            spreadTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for (int i = 0; i < dataSource.size(); i++) {
            fragments.add(SpreadListFragment.newInstance(dataSource.get(i).Level));
        }
        // Keeps every page alive rather than only the neighbours, so swiping back does not
        // recreate fragments.
        spreadViewPager.setOffscreenPageLimit(fragments.size());
        spreadViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The tab label is the level name followed by its count: a level named A with
                // Count 12 shows "A(12)".
                return dataSource.get(position).LevelName + "("+dataSource.get(position).Count+")";
            }
        });
        // Must run after setAdapter, because the tabs are built from the adapter's page count and
        // titles.
        spreadTabs.setupWithViewPager(spreadViewPager);
    }

    private void requestSpread() {
        NetRequest<CustomerLevelModel> request = new NetRequest<>();
        HashMap<String, Object> requestParams = new HashMap<>();
        progress.show();
        request.queryList(RequestConfig.CUSTOMERLEVEL, CustomerLevelModel.class, requestParams, new NetRequest.OnQueryListListener<CustomerLevelModel>() {
            @Override
            public void success(List<CustomerLevelModel> dataArray) {
                progress.dismiss();
                // Clearing first stops the list from keeping entries from an earlier response.
                dataSource.clear();
                dataSource.addAll(dataArray);
                initSpreadView();
            }

            @Override
            public void login(String errMsg) {
                // A login response sends the user to sign in and closes this screen; a plain
                // failure only shows the message and leaves it open.
                progress.dismiss();
                gotoLogin();
                finish();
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
        requestSpread();
    }
}
