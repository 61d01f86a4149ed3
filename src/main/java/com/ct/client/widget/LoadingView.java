/*
 * Centred row built in code with a small spinner followed by a label reading 加载中..., padded by 10
 * dp on every side.
 */
package com.ct.client.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentarel.client.R;

/**
 * 列表底部的"加载中"行：转圈和文字（R.id.video_item_label）。
 */
public class LoadingView extends LinearLayout {

	public LoadingView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView label = new TextView(context);
		// Callers can find the label through this resource id to change its text.
		label.setId(R.id.video_item_label);
		label.setText("加载中...");
		addView(label);
	}
}
