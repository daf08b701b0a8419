/*
 * Connects MineFragment's annotated fields and its click handler to the views inside a given root
 * view. The constructor finds each required id and casts it to the field's type. For every id in
 * MineFragment's @OnClick list it sets a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps that view in a view-number field. unbind clears every field it set
 * on the target and every listener it attached, then calls the parent's unbind; it can run only
 * once.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleFragment_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding extends BaseTitleFragment_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private MineFragment target;

    /**
     * Each view-number field holds one clickable view found in the constructor; for example
     * view2131166085 holds mine_person. The field is kept only so unbind can remove that view's
     * listener.
     */
    private View view2131166085;

    private View view2131166083;

    private View view2131166069;

    private View view2131166070;

    private View view2131166090;

    private View view2131166075;

    private View view2131166077;

    private View view2131166078;

    private View view2131166093;

    private View view2131166079;

    private View view2131166072;

    private View view2131166058;

    private View view2131166055;

    /**
     * Runs on the UI thread. Calls super first, before any field of this fragment is set. The
     * required lookups fail when an id is missing from source, and the description strings name
     * the field and method in that error.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each clickable view follows the same steps: find it, cast it into the field, store it,
        // then attach a debouncing listener. The debouncing wrapper drops repeat taps in quick
        // succession, so a fast double tap starts one activity.
        view = Utils.findRequiredView(source, R.id.mine_coupon, "field 'mineCoupon' and method 'onClick'");
        target.mineCoupon = Utils.castView(view, R.id.mine_coupon, "field 'mineCoupon'", LinearLayout.class);
        view2131166055 = view;
        // Forwards the clicked view itself, so MineFragment.onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_jifenShop, "field 'mineJiFenShop' and method 'onClick'");
        target.mineJiFenShop = Utils.castView(view, R.id.mine_jifenShop, "field 'mineJiFenShop'", TextView.class);
        view2131166070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler use the single find-and-cast call and get no stored view
        // field.
        target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", CircleImageView.class);
        target.mineNick = Utils.findRequiredViewAsType(source, R.id.mine_nick, "field 'mineNick'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_person, "field 'minePerson' and method 'onClick'");
        target.minePerson = Utils.castView(view, R.id.mine_person, "field 'minePerson'", RelativeLayout.class);
        view2131166085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onClick'");
        target.mineOrder = Utils.castView(view, R.id.mine_order, "field 'mineOrder'", TextView.class);
        view2131166083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_jifen, "field 'mineJifen' and method 'onClick'");
        target.mineJifen = Utils.castView(view, R.id.mine_jifen, "field 'mineJifen'", TextView.class);
        view2131166069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_recharge, "field 'mineRecharge' and method 'onClick'");
        target.mineRecharge = Utils.castView(view, R.id.mine_recharge, "field 'mineRecharge'", TextView.class);
        view2131166090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_liulan, "field 'mineLiulan' and method 'onClick'");
        target.mineLiulan = Utils.castView(view, R.id.mine_liulan, "field 'mineLiulan'", TextView.class);
        view2131166075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The guaguabi text is bound for display only; its taps are handled by the mine_llguaguabi
        // row below.
        target.mineTvguaguabi = Utils.findRequiredViewAsType(source, R.id.mine_tvguaguabi, "field 'mineTvguaguabi'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_llguaguabi, "field 'mineLlguaguabi' and method 'onClick'");
        target.mineLlguaguabi = Utils.castView(view, R.id.mine_llguaguabi, "field 'mineLlguaguabi'", LinearLayout.class);
        view2131166077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tuiguang text is bound for display only; its taps are handled by the mine_lltuiguang
        // row below.
        target.mineTvtuiguang = Utils.findRequiredViewAsType(source, R.id.mine_tvtuiguang, "field 'mineTvtuiguang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_lltuiguang, "field 'mineLltuiguang' and method 'onClick'");
        target.mineLltuiguang = Utils.castView(view, R.id.mine_lltuiguang, "field 'mineLltuiguang'", LinearLayout.class);
        view2131166078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_moments, "field 'mineMoments' and method 'onClick'");
        target.mineMoments = Utils.castView(view, R.id.mine_moments, "field 'mineMoments'", TextView.class);
        view2131166079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_friendscircle, "field 'mineFriendsCircle' and method 'onClick'");
        target.mineFriendsCircle = Utils.castView(view, R.id.mine_friendscircle, "field 'mineFriendsCircle'", TextView.class);
        view2131166058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mineCollection gets no listener because its id is not in the @OnClick list.
        target.mineCollection = Utils.findRequiredViewAsType(source, R.id.mine_collection, "field 'mineCollection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onClick'");
        target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", TextView.class);
        view2131166093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llTitle is the anchor below which both popups drop down.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'llTitle'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // llDealer has no listener; the fragment only changes its visibility from the Dealer
        // value.
        target.llDealer = Utils.findRequiredViewAsType(source, R.id.ll_dealer, "field 'llDealer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mine_joinus, "field 'llJoinUs' and method 'onClick'");
        target.llJoinUs = Utils.castView(view, R.id.mine_joinus, "field 'llJoinUs'", LinearLayout.class);
        view2131166072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException if called again after the bindings are cleared.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail at the check above.
        this.target = null;

        // Nulling these lets the old views be released while the fragment object stays alive; any
        // code that uses these fields afterwards sees null.
        target.mineCoupon = null;
        target.mineJiFenShop = null;
        target.mineHead = null;
        target.mineNick = null;
        target.minePerson = null;
        target.mineOrder = null;
        target.mineJifen = null;
        target.mineRecharge = null;
        target.mineLiulan = null;
        target.mineTvguaguabi = null;
        target.mineLlguaguabi = null;
        target.mineTvtuiguang = null;
        target.mineLltuiguang = null;
        target.mineMoments = null;
        target.mineFriendsCircle = null;
        target.mineCollection = null;
        target.mineSetting = null;
        target.llTitle = null;
        target.refreshLayout = null;
        target.llDealer = null;
        target.llJoinUs = null;

        // Each stored view loses its listener before its reference is dropped, so no tap can reach
        // a fragment whose fields are already null.
        view2131166055.setOnClickListener(null);
        view2131166055 = null;
        view2131166070.setOnClickListener(null);
        view2131166070 = null;
        view2131166085.setOnClickListener(null);
        view2131166085 = null;
        view2131166083.setOnClickListener(null);
        view2131166083 = null;
        view2131166069.setOnClickListener(null);
        view2131166069 = null;
        view2131166090.setOnClickListener(null);
        view2131166090 = null;
        view2131166075.setOnClickListener(null);
        view2131166075 = null;
        view2131166077.setOnClickListener(null);
        view2131166077 = null;
        view2131166078.setOnClickListener(null);
        view2131166078 = null;
        view2131166079.setOnClickListener(null);
        view2131166079 = null;
        view2131166058.setOnClickListener(null);
        view2131166058 = null;
        view2131166093.setOnClickListener(null);
        view2131166093 = null;
        view2131166072.setOnClickListener(null);
        view2131166072 = null;

        // The parent's unbind runs last, the reverse of the constructor, which called super first.
        super.unbind();
    }
}
