/*
 * Shows the user's orders as five swipeable tabs. initViews builds one OrderReturnFragment per
 * title in ordertype, hands them to a pager adapter that serves these prebuilt instances, links
 * the tab strip to the pager and opens the tab named by the intent. Later, a ResetPageEvent
 * arriving through event moves the pager to another tab.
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
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.ResetPageEvent;
import com.lorbedex.guaguagou.fragment.OrderReturnFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单。The int extra "page" selects the first tab shown (0 when absent). Each tab's
 * OrderReturnFragment lists the orders of its "orderType".
 */
public class MyOrderActivity extends BaseTitleActivity {

    @BindView(R.id.myorder_tabs)
    TabLayout myorderTabs;
    @BindView(R.id.myorder_viewPager)
    ViewPager myorderViewPager;
    /**
     * Tab titles; their order fixes both the tab order and each tab's orderType, which is the
     * title index plus one.
     */
    public String[] ordertype = new String[]
            {
                    "待付款", "待发货", "待收货", "已完成", "退款/售后"
            };

    List<OrderReturnFragment> fragments = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myorder);
    }

    @Override
    protected void initViews() {
        tv_title.setText("我的订单");

        for (int i = 0; i < ordertype.length; i++) {
            // each tab asks for its own orders: "orderType" 1-5, in the order of the tab titles
            OrderReturnFragment fragment = new OrderReturnFragment();
            Bundle bundle = new Bundle();
            bundle.putString("orderType", String.valueOf(i + 1));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A limit equal to the page count keeps every tab's fragment alive, so swiping back does
        // not rebuild a list.
        myorderViewPager.setOffscreenPageLimit(fragments.size());
        myorderViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return ordertype[position];
            }
        });
        // Tabs are created from getPageTitle, so this must follow setAdapter.
        myorderTabs.setupWithViewPager(myorderViewPager);
        // ViewPager clamps the index to the pages present; for example page 2 opens 待收货, whose
        // fragment got orderType "3".
        myorderViewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    public void event(BaseEvent baseEvent) {
        //跳转到某一页
        if (baseEvent instanceof ResetPageEvent) {
            myorderViewPager.setCurrentItem(((ResetPageEvent) baseEvent).curPage);
        }
    }
}
