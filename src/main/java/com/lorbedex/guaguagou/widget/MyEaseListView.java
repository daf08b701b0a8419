/*
 * Swipe-menu list that shows chat conversations through EaseConversationAdapter, styled from the
 * EaseConversationList attributes read at construction. A caller must call one of the init(List)
 * methods before getItem or filter, because the adapter is created there and stays null until
 * then. refresh posts to a handler instead of notifying directly, so repeated calls made before
 * the handler runs end in one adapter update.
 */
package com.lorbedex.guaguagou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.List;

public class MyEaseListView extends SwipeMenuListView {
    private EaseConversationList.EaseConversationListHelper conversationListHelper;
    protected int primaryColor;
    protected int primarySize;
    protected int secondaryColor;
    protected int secondarySize;
    protected int timeColor;
    protected float timeSize;
    protected final int MSG_REFRESH_ADAPTER_DATA = 0;
    protected Context context;
    protected EaseConversationAdapter adapter;
    protected List<EMConversation> conversations = new ArrayList();
    protected List<EMConversation> passedListRef = null;
    /**
     * Created with the looper of the thread that builds the view, so the notify runs on that
     * thread; it does nothing while no adapter exists.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REFRESH_ADAPTER_DATA &&
                    MyEaseListView.this.adapter != null) {
                MyEaseListView.this.adapter.notifyDataSetChanged();
            }

        }
    };

    public MyEaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public MyEaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        // Indices 0, 2 and 4 set the primary, secondary and time colours, and the time colour
        // falls back to the same secondary colour resource. Indices 1, 3 and 5 set the sizes, each
        // defaulting to 0.
        this.primaryColor = array.getColor(0, this.getResources().getColor(com.lorbedex.guaguagou.R.color.list_itease_primary_color));
        this.secondaryColor = array.getColor(2, this.getResources().getColor(com.lorbedex.guaguagou.R.color.list_itease_secondary_color));
        this.timeColor = array.getColor(4, this.getResources().getColor(com.lorbedex.guaguagou.R.color.list_itease_secondary_color));
        this.primarySize = array.getDimensionPixelSize(1, 0);
        this.secondarySize = array.getDimensionPixelSize(3, 0);
        this.timeSize = array.getDimension(5, 0.0F);
        array.recycle();
    }

    public void init(List<EMConversation> conversationList) {
        this.init(conversationList, null);
    }

    /**
     * Replaces the list and builds a new adapter over it on each call. A null helper keeps the one
     * set earlier, which the new adapter receives along with the styles read at construction.
     */
    public void init(List<EMConversation> conversationList, EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.conversations = conversationList;
        if (cvsListHelper != null) {
            this.conversationListHelper = cvsListHelper;
        }

        this.adapter = new EaseConversationAdapter(this.context, 0, this.conversations);
        this.adapter.setCvsListHelper(this.conversationListHelper);
        this.adapter.setPrimaryColor(this.primaryColor);
        this.adapter.setPrimarySize(this.primarySize);
        this.adapter.setSecondaryColor(this.secondaryColor);
        this.adapter.setSecondarySize(this.secondarySize);
        this.adapter.setTimeColor(this.timeColor);
        this.adapter.setTimeSize(this.timeSize);
        this.setAdapter(this.adapter);
    }

    public EMConversation getItem(int pos) {
        return (EMConversation)this.adapter.getItem(pos);
    }

    public void refresh() {
        // Queues a refresh only when none is pending. For example, three calls before the handler
        // runs cause a single notifyDataSetChanged.
        if (!this.handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)) {
            this.handler.sendEmptyMessage(MSG_REFRESH_ADAPTER_DATA);
        }
    }

    public void filter(CharSequence str) {
        this.adapter.getFilter().filter(str);
    }

    /**
     * Stored for the next init call; an adapter built earlier is not given the new helper.
     */
    public void setConversationListHelper(EaseConversationList.EaseConversationListHelper cvsListHelper) {
        this.conversationListHelper = cvsListHelper;
    }

    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }
}
