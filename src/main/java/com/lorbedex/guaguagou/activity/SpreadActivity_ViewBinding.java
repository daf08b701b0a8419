/*
 * Looks up the tab strip and the pager in the activity's view tree, assigns them to its fields,
 * and clears them again on unbind.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class SpreadActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private SpreadActivity target;

    @UiThread
    public SpreadActivity_ViewBinding(SpreadActivity target) {
        // With no root given, the search starts at the window's decor view, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpreadActivity_ViewBinding(SpreadActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view has a different type; the quoted text names the
        // field in that error.
        target.spreadTabs = Utils.findRequiredViewAsType(source, R.id.spread_tabs, "field 'spreadTabs'", TabLayout.class);
        target.spreadViewPager = Utils.findRequiredViewAsType(source, R.id.spread_viewPager, "field 'spreadViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        SpreadActivity target = this.target;
        // A second unbind fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spreadTabs = null;
        target.spreadViewPager = null;

        super.unbind();
    }
}
