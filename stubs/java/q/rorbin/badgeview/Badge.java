/* Stand-in for rorbin BadgeView (q.rorbin.badgeview), not served by the registry: a number shown
 * over the corner of a target view. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /**
     * 0 hides the badge; other numbers show it, above 99 as "99+".
     */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge stroke(int color, float width, boolean isDpValue);

    Badge bindTarget(View targetView);

    void hide(boolean animate);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    /**
     * Told when the badge is pressed (STATE_START) and when it is let go: STATE_SUCCEED if it
     * was dragged further than its own width, otherwise STATE_CANCELED.
     */
    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_CANCELED = 2;
        int STATE_SUCCEED = 3;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
