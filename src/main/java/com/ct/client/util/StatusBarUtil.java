package com.ct.client.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ct.client.R;
import com.ct.client.view.AutoScrollTextView;

/**
 * The notice bar of the first client version: the notices of the session scroll through a text
 * area, or flip one by one, and the bar's buttons follow the chosen skin.
 */
public class StatusBarUtil {
	/** Notices of the running session; none are shown while this is empty. */
	public static String[] notices = new String[0];

	/** Puts the notices, scrolling in the given colour, into the layout. */
	public static void applyColor(Activity activity, LinearLayout layout, int color) {
		if (layout == null || notices.length == 0) {
			return;
		}
		AutoScrollTextView textView = new AutoScrollTextView(activity, notices.clone());
		textView.setTextColor(color);
		layout.removeAllViews();
		layout.addView(textView);
		textView.b();
	}

	/** Shows each notice in turn in the flipper. */
	public static void attach(Activity activity, ViewFlipper flipper) {
		if (flipper == null || notices.length == 0) {
			return;
		}
		flipper.removeAllViews();
		for (String notice : notices) {
			TextView textView = new TextView(activity);
			textView.setText(notice);
			flipper.addView(textView);
		}
		flipper.startFlipping();
	}

	/** Gives the view the background of the chosen skin. */
	public static void applyStyle(Activity activity, View view) {
		if (view == null) {
			return;
		}
		int skinType = activity.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE).getInt(PrefKeys.SKIN_KEY, 0);
		view.setBackgroundResource(skinType == 0 ? R.drawable.button_newbule : R.drawable.b_button_newbule);
	}
}
