/*
 * Adds a common title bar to BaseActivity. ButterKnife binds the back, title, right-text and
 * person views. Back clicks call onBack, which finishes by default, and right-text or person
 * clicks call onrightClick, which does nothing unless overridden.
 */
package com.lorbedex.guaguagou.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorbedex.guaguagou.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：  BaseTitleActivity   有标题导航的界面
 */
public abstract class BaseTitleActivity extends BaseActivity {

    /**
     * A separate map from BaseActivity.params: BaseActivity.onDestroy clears and nulls only the
     * parent's field, not this one.
     */
    protected Map<String, Object> params = new HashMap<>();

    protected void onrightClick() {}

    /**
     * Filled by ButterKnife.bind during BaseActivity.onCreate, so these fields are null until
     * super.onCreate runs, and binding fails there if the layout lacks any of these ids.
     */
    @BindView(R.id.common_right)
    protected TextView tv_right;
    @BindView(R.id.common_back)
    protected ImageButton iv_back;
    @BindView(R.id.common_title)
    protected TextView tv_title;
    @BindView(R.id.common_person)
    protected ImageButton ib_person;
    @BindView(R.id.statusView)
    protected View statusView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 点击左侧按钮 事件
     */
    protected void onBack() {
        finish();
    }

    @Override
    @OnClick({R.id.common_back, R.id.common_right, R.id.common_person})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                onBack();
                break;
            case R.id.common_right:
            case R.id.common_person:
                onrightClick();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a back button is bound, the back key runs the click handler in place of
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && iv_back != null) {
            iv_back.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
