package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.emcache.UserCacheManager;
import com.lorbedex.guaguagou.event.AddContactRefreshEvent;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.widget.MyEaseListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息：私信会话列表（单聊和群聊），最近的在前，点击进入聊天。
 */
public class MessageActivity extends BaseTitleActivity {
    @BindView(R.id.message_list)
    MyEaseListView messageList;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        tv_title.setText("消息");
        messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = messageList.getItem(position);
                String userId = conversation.conversationId();
                Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                intent.putExtra("userId", userId);
                if (conversation.isGroup()) {
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("title", group != null ? group.getGroupName() : userId);
                } else {
                    // 标题用缓存的昵称，没有缓存时用账号
                    EaseUser easeUser = UserCacheManager.getEaseUser(userId);
                    intent.putExtra("title", easeUser != null ? easeUser.getNickname() : userId);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                return Long.compare(rhs.getLastMessage().getMsgTime(), lhs.getLastMessage().getMsgTime());
            }
        });
        // 每次换新的适配器，列表数据和界面同步更新
        messageList.init(conversations);
    }

    /**
     * 聊天登录成功（会话已加载）或未读数变化时刷新列表。
     */
    @Override
    public void event(BaseEvent event) {
        if (event instanceof AddContactRefreshEvent || event instanceof UpdateMessageNumber) {
            refresh();
        }
    }
}
