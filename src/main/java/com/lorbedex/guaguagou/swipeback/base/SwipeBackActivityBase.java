package com.lorbedex.guaguagou.swipeback.base;

import com.lorbedex.guaguagou.swipeback.SwipeBackLayout;

/**
 * Contract an activity implements so its swipe-back layout can be reached and driven.
 */
public interface SwipeBackActivityBase {
	/**
	 * @return the SwipeBackLayout associated with this activity.
	 */
	SwipeBackLayout getSwipeBackLayout();

	void setSwipeBackEnable(boolean enable);

	/**
	 * 滑动返回Activity
	 */
	void scrollToFinishActivity();

}
