/*
 * Builds a two-tab red package screen, pairing each label in redpakagetype with a
 * RedPackageFragment created with its index and showing them through a ViewPager. The second
 * fragment reports a total through its TotalChange listener, and the activity writes that amount
 * into the second label and rebuilds the tabs from the array. The array is the single source of
 * labels, read both by the pager adapter and by resetTab.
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
import com.lorbedex.guaguagou.fragment.RedPackageFragment;

import java.util.ArrayList;
import java.util.List;

public class RedPackageListActivity extends BaseTitleActivity {

    @BindView(R.id.myorder_tabs)
    TabLayout myorderTabs;
    @BindView(R.id.redpackage_viewPager)
    ViewPager redpackageViewPager;
    /**
     * Index i names the tab for RedPackageFragment.newInstance(i); entry 1 is overwritten each
     * time a total arrives.
     */
    public String[] redpakagetype = new String[]
            {
                    "待领取", "已领取"
            };

    List<RedPackageFragment> fragments = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_readpackagelist);
    }

    @Override
    protected void initViews() {
        tv_title.setText("红包领取");

        for (int i = 0; i < redpakagetype.length; i++) {
            myorderTabs.addTab(myorderTabs.newTab().setText(redpakagetype[i]));
            fragments.add(RedPackageFragment.newInstance(i));
        }
        // With the limit equal to the fragment count, both pages stay alive while the other is
        // shown.
        redpackageViewPager.setOffscreenPageLimit(fragments.size());
        redpackageViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return redpakagetype[position];
            }
        });
        myorderTabs.setupWithViewPager(redpackageViewPager);

        // fragments.get(1) relies on the array having at least two entries.
        fragments.get(1).setOnChangeListener(new RedPackageFragment.TotalChange() {
            @Override
            public void setTotalTable(float totalTable) {

                // Example: a total of 12.5 gives the label 已领取(12.50元); the label is rebuilt from
                // scratch each time, not appended to.
                redpakagetype[1] = "已领取" + "(" + String.format("%.2f", totalTable) + "元)";
                resetTab();
            }
        });


    }

    private void resetTab() {
        // Tabs are cleared and re-added from the array because an existing tab keeps the text it
        // was created with.
        myorderTabs.removeAllTabs();
        for (String type : redpakagetype) {
            myorderTabs.addTab(myorderTabs.newTab().setText(type));
        }
    }

}
