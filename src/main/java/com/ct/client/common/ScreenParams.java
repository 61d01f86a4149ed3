/*
 * Lazily captures display metrics from the first Activity passed in and keeps them in one shared
 * instance. The public fields hold pixel size, density and an orientation derived from the width
 * and height.
 */
package com.ct.client.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 屏幕相关参数
 * 
 */
public class ScreenParams {
	/**
	 * Created once and never refreshed, so values reflect the screen as it was when getInstance
	 * first ran.
	 */
	private static ScreenParams instance = null;

	private final String tag = "ScreenParams";

	public int screenWidth;
	public int screenHeight;
	public int densityDpi;
	public float density;
	public float scaledDensity;
	public int orientation = Configuration.ORIENTATION_PORTRAIT;

	private ScreenParams(Activity context) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = context.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		densityDpi = dm.densityDpi;
		density = dm.density;
		scaledDensity = dm.scaledDensity;

		// Portrait only when height exceeds width, e.g. 720x1280 is portrait; a square screen
		// counts as landscape.
		orientation = screenHeight > screenWidth ? Configuration.ORIENTATION_PORTRAIT
				: Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * 单例实例化
	 */
	public static ScreenParams getInstance(Activity context) {
		// Not synchronized; later calls ignore the Activity argument and return the first
		// snapshot.
		if (instance == null) {
			instance = new ScreenParams(context);
		}
		return instance;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(tag + ":\n");
		sb.append(" screenWidth: " + screenWidth + "\n");
		sb.append(" screenHeight: " + screenHeight + "\n");
		sb.append(" scale: " + density + "\n");
		sb.append(" fontScale: " + scaledDensity + "\n");
		sb.append(" densityDpi: " + densityDpi + "\n");
		sb.append(" screenOrientation: "
				+ (orientation == Configuration.ORIENTATION_PORTRAIT ? "vertical"
						: "horizontal") + "]");

		return sb.toString();
	}
}
