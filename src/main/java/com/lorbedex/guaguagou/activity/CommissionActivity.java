/*
 * Hosts three leaderboard tabs in a ViewPager, each page a CommissionFragment created with its tab
 * index 0 to 2. Page, fragment and title are all looked up by the same position in fragmentList
 * and commissionTitle. The two annotated views are assigned by CommissionActivity_ViewBinding.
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
import com.lorbedex.guaguagou.fragment.CommissionFragment;

import java.util.ArrayList;
import java.util.List;

public class CommissionActivity extends BaseTitleActivity {

    @BindView(R.id.commission_tabs)
    TabLayout commissionTabs;
    @BindView(R.id.commission_viewPager)
    ViewPager commissionViewPager;

    /**
     * Order matters: the tab title, the index passed to newInstance and the pager's page title all
     * share one position.
     */
    private String[] commissionTitle = {"月榜", "年榜", "总榜"};
    List<CommissionFragment> fragmentList = new ArrayList<>();

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_commission);
    }

    @Override
    protected void initViews() {
        tv_title.setText("蜗牛榜");
        for (int i = 0; i < commissionTitle.length; i++) {
            commissionTabs.addTab(commissionTabs.newTab().setText(commissionTitle[i]));
            CommissionFragment fragment = CommissionFragment.newInstance(i);
            fragmentList.add(fragment);
        }
        // The off-screen limit equals the page count, 3, so all three fragments stay alive instead
        // of being recreated when the user swipes between tabs.
        commissionViewPager.setOffscreenPageLimit(fragmentList.size());
        commissionViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return commissionTitle[position];
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, replacing the tabs
        // added in the loop above.
        commissionTabs.setupWithViewPager(commissionViewPager);
    }

}
