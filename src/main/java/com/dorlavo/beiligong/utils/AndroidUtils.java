package com.dorlavo.beiligong.utils;

import android.content.Context;

public class AndroidUtils {
	/** Converts a length in pixels of a 480-pixel-wide design to pixels of this screen's width. */
	public static int px2px(Context context, float px) {
		// 240 on a 1080-pixel-wide screen gives 240 * 1080 / 480 = 540; fractions are truncated.
		return (int) (px * context.getResources().getDisplayMetrics().widthPixels / 480);
	}
}
