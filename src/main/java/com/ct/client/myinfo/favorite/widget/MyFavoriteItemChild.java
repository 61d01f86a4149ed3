/*
 * Row layout holding four text fields that callers fill directly; the fields are bound by id only
 * after the layout has been inflated.
 */
package com.ct.client.myinfo.favorite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class MyFavoriteItemChild extends LinearLayout {
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public TextView fourthText;

	public MyFavoriteItemChild(Context context) {
		super(context);
	}

	public MyFavoriteItemChild(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * Until this runs the four public fields are null, so callers must wait for inflation before
	 * setting text.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		firstText = (TextView) findViewById(R.id.data1);
		secondText = (TextView) findViewById(R.id.data2);
		thirdText = (TextView) findViewById(R.id.data3);
		fourthText = (TextView) findViewById(R.id.data4);
	}
}
