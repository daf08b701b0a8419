/*
 * Connects LuckDrawActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it, then routes clicks on go
 * and tv_jp through debouncing listeners to onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, then lets the base class clear its own bindings.
 */
package com.lorbedex.guaguagou.activity.luckdraw;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.lorbedex.guaguagou.widget.BarrageView;

public class LuckDrawActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private LuckDrawActivity target;
    private View goView;
    private View tvJpView;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public LuckDrawActivity_ViewBinding(LuckDrawActivity target){
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public LuckDrawActivity_ViewBinding(final LuckDrawActivity target,View source){
        // The base class binds its inherited fields first.
        super(target,source);

        this.target = target;
        target.rotatePan = Utils.findRequiredViewAsType(source,R.id.rotatePan,"field 'rotatePan'",RotatePan.class);
        // A missing view fails with this description, which names both the field and the method
        // that depend on it.
        View view = Utils.findRequiredView(source,R.id.go,"field 'go' and method 'onViewClicked'");
        target.go = Utils.castView(view,R.id.go,"field 'go'",ImageView.class);
        // Kept so unbind can remove the listener after target.go has been cleared.
        goView = view;
        // Debounced so that rapid repeat taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.luckpanLayout = Utils.findRequiredViewAsType(source,R.id.luckpan_layout,"field 'luckpanLayout'",LuckPanLayout.class);
        view = Utils.findRequiredView(source,R.id.tv_jp,"field 'tvJp' and method 'onViewClicked'");
        target.tvJp = Utils.castView(view,R.id.tv_jp,"field 'tvJp'",TextView.class);
        tvJpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.recyclerPro = Utils.findRequiredViewAsType(source,R.id.recyclerPro,"field 'recyclerPro'",RecyclerView.class);
        target.barrageview = Utils.findRequiredViewAsType(source,R.id.barrageview,"field 'barrageview'",BarrageView.class);
        target.titleView = Utils.findRequiredViewAsType(source,R.id.frameTitle,"field 'titleView'",LinearLayout.class);

    }

    @Override
    public void unbind(){
        LuckDrawActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rotatePan = null;
        target.go = null;
        target.luckpanLayout = null;
        target.tvJp = null;
        target.recyclerPro = null;
        target.barrageview = null;
        target.titleView = null;

        // Listeners are detached so the views no longer reach the activity through them.
        goView.setOnClickListener(null);
        goView = null;
        tvJpView.setOnClickListener(null);
        tvJpView = null;

        // The base class's bindings are cleared last.
        super.unbind();
    }
}
