/*
 * Hosts a MessageFragment in the message_container of its own layout. No other logic runs here.
 */
package com.lorbedex.guaguagou.activity;

import android.os.Bundle;
import android.view.View;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseActivity;
import com.lorbedex.guaguagou.fragment.MessageFragment;

/**
 * 消息：私信会话列表（单聊和群聊），与首页的消息页相同。
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initViews() {
        // The fragment manager restores existing fragments when the activity is recreated, so this
        // check stops a second MessageFragment from being stacked on top of the restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.message_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.message_container, new MessageFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
