/*
 * Binds HomeMoreProActivity's list, refresh layout and empty view to the activity's fields after
 * the base title views, and clears them again in unbind. No click listeners are attached, so
 * unbind only nulls the fields before delegating.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMoreProActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private HomeMoreProActivity target;

    @UiThread
    public HomeMoreProActivity_ViewBinding(HomeMoreProActivity target) {
        // Uses the window decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeMoreProActivity_ViewBinding(HomeMoreProActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.common_recycle, "field 'recycleView'", LD_EmptyRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeMoreProActivity target = this.target;
        // A second unbind is rejected with this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycleView = null;
        target.refreshLayout = null;
        target.emptyview = null;

        // Base cleanup runs after this class's fields are cleared.
        super.unbind();
    }
}
