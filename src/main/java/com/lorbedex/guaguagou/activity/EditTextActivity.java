/*
 * Edits one text value of a group. The field is pre-filled from intent extras, and saving either
 * renames the group or replaces its announcement, depending on the "type" extra. initViews copies
 * the title, content, hint and groupId from the intent. onrightClick validates the text and starts
 * the matching asynchronous SDK call. Both callbacks hop back to the UI thread with runOnUiThread
 * before showing toasts, posting refresh events or finishing.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.event.ChatGroupNameEvent;
import com.lorbedex.guaguagou.event.GroupInfoRefreshEvent;
import com.lorbedex.guaguagou.event.GroupRefreshEvent;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

public class EditTextActivity extends BaseTitleActivity {

    @BindView(R.id.person_edit)
    EditText personEdit;
    private String groupId;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personedit);
    }

    @Override
    protected void initViews() {
        initProgressView("保存中");
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_right.setText("保存");
        personEdit.setText(getIntent().getStringExtra("content"));
        personEdit.setHint(getIntent().getStringExtra("hint"));
        groupId=getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onrightClick() {
        // An empty field shows the hint text as the prompt, and nothing is sent.
        if(personEdit.getText().toString().equals("")){
            showToast(getIntent().getStringExtra("hint"));
            return;
        }
        // "1" selects renaming; any other type value updates the announcement instead.
        if(getIntent().getStringExtra("type").equals("1")){
            EMClient.getInstance().groupManager().asyncChangeGroupName(groupId, personEdit.getText().toString(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("修改成功");
                            // A rename is visible in the group info, the group list and the chat
                            // title, so all three events are posted. An announcement change posts
                            // only GroupInfoRefreshEvent.
                            EventBus.getDefault().post(new GroupInfoRefreshEvent());
                            EventBus.getDefault().post(new GroupRefreshEvent());
                            EventBus.getDefault().post(new ChatGroupNameEvent());
                            finish();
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

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }else {
            EMClient.getInstance().groupManager().asyncUpdateGroupAnnouncement(groupId, personEdit.getText().toString(), new EMCallBack() {
                @Override
                public void onSuccess() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("修改成功");
                            EventBus.getDefault().post(new GroupInfoRefreshEvent());
                            finish();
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

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }
}
