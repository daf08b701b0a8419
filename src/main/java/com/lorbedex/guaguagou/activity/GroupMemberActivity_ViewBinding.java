/*
 * Binds GroupMemberActivity's recyclerMember field to the recycler_member view on construction and
 * nulls it on unbind, on top of the base title binding.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;

public class GroupMemberActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private GroupMemberActivity target;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        // Uses the decor view as the search root by default, which covers the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupMemberActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerMember = null;

        super.unbind();
    }
}
