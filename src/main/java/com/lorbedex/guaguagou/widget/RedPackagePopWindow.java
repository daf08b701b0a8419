/*
 * Shows a full-screen, transparent popup in which a closed red packet image scales in. When the
 * animation ends, the image switches to the opened packet and the given value text appears.
 * Tapping the popup's root view dismits it, but showAnimation disables that view while the
 * animation runs. Taps therefore only close the popup after the value is visible.
 */
package com.lorbedex.guaguagou.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedex.guaguagou.R;

/**
 * 红包PopWindow
 */

public class RedPackagePopWindow extends PopupWindow {

    private View myView;
    private Activity context;
    private WindowManager.LayoutParams lp;
    private Window window;
    private ImageView imageAnimation;
    private TextView tvValue;

    /**
     * An Activity is needed because initView uses its layout inflater and window, and
     * showAnimation loads the animation from it.
     */
    public RedPackagePopWindow(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        myView = context.getLayoutInflater().inflate(R.layout.pop_redpackage, null);

        // This dismisses only while the root view is enabled. A disabled view swallows the tap
        // without running onClick.
        myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageAnimation = myView.findViewById(R.id.redpackageanimationimage);
        tvValue = myView.findViewById(R.id.redpackageanimationvalue);

        this.setContentView(myView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.window = context.getWindow();
        lp = window.getAttributes();

        // With clipping off, the full-screen popup may extend past the screen bounds, for example
        // under the status bar.
        this.setClippingEnabled(false);
        this.setBackgroundDrawable(new ColorDrawable(0x0));
    }

    public void showAnimation(final String value) {
        // The closed image is restored and the value hidden before the animation starts, so
        // calling this again on a reused popup replays from the closed state.
        myView.setEnabled(false);
        tvValue.setVisibility(View.GONE);
        imageAnimation.setImageResource(R.mipmap.mall_redpacket_normal);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_big_redpackage);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                myView.setEnabled(true);
                imageAnimation.setImageResource(R.mipmap.mall_redpacket_open);
                tvValue.setVisibility(View.VISIBLE);
                tvValue.setText(value);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps the image at its final scaled size instead of snapping back when the animation
        // ends.
        animation.setFillAfter(true);
        imageAnimation.startAnimation(animation);
    }

}
