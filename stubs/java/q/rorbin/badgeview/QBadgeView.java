/* Stand-in for rorbin BadgeView's QBadgeView (q.rorbin.badgeview), not served by the registry: a
 * round text label that bindTarget puts over the target view, in a frame that takes the target's
 * place in its parent. */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class QBadgeView extends TextView implements Badge {
    private final GradientDrawable background = new GradientDrawable();
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END | Gravity.TOP);
    private View target;
    private OnDragStateChangedListener dragListener;
    private float downX;
    private float downY;

    public QBadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        background.setColor(Color.RED);
        background.setCornerRadius(dp(10));
        setBackground(background);
        setPadding((int) dp(4), 0, (int) dp(4), 0);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, params);
        target = targetView;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        // A negative number shows as its digits in this stub, while the library draws a plain dot
        // with no number for values below zero.
        setText(badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
        setVisibility(badgeNumber == 0 ? GONE : VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        params.gravity = gravity;
        setLayoutParams(params);
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int x = (int) (isDpValue ? dp(offsetX) : offsetX);
        int y = (int) (isDpValue ? dp(offsetY) : offsetY);
        params.setMargins(x, y, x, y);
        setLayoutParams(params);
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        background.setStroke((int) (isDpValue ? dp(width) : width), color);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the badge just goes, while the library's hide(true)
        // plays an animation before hiding.
        setVisibility(GONE);
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, target);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // The badge never moves while pressed in this stub, while the library drags it under
            // the finger and draws the stretch back to the target.
            boolean away = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > getWidth();
            dragListener.onDragStateChanged(away ? OnDragStateChangedListener.STATE_SUCCEED
                    : OnDragStateChangedListener.STATE_CANCELED, this, target);
        }
        return true;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
