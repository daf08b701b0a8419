/*
 * Hosts one chat conversation: it embeds a ChatFragment fed from this activity's intent extras and
 * keeps the title bar and right-hand button in step with the kind of chat. A "chatType" of 2 means
 * a group chat, and any other value is treated as a one-to-one chat. For group chats the title is
 * loaded from the server and reloaded on ChatGroupNameEvent. While the screen is resumed,
 * BaseApplication.curCID holds the conversation id. The activity closes on a matching
 * ChatFinishEvent, or when GroupInfoActivity returns RESULT_OK.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseApplication;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.event.BaseEvent;
import com.lorbedex.guaguagou.event.ChatFinishEvent;
import com.lorbedex.guaguagou.event.ChatGroupNameEvent;
import com.lorbedex.guaguagou.event.UpdateMessageNumber;
import com.lorbedex.guaguagou.fragment.ChatFragment;
import com.lorbedex.guaguagou.util.SoftHideKeyBoardUtil;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.greenrobot.eventbus.EventBus;

public class ChatActivity extends BaseTitleActivity {

    /**
     * Conversation id from the "userId" extra: a peer user id for single chats, a group id for
     * group chats; it is read in initViews and used again when refreshing the group title.
     */
    private String userId;
    /**
     * Request code for GroupInfoActivity; onActivityResult matches it to close this chat when that
     * screen reports success.
     */
    private static final int REQUEST_NEEDDELET = 12;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chat);
        SoftHideKeyBoardUtil.assistActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes the open conversation id while this screen is in front; onPause clears it
        // again.
        BaseApplication.curCID = userId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts UpdateMessageNumber before clearing curCID so listeners can recount unread
        // messages now that this conversation is no longer shown.
        EventBus.getDefault().post(new UpdateMessageNumber());
        BaseApplication.curCID = null;
    }

    @Override
    protected void initViews() {
        // The fragment reads chatType, userId and title straight from the intent extras, so it
        // does not depend on userId being assigned first.
        initChatFragment();
        ib_person.setVisibility(View.VISIBLE);
        userId = getIntent().getStringExtra("userId");
        // chatType 2 is a group chat
        if (2 == getIntent().getIntExtra("chatType", 1)) {
            // The group's current name and member count are fetched asynchronously; the title
            // stays empty until the callback arrives.
            EMClient.getInstance().groupManager().asyncGetGroupFromServer(userId, new EMValueCallBack<EMGroup>() {
                @Override
                public void onSuccess(final EMGroup emGroup) {
                    // Both callbacks go through runOnUiThread so the title or toast is updated on
                    // the main thread, whatever thread the SDK answers on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A count of 0 shows the bare name; otherwise the count is appended,
                            // e.g. a group "Team" with 8 members is titled "Team(8)".
                            if (emGroup.getMemberCount() == 0) {
                                tv_title.setText(emGroup.getGroupName());
                            } else {
                                tv_title.setText(emGroup.getGroupName() + "(" + emGroup.getMemberCount() + ")");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, final String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(s);
                        }
                    });
                }
            });
            ib_person.setImageResource(R.mipmap.top_right_member);
        } else {
            ib_person.setImageResource(R.mipmap.top_friend);
            // Single chats take their title directly from the "title" extra, with no server
            // lookup.
            tv_title.setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    protected void onrightClick() {
        // In a group chat the right button opens the group info screen for a result, passing the
        // intent's title as "groupName"; otherwise it opens the peer's moments page.
        if (2 == getIntent().getIntExtra("chatType", 1)) {
            Intent intent = new Intent(this, GroupInfoActivity.class);
            intent.putExtra("userId", getIntent().getStringExtra("userId"));
            intent.putExtra("groupName", getIntent().getStringExtra("title"));
            startActivityForResult(intent, REQUEST_NEEDDELET);
        } else {
            EaseUser userInfo = EaseUserUtils.getUserInfo(getIntent().getStringExtra("userId"));
            Intent intent = new Intent(this, PersonMomentsActivity.class);
            // With no cached user info, the raw user id stands in for both nickname and mobile,
            // and the header is empty.
            if (userInfo == null) {
                intent.putExtra("nickName", getIntent().getStringExtra("userId"));
                intent.putExtra("header", "");
                intent.putExtra("mobile", getIntent().getStringExtra("userId"));
            } else {
                intent.putExtra("nickName", userInfo.getNickname());
                intent.putExtra("header", userInfo.getAvatar());
                intent.putExtra("mobile", userInfo.getUsername());
            }
            startActivity(intent);
        }
    }


    public void initChatFragment() {
        ChatFragment fragment = new ChatFragment();
        Bundle bd = new Bundle();
        bd.putInt("chatType", getIntent().getIntExtra("chatType", 1));
        bd.putString("userId", getIntent().getStringExtra("userId"));
        bd.putString("title", getIntent().getStringExtra("title"));
        fragment.setArguments(bd);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK from GroupInfoActivity closes this chat as well.
        if (requestCode == REQUEST_NEEDDELET && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void event(BaseEvent event) {
        super.event(event);
        // A ChatFinishEvent with a null name closes every open chat; with a name, only the chat
        // whose "userId" extra equals it closes.
        if (event instanceof ChatFinishEvent) {
            ChatFinishEvent chatFinishEvent = (ChatFinishEvent) event;
            if (chatFinishEvent.name != null) {
                if (chatFinishEvent.name.equals(getIntent().getStringExtra("userId"))) {
                    finish();
                }
            } else {
                finish();
            }
        }

        // ChatGroupNameEvent re-runs the same group lookup as initViews to refresh the name and
        // member count in the title.
        if (event instanceof ChatGroupNameEvent) {
            EMClient.getInstance().groupManager().asyncGetGroupFromServer(userId, new EMValueCallBack<EMGroup>() {
                @Override
                public void onSuccess(final EMGroup emGroup) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (emGroup.getMemberCount() == 0) {
                                tv_title.setText(emGroup.getGroupName());
                            } else {
                                tv_title.setText(emGroup.getGroupName() + "(" + emGroup.getMemberCount() + ")");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, final String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(s);
                        }
                    });
                }
            });
        }
    }

}
