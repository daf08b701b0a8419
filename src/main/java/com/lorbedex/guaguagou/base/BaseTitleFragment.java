/*
 * Declares the title-bar views a fragment layout must provide; BaseTitleFragment_ViewBinding fills
 * them from the fragment's view and clears them on unbind.
 */
package com.lorbedex.guaguagou.base;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorbedex.guaguagou.R;

/**
 * 类描述：  BaseTitleFragment
 */
public abstract class BaseTitleFragment extends BaseFragment {
    @BindView(R.id.common_back)
    protected ImageButton iv_back;
    @BindView(R.id.common_title)
    protected TextView tv_title;
    @BindView(R.id.common_person)
    protected ImageButton ib_person;
    @BindView(R.id.common_right)
    protected TextView tv_right;
    @BindView(R.id.message_ll)
    protected LinearLayout messageLl;
}
