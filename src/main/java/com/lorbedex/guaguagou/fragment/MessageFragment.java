/*
 * Shows the signed-in user's chat conversations from the EMClient chat SDK, newest first, and
 * opens ChatActivity for the one that is tapped. refresh rebuilds the conversations list in place;
 * messageList was handed that list once in initViews and is then told to redraw. refresh runs at
 * creation, each time the fragment is shown again, and on contact or message-count events. When no
 * one is logged in the list stays empty and the empty text asks the user to log in.
 */
package com.lorbedex.guaguagou.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.activity.ChatActivity;
import com.lorbedex.guaguagou.activity.MainActivity;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleFragment;
import com.lorbedex.guaguagou.emcache.UserCacheManager;
import com.lorbedex.guaguagou.event.AddContactRefreshEvent;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.widget.MyEaseListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息页：聊天会话列表，最新消息在前；点击进入聊天。登录聊天服务器、收到消息或看过聊天后刷新。
 */
public class MessageFragment extends BaseTitleFragment {
    @BindView(R.id.message_list)
    MyEaseListView messageList;
    @BindView(R.id.message_empty)
    TextView messageEmpty;

    /**
     * messageList.init was given this list, so refresh clears and refills this same instance and
     * never assigns a new one.
     */
    private List<EMConversation> conversations = new ArrayList<>();

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViews(View view) {
        tv_title.setText("消息");
        // 在首页的标签里没有返回，单独打开（MessageActivity）时返回关闭页面
        if (getActivity() instanceof MainActivity) {
            iv_back.setVisibility(View.GONE);
        } else {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        messageList.init(conversations, new EaseConversationList.EaseConversationListHelper() {
            @Override
            public String onSetItemSecondaryText(EMMessage lastMessage) {
                // Each row's second line is the body text of the last message, or an empty string
                // when there is none.
                return lastMessage == null ? "" : lastMessage.getBody().toString();
            }
        });
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The item is read back through messageList, so it matches the row the user sees.
                EMConversation conversation = messageList.getItem(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                if (conversation.isGroup()) {
                    // For a group, the title is the group name from the local group manager, and
                    // if that group is not known locally the conversation id is used instead.
                    // chatType 2 is added only in this group branch.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                    intent.putExtra("chatType", 2);
                    intent.putExtra("title", group != null ? group.getGroupName() : conversation.conversationId());
                } else {
                    // 标题用缓存的昵称，没有缓存时用账号
                    EaseUser user = UserCacheManager.getEaseUser(conversation.conversationId());
                    intent.putExtra("title", user != null ? user.getNickname() : conversation.conversationId());
                }
                startActivity(intent);
            }
        });
        refresh();
    }

    /**
     * 重新读取会话，按最后一条消息的时间倒序。
     */
    private void refresh() {
        conversations.clear();
        // Conversations are read only while a login exists; otherwise the list stays cleared.
        if (BaseApplication.loginModel != null) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                // Conversations with no last message are left out, which also keeps the sort below
                // from reading a null message.
                if (conversation.getLastMessage() != null) {
                    conversations.add(conversation);
                }
            }
        }
        // Comparing b before a sorts by descending message time: a message at 2000 comes ahead of
        // one at 1000.
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        messageEmpty.setText(BaseApplication.loginModel == null ? "登录后查看消息" : "暂无消息");
        // The empty text shows only when nothing was collected; for a logged-out user it reads as
        // a login prompt.
        messageEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        messageList.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes each time the fragment becomes visible again after being hidden.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void event(BaseEvent event) {
        // Only these two event types cause a reload; every other event is ignored.
        if (event instanceof AddContactRefreshEvent || event instanceof UpdateMessageNumber) {
            refresh();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
