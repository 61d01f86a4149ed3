/*
 * List row layout holding a check box and two labels, each looked up by id once inflation
 * finishes. The fields stay null until onFinishInflate runs, so they can be used only on views
 * inflated from XML.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class ItemContainer extends LinearLayout {
	CheckBox checkBox;
	TextView prepaidLabel, phoneNumLabel;
	public ItemContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ItemContainer(Context context) {
		super(context);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		checkBox = (CheckBox) findViewById(R.id.iv_left_icon);
		prepaidLabel = (TextView) findViewById(R.id.tv_left_prepaid);
		phoneNumLabel = (TextView) findViewById(R.id.tv_left_phone_num);
	}
}
