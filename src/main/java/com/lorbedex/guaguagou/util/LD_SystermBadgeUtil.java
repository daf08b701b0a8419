/*
 * Sets or clears the number badge on the app's launcher icon by passing each call straight to
 * ShortcutBadger.
 */
package com.lorbedex.guaguagou.util;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class LD_SystermBadgeUtil {
	static boolean mIsSupportedBade;

	public static void setBadgeNum(Context context, int num) {
		ShortcutBadger.applyCount(context, num);
	}

	public static void removeBadge(Context context) {
		ShortcutBadger.removeCount(context);
	}
}
