/*
 * Connects TopicDetailActivity's annotated fields to views in its layout, looking each one up by
 * id and casting it to the declared type. Clicks on the chat view are sent to the activity's
 * onClick. That view is the only one with a listener, so it is the only reference kept here for
 * unbind to detach; every other field is a plain lookup. unbind clears every field, removes the
 * listener, then releases the parent bindings, and it throws if called twice.
 */
package com.lorbedex.guaguagou.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private TopicDetailActivity target;

    /**
     * Needed because unbind clears target.topicdetaiChat before it removes the listener.
     */
    private View topicdetaiChatView;

    @UiThread
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The error text names both the field and the handler, since both depend on this view.
        view = Utils.findRequiredView(source, R.id.topicdetai_chat, "field 'topicdetaiChat' and method 'onClick'");
        target.topicdetaiChat = Utils.castView(view, R.id.topicdetai_chat, "field 'topicdetaiChat'", TextView.class);
        topicdetaiChatView = view;
        // Debouncing ignores repeated taps until the main thread has moved past the first, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Plain lookups: each one throws if its id is absent or the view has a different type.
        target.topicdetaiBg = Utils.findRequiredViewAsType(source, R.id.topicdetai_bg, "field 'topicdetaiBg'", ImageView.class);
        target.topicdetaiImage = Utils.findRequiredViewAsType(source, R.id.topicdetai_image, "field 'topicdetaiImage'", ImageView.class);
        target.topicdetaiTitle = Utils.findRequiredViewAsType(source, R.id.topicdetai_title, "field 'topicdetaiTitle'", TextView.class);
        target.topicdetaiDiscuss = Utils.findRequiredViewAsType(source, R.id.topicdetai_discuss, "field 'topicdetaiDiscuss'", TextView.class);
        target.topicdetaiAttention = Utils.findRequiredViewAsType(source, R.id.topicdetai_attention, "field 'topicdetaiAttention'", TextView.class);
        target.topicdetaiViews = Utils.findRequiredViewAsType(source, R.id.topicdetai_views, "field 'topicdetaiViews'", TextView.class);
        target.recDynamic = Utils.findRequiredViewAsType(source, R.id.rec_dynamic, "field 'recDynamic'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.frameTitle = Utils.findRequiredViewAsType(source, R.id.frameTitle, "field 'frameTitle'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A cleared target means unbind has already run, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topicdetaiChat = null;
        target.topicdetaiBg = null;
        target.topicdetaiImage = null;
        target.topicdetaiTitle = null;
        target.topicdetaiDiscuss = null;
        target.topicdetaiAttention = null;
        target.topicdetaiViews = null;
        target.recDynamic = null;
        target.refreshLayout = null;
        target.frameTitle = null;
        target.scrollView = null;
        target.rlTop = null;

        // Detaches the click handler, which captures the activity, before dropping the view
        // reference.
        topicdetaiChatView.setOnClickListener(null);
        topicdetaiChatView = null;

        super.unbind();
    }
}
