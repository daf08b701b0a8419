/*
 * Shows three coupon pages under tabs, one MyCouponFragment per title, with each fragment created
 * by its tab index. Each fragment gets a callback that rewrites its own tab text with a count, so
 * the tabs show totals once the pages report them. The pager keeps all pages alive and the tab
 * strip is filled from the adapter's page titles.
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
import com.lorbedex.guaguagou.fragment.MyCouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：未使用、已使用、已过期三个标签，标签序号即 MyCouponFragment 的 status，
 * 每页加载后把张数写进自己的标签。
 */
public class MyCouponActivity extends BaseTitleActivity {

    @BindView(R.id.mycoupon_tabs)
    TabLayout mycouponTabs;
    @BindView(R.id.mycoupon_viewPager)
    ViewPager mycouponViewPager;

    /**
     * The array order fixes both the tab order and the index passed to
     * MyCouponFragment.newInstance, so reordering it changes which page each tab shows.
     */
    private String[] couponTitle = {"未使用", "已使用", "已过期"};
    List<MyCouponFragment> fragmentList = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mycoupon);
    }

    @Override
    protected void initViews() {
        tv_title.setText("我的优惠券");
        for (int i = 0; i < couponTitle.length; i++) {
            // The loop index is copied into a final local so each callback updates its own tab
            // rather than the last one.
            final int index = i;
            MyCouponFragment fragment = MyCouponFragment.newInstance(i);
            fragment.setOnChangeListener(new MyCouponFragment.TitleChange() {
                @Override
                public void setTitleChange(int s) {
                    // A page reporting 5 for index 0 turns its tab into "未使用(5)"; the tab must
                    // already exist when the fragment calls this.
                    mycouponTabs.getTabAt(index).setText(couponTitle[index] + "(" + s + ")");
                }
            });
            fragmentList.add(fragment);
        }
        // A limit equal to the page count keeps every page created at once, so all three fragments
        // load and report their counts without being visited.
        mycouponViewPager.setOffscreenPageLimit(fragmentList.size());
        mycouponViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter hands out the prebuilt fragments instead of creating new ones, so
                // the callbacks set above stay attached.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return couponTitle[position];
            }
        });
        // Linking the tabs to the pager creates one tab per page from getPageTitle and keeps tab
        // and page selection in step.
        mycouponTabs.setupWithViewPager(mycouponViewPager);
    }

}
