/*
 * Binds the views of GuaguaBiActivity's layout to that activity's fields and wires two of them to
 * its onClick method. Construction looks up each view by id under a root view, casts it to the
 * field's type and assigns it, failing fast when a view is absent or has the wrong type. unbind
 * later reverses all of this in one call. The superclass binding handles the base title views, so
 * both the constructor and unbind chain to it.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class GuaguaBiActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Held only between construction and unbind; unbind sets it to null and uses that null to
     * detect a second call.
     */
    private GuaguaBiActivity target;

    /**
     * Kept so unbind can detach the click listener from this view; the activity field stores the
     * same view cast to LinearLayout.
     */
    private View llktxClickable;
    private View txClickable;

    /**
     * Convenience constructor that searches the whole window decor view, so the activity's content
     * view must already be set when it runs.
     */
    @UiThread
    public GuaguaBiActivity_ViewBinding(GuaguaBiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuaguaBiActivity_ViewBinding(final GuaguaBiActivity target, View source) {
        // The base binding binds its own views before this class fills the subclass fields.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description when the id is
        // absent, so a layout lacking this view fails at bind time rather than with a later
        // NullPointerException.
        view = Utils.findRequiredView(source, R.id.guaguabi_llktx, "field 'guaguabiLlktx' and method 'onClick'");
        target.guaguabiLlktx = Utils.castView(view, R.id.guaguabi_llktx, "field 'guaguabiLlktx'", LinearLayout.class);
        llktxClickable = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending in the same frame, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both clickable views route to the same onClick, which must tell them apart by
                // the view it receives, for example by its id.
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.guaguabi_tx, "field 'guaguabiTx' and method 'onClick'");
        target.guaguabiTx = Utils.castView(view, R.id.guaguabi_tx, "field 'guaguabiTx'", TextView.class);
        txClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The remaining views are only assigned, with no listener; findRequiredViewAsType combines
        // the lookup and the cast and throws if either fails.
        target.guaguabiValue = Utils.findRequiredViewAsType(source, R.id.guaguabi_value, "field 'guaguabiValue'", TextView.class);
        target.guaguabiKtx = Utils.findRequiredViewAsType(source, R.id.guaguabi_ktx, "field 'guaguabiKtx'", TextView.class);
        target.guaguabiYsq = Utils.findRequiredViewAsType(source, R.id.guaguabi_ysq, "field 'guaguabiYsq'", TextView.class);
        target.guaguabiLlysq = Utils.findRequiredViewAsType(source, R.id.guaguabi_llysq, "field 'guaguabiLlysq'", LinearLayout.class);
        target.guaguabDdk = Utils.findRequiredViewAsType(source, R.id.guaguab_ddk, "field 'guaguabDdk'", TextView.class);
        target.guaguabiLlddk = Utils.findRequiredViewAsType(source, R.id.guaguabi_llddk, "field 'guaguabiLlddk'", LinearLayout.class);
        target.guaguabiWx = Utils.findRequiredViewAsType(source, R.id.guaguabi_wx, "field 'guaguabiWx'", TextView.class);
        target.guaguabiLlwx = Utils.findRequiredViewAsType(source, R.id.guaguabi_llwx, "field 'guaguabiLlwx'", LinearLayout.class);
        target.guaguabiCgtx = Utils.findRequiredViewAsType(source, R.id.guaguabi_cgtx, "field 'guaguabiCgtx'", TextView.class);
        target.guaguabiLlcgtx = Utils.findRequiredViewAsType(source, R.id.guaguabi_llcgtx, "field 'guaguabiLlcgtx'", LinearLayout.class);
        target.guaguabiDsh = Utils.findRequiredViewAsType(source, R.id.guaguabi_dsh, "field 'guaguabiDsh'", TextView.class);
        target.guaguabiLldsh = Utils.findRequiredViewAsType(source, R.id.guaguabi_lldsh, "field 'guaguabiLldsh'", LinearLayout.class);
        target.guaguabiWjs = Utils.findRequiredViewAsType(source, R.id.guaguabi_wjs, "field 'guaguabiWjs'", TextView.class);
        target.guaguabiLlwjs = Utils.findRequiredViewAsType(source, R.id.guaguabi_llwjs, "field 'guaguabiLlwjs'", LinearLayout.class);
        target.guaguabiNotice = Utils.findRequiredViewAsType(source, R.id.guaguabi_notice, "field 'guaguabiNotice'", TextView.class);
        target.guaguabidkz = Utils.findRequiredViewAsType(source, R.id.guaguabi_dkz, "field 'guaguabidkz'", TextView.class);
        // The field name and the id differ here; the description string reports the field name.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.guaguab_bg, "field 'relativeLayout'", RelativeLayout.class);
        target.guaguabiDj = Utils.findRequiredViewAsType(source, R.id.guaguabi_dj, "field 'guaguabiDj'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying into a local lets the method null the field first, so a repeated call hits the
        // exception below instead of clearing again.
        GuaguaBiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views from the activity once it is unbound.
        target.guaguabiLlktx = null;
        target.guaguabiTx = null;
        target.guaguabiValue = null;
        target.guaguabiKtx = null;
        target.guaguabiYsq = null;
        target.guaguabiLlysq = null;
        target.guaguabDdk = null;
        target.guaguabiLlddk = null;
        target.guaguabiWx = null;
        target.guaguabiLlwx = null;
        target.guaguabiCgtx = null;
        target.guaguabiLlcgtx = null;
        target.guaguabiDsh = null;
        target.guaguabiLldsh = null;
        target.guaguabiWjs = null;
        target.guaguabiLlwjs = null;
        target.guaguabiNotice = null;
        target.guaguabidkz = null;
        target.relativeLayout = null;
        target.guaguabiDj = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable.
        llktxClickable.setOnClickListener(null);
        llktxClickable = null;
        txClickable.setOnClickListener(null);
        txClickable = null;

        // Superclass cleanup runs last, mirroring the construction order.
        super.unbind();
    }
}
