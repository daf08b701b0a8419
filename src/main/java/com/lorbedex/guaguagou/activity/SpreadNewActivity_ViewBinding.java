/*
 * Connects SpreadNewActivity's annotated fields to views in its layout and routes clicks on three
 * of those views to its onClick. Each field is looked up by id and cast to its declared type, and
 * setup fails early if a view is missing or has the wrong type. The three clickable views are also
 * kept in this object's own fields, so unbind can remove their listeners after it clears the
 * activity's references. unbind may be called only once.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpreadNewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private SpreadNewActivity target;

    /**
     * Kept separately from the activity's fields because unbind nulls those first and still needs
     * these views to detach their listeners.
     */
    private View spreadMoreMoneyView;
    private View spreadChildLlView;
    private View spreadGrandsonLlView;

    @UiThread
    public SpreadNewActivity_ViewBinding(SpreadNewActivity target) {
        // The decor view is the window's root, so every id in the activity layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpreadNewActivity_ViewBinding(final SpreadNewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.spreadLeftMoney = Utils.findRequiredViewAsType(source, R.id.spread_leftMoney, "field 'spreadLeftMoney'", TextView.class);
        target.spreadAllMoney = Utils.findRequiredViewAsType(source, R.id.spread_allMoney, "field 'spreadAllMoney'", TextView.class);
        target.spreadAllMan = Utils.findRequiredViewAsType(source, R.id.spread_allMan, "field 'spreadAllMan'", TextView.class);
        target.spreadAllCount = Utils.findRequiredViewAsType(source, R.id.spread_allCount, "field 'spreadAllCount'", TextView.class);

        // Reused for each view that has both a field and a click handler.
        View view;
        // findRequiredView only checks that the view exists; the cast on the next line is separate
        // so its error text can name the field alone.
        view = Utils.findRequiredView(source, R.id.spread_moreMoney, "field 'spreadMoreMoney' and method 'onClick'");
        target.spreadMoreMoney = Utils.castView(view, R.id.spread_moreMoney, "field 'spreadMoreMoney'", TextView.class);
        spreadMoreMoneyView = view;
        // The debouncing listener ignores further taps until the main thread has moved past the
        // current one, then forwards the tapped view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.spreadChildName = Utils.findRequiredViewAsType(source, R.id.spread_childName, "field 'spreadChildName'", TextView.class);
        target.spreadChildMondey = Utils.findRequiredViewAsType(source, R.id.spread_childMondey, "field 'spreadChildMondey'", TextView.class);
        target.spreadChildMan = Utils.findRequiredViewAsType(source, R.id.spread_childMan, "field 'spreadChildMan'", TextView.class);
        target.spreadChildCount = Utils.findRequiredViewAsType(source, R.id.spread_childCount, "field 'spreadChildCount'", TextView.class);

        // Same pattern as the more-money view: the row gets a field, a kept reference and a click
        // handler.
        view = Utils.findRequiredView(source, R.id.spread_child_ll, "field 'spreadChildLl' and method 'onClick'");
        target.spreadChildLl = Utils.castView(view, R.id.spread_child_ll, "field 'spreadChildLl'", LinearLayout.class);
        spreadChildLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.spreadGrandsonName = Utils.findRequiredViewAsType(source, R.id.spread_GrandsonName, "field 'spreadGrandsonName'", TextView.class);
        target.spreadGrandsonMondey = Utils.findRequiredViewAsType(source, R.id.spread_grandsonMondey, "field 'spreadGrandsonMondey'", TextView.class);
        target.spreadGrandsonMan = Utils.findRequiredViewAsType(source, R.id.spread_GrandsonMan, "field 'spreadGrandsonMan'", TextView.class);

        view = Utils.findRequiredView(source, R.id.spread_grandson_ll, "field 'spreadGrandsonLl' and method 'onClick'");
        target.spreadGrandsonLl = Utils.castView(view, R.id.spread_grandson_ll, "field 'spreadGrandsonLl'", LinearLayout.class);
        spreadGrandsonLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.spreadGrandsonCount = Utils.findRequiredViewAsType(source, R.id.spread_grandsonCount, "field 'spreadGrandsonCount'", TextView.class);
        target.spreadTvRule = Utils.findRequiredViewAsType(source, R.id.spread_tv_rule, "field 'spreadTvRule'", TextView.class);
        target.spreadTvCustomerLevel = Utils.findRequiredViewAsType(source, R.id.spread_tvCustomerLevel, "field 'spreadTvCustomerLevel'", TextView.class);
    }

    @Override
    public void unbind() {
        SpreadNewActivity target = this.target;
        // target is cleared right after this check, so any later call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbind.
        target.spreadLeftMoney = null;
        target.spreadAllMoney = null;
        target.spreadAllMan = null;
        target.spreadAllCount = null;
        target.spreadMoreMoney = null;
        target.refreshLayout = null;
        target.spreadChildName = null;
        target.spreadChildMondey = null;
        target.spreadChildMan = null;
        target.spreadChildCount = null;
        target.spreadChildLl = null;
        target.spreadGrandsonName = null;
        target.spreadGrandsonMondey = null;
        target.spreadGrandsonMan = null;
        target.spreadGrandsonLl = null;
        target.spreadGrandsonCount = null;
        target.spreadTvRule = null;
        target.spreadTvCustomerLevel = null;

        // Removing the listeners drops the anonymous handlers, which capture the activity through
        // target.
        spreadMoreMoneyView.setOnClickListener(null);
        spreadMoreMoneyView = null;
        spreadChildLlView.setOnClickListener(null);
        spreadChildLlView = null;
        spreadGrandsonLlView.setOnClickListener(null);
        spreadGrandsonLlView = null;

        // Parent bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
