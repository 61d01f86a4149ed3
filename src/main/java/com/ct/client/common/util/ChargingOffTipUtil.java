package com.ct.client.common.util;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Scroll helper for the product detail pages.
 */
public class ChargingOffTipUtil {

	/**
	 * Brings the scroll view back to its top.
	 */
	public static void scrollToTop(Context context, ScrollView scrollView) {
		scrollView.scrollTo(0, 0);
	}
}
