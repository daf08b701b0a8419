/*
 * Shows one chat conversation and sends text messages into it through the Hyphenate client.
 * initViews reads the arguments, caches the partner's title as a nickname for one-to-one chats,
 * builds the list adapter and registers a message listener. The first load, incoming messages and
 * sending all go through refresh, so the list is always rebuilt from the client's conversation
 * rather than appended to. The listener added in initViews is removed in onDestroyView, matching
 * the view's lifetime.
 */
package com.lorbedex.guaguagou.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.adapter.CommonAdapter;
import com.lorbedex.guaguagou.adapter.ViewHolder;
import com.lorbedex.guaguagou.base.BaseFragment;
import com.lorbedex.guaguagou.emcache.UserCacheManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面（ChatActivity 的 R.id.container）：参数 chatType（2 为群聊）、userId（对方账号或群 ID）、title。
 * 显示该会话的消息并标为已读，输入文字发送。
 */
public class ChatFragment extends BaseFragment {
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.chat_input)
    EditText chatInput;
    private String toChatUsername;
    private CommonAdapter<EMMessage> adapter;
    private List<EMMessage> messages = new ArrayList<>();

    /**
     * Posts refresh to the UI thread, where the adapter and list may be changed. Any incoming
     * message triggers a reload, not only messages for this conversation.
     */
    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> list) {
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {
        }
    };

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initViews(View view) {
        // userId is required: it is both the conversation id read in refresh and the recipient in
        // onClick.
        toChatUsername = getArguments().getString("userId");
        // 单聊的标题是对方昵称，没有缓存时记下，会话列表用它显示
        if (getArguments().getInt("chatType", 1) != 2 && !UserCacheManager.isExisted(toChatUsername)) {
            UserCacheManager.save(toChatUsername, getArguments().getString("title"), "");
        }
        adapter = new CommonAdapter<EMMessage>(getActivity(), R.layout.recycleitem_chatmessage, messages) {
            @Override
            protected void convert(ViewHolder holder, EMMessage message, int position) {
                // A message is laid out at the end (right) when its sender is the logged-in chat
                // account, otherwise at the start.
                boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
                ((LinearLayout) holder.getConvertView()).setGravity(mine ? Gravity.END : Gravity.START);
                EaseUser user = UserCacheManager.getEaseUser(message.getFrom());
                // Falls back to the raw account when no nickname is cached.
                holder.setText(R.id.chatmessage_name, user != null ? user.getNickname() : message.getFrom());
                TextView content = holder.getView(R.id.chatmessage_content);
                // The body's string form goes through EaseSmileUtils, so emoji codes in it display
                // as images.
                content.setText(EaseSmileUtils.getSmiledText(getActivity(), message.getBody().toString()));
            }
        };
        chatList.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatList.setAdapter(adapter);
        // Registered only after the adapter exists, because the listener's refresh uses it.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    /**
     * 重新读取会话消息并全部标为已读。
     */
    private void refresh() {
        // Clearing first and then re-adding every message keeps the list identical to the
        // conversation. Marking all as read means viewing this screen clears its unread count.
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        // A null conversation leaves the list empty.
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message: 12 messages scroll to position 11. An empty list is
        // skipped, where the position would be -1.
        if (messages.size() > 0) {
            chatList.scrollToPosition(messages.size() - 1);
        }
    }

    @OnClick(R.id.chat_send)
    @Override
    public void onClick(View v) {
        String content = chatInput.getText().toString();
        // Empty input sends nothing; text of only spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // Set before sendMessage, since the message is created as a one-to-one chat.
        if (getArguments().getInt("chatType", 1) == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        chatInput.setText("");
        // Reloads so the sent message appears from the conversation, the same path incoming
        // messages take.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed together with the view, so the listener never refreshes a list that no longer
        // exists.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
