/*
 * A screen titled "消息" with two message-category entries; tapping the chat entry opens
 * MessageActivity.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;

/**
 * 消息类型选择
 */
public class MessageTypeActivity extends BaseTitleActivity {
    @BindView(R.id.messagetype_message)
    LinearLayout messageChat;
    @BindView(R.id.messagetype_discount)
    LinearLayout messageDiscount;



    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_messagetype);
    }

    @Override
    protected void initViews() {
        tv_title.setText("消息");
    }

    @OnClick({R.id.messagetype_message, R.id.messagetype_discount})
    @Override
    public void onClick(View view) {
        // Only the chat entry has a case. A tap on the discount entry, or any other id, falls
        // through, and super.onClick runs after the switch for every tap.
        switch (view.getId()){
            case R.id.messagetype_message:
                startActivity(new Intent(this,MessageActivity.class));
                break;


        }
        super.onClick(view);
    }
}
