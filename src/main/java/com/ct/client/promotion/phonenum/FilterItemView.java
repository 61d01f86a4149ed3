/*
 * Filter row layout that caches its container, title and content children once inflation finishes,
 * for code in the package to fill in; it adds no behaviour of its own.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class FilterItemView extends LinearLayout {
	LinearLayout container;
	TextView titleView,contentView;
	public FilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public FilterItemView(Context context) {
		super(context);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (LinearLayout)findViewById(R.id.container);
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
	}
}
