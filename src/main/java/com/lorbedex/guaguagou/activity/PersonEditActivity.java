/*
 * A single-field editor for one profile value. The caller passes the title, hint, current content,
 * line count and server key as intent extras. The user edits the text, and the right title button
 * saves it. A non-empty value is sent to SETMYINFO under that key, and on success the key and
 * value are returned as the activity result. A login callback instead sends the user to log in and
 * closes this screen.
 */
package com.lorbedex.guaguagou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.base.BaseTitleActivity;
import com.lorbedex.guaguagou.constant.RequestConfig;
import com.lorbedex.guaguagou.model.UserModel;
import com.lorbedex.netrequest.NetRequestMsg;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的用途：个人资料--编辑
 */

public class PersonEditActivity extends BaseTitleActivity {
    @BindView(R.id.person_edit)
    EditText personEdit;
    String key;

    @Override
    protected void setContentLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personedit);
    }

    @Override
    protected void initViews() {
        initProgressView("保存中");
        tv_title.setText(getIntent().getStringExtra("title"));
        tv_right.setText("保存");
        tv_right.setText(getString(R.string.personedit_save));
        personEdit.setHint(getIntent().getStringExtra("hint"));
        personEdit.setText(getIntent().getStringExtra("content"));
        // Moves the cursor to the end of the existing text, so typing adds to it.
        personEdit.setSelection(personEdit.getText().toString().length());
        int line = getIntent().getIntExtra("line", 1);
        personEdit.setLines(line);
        if (line>1){
            personEdit.setGravity(Gravity.LEFT|Gravity.TOP);
        }

        // The server field name, read once here and used as the map key in updateUser.
        key = getIntent().getStringExtra("key");

    }

    @Override
    protected void onrightClick() {
        // An empty value is not sent; the hint is shown again as the prompt.
        if (personEdit.getText().toString().equals("")) {
            showToast(getIntent().getStringExtra("hint"));
        } else {
            //请求网络--提交数据
            updateUser(key, personEdit.getText().toString());

        }

    }

    private void updateUser(final String key, final String value) {
        NetRequestMsg request = new NetRequestMsg();
        Map<String, Object> pms = new HashMap<>();
        pms.put(key, value);
        progress.show();
        // The parsed UserModel is not used. The caller receives the submitted key and value, and
        // the user sees the server's message.
        request.queryModel(RequestConfig.SETMYINFO, UserModel.class, pms, new NetRequestMsg.OnQueryModelListener<UserModel>() {
            @Override
            public void success(UserModel userModel, String message) {
                //更新UI
                showToast(message);
                Intent intent = new Intent();
                intent.putExtra("key", key);
                intent.putExtra("value", value);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void login(String message) {
                progress.dismiss();
                gotoLogin();
                finish();
            }

            @Override
            public void fail(String message) {
                progress.dismiss();
                showToast(message);
            }
        });
    }


}
