/*
 * Connects each view field of HomeOtherFragment to its view in the inflated layout, and later
 * disconnects them. The constructor looks up every id inside source and casts the view to the
 * field's type. unbind sets the same fields back to null so the fragment no longer references
 * those views. One instance binds one fragment once, and a second unbind throws.
 */
package com.lorbedex.guaguagou.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.widget.LD_EmptyRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeOtherFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private HomeOtherFragment target;

    @UiThread
    public HomeOtherFragment_ViewBinding(HomeOtherFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class, and the quoted field name appears in that error.
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LD_EmptyRecycleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.tipImageView = Utils.findRequiredViewAsType(source, R.id.tipImageView, "field 'tipImageView'", ImageView.class);
        target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'tipTextView'", TextView.class);
        target.dialogView = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialogView'", LinearLayout.class);
        target.fragmentHome = Utils.findRequiredViewAsType(source, R.id.fragment_home, "field 'fragmentHome'", LinearLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", RelativeLayout.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.ivAd1 = Utils.findRequiredViewAsType(source, R.id.iv_ad1, "field 'ivAd1'", ImageView.class);
        target.ivAd2 = Utils.findRequiredViewAsType(source, R.id.iv_ad2, "field 'ivAd2'", ImageView.class);
        target.ivAd3 = Utils.findRequiredViewAsType(source, R.id.iv_ad3, "field 'ivAd3'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.advImg = Utils.findRequiredViewAsType(source, R.id.adv_img, "field 'advImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field cleared first, so the binding is already
        // marked as cleared while the fragment's fields are reset.
        HomeOtherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all seventeen bound fields stops the fragment from holding its old views
        // through them; any later use of these fields throws a NullPointerException until the
        // views are bound again.
        target.llBg = null;
        target.title1 = null;
        target.title2 = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.emptyLayout = null;
        target.tipImageView = null;
        target.tipTextView = null;
        target.dialogView = null;
        target.fragmentHome = null;
        target.emptyview = null;
        target.emptyTitle = null;
        target.ivAd1 = null;
        target.ivAd2 = null;
        target.ivAd3 = null;
        target.llTitle = null;
        target.advImg = null;
    }
}
