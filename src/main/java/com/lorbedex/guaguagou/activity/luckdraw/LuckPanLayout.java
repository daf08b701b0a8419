/*
 * Spins the wheel child with id rotatePan and reports which sector it stopped on. rotate reads the
 * sector count from the child and animates its rotation. When the animation ends, it passes the
 * same index to the listener if one is set.
 */
package com.lorbedex.guaguagou.activity.luckdraw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.lorbedex.guaguagou.R;

/**
 * 大转盘：装着盘面 RotatePan 和中间的指针按钮，rotate 把盘面转到指定奖品后回调 AnimationEndListener。
 */
public class LuckPanLayout extends RelativeLayout {

    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    /**
     * 转 10 圈后停在第 index 个扇区，使其中线对准正上方。
     */
    public void rotate(final int index) {
        RotatePan rotatePan = findViewById(R.id.rotatePan);
        float sweep = 360f / rotatePan.panNum;
        // Sector i's centre starts at 90 + i*sweep + sweep/2 degrees, and adding this rotation
        // brings it to 270, straight up. Example with 6 sectors and index 2: 3600 + 180 - 30 - 120
        // = 3630, and 240 + 3630 = 3870, which is 270 modulo 360. The spin always starts from
        // rotation 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rotatePan, "rotation", 0, 360 * 10 + 180 - sweep / 2 - index * sweep);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(index);
                }
            }
        });
        animator.start();
    }

    public interface AnimationEndListener {
        void endAnimation(int index);
    }
}
