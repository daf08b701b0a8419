/*
 * Shows a full-screen update notice filled in by setCloseShow, whose flag decides whether the user
 * can close it: when false, the close view is hidden and the popup is made non-focusable. The
 * update button opens model.Url with an ACTION_VIEW intent, closing the popup first only when
 * closing is allowed.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;
import com.lorbedex.guaguagou.model.VersionModel;

/**
 * 版本更新弹窗：显示新版本号和更新内容，立即更新交给浏览器下载；强制更新时不显示关闭按钮
 */
public class UpdatePopWindow extends PopupWindow {

    private Activity context;
    private View myView;
    private TextView tvVersion;
    private TextView tvContent;
    private TextView tvClose;
    private boolean isClose;
    /**
     * Set only by setCloseShow, which must run before the update button is tapped because the
     * click reads model.Url.
     */
    private VersionModel model;

    public UpdatePopWindow(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.pop_update, null);
        tvVersion = myView.findViewById(R.id.update_version);
        tvContent = myView.findViewById(R.id.update_content);
        tvClose = myView.findViewById(R.id.update_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        myView.findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 强制更新时弹窗保持显示
                if (isClose) {
                    dismiss();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(model.Url));
                context.startActivity(intent);
            }
        });

        setContentView(myView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0x40000000));
    }

    /**
     * isClose 为 false 时是强制更新，隐藏关闭按钮
     */
    public void setCloseShow(boolean isClose, VersionModel model) {
        this.isClose = isClose;
        this.model = model;
        tvClose.setVisibility(isClose ? View.VISIBLE : View.GONE);
        // A non-focusable popup does not receive key events such as Back; the change applies when
        // the popup is next shown or updated, so this should be called before showing.
        setFocusable(isClose);
        tvVersion.setText("发现新版本 V" + model.VersionName);
        // "#" 表示换行
        tvContent.setText(model.VersionContent == null ? "" : model.VersionContent.replace("#", "\n"));
    }
}
