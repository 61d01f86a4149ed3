/*
 * Holds four text views from an inflated favorite-item row in public fields, so adapter code can
 * set their text directly without looking them up each time.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

public class MyFavoriteItemChild extends LinearLayout {
	
	public TextView data1View;
	public TextView data2View;
	public TextView data3View;
	public TextView data4View;

	public MyFavoriteItemChild(Context context) {
		super(context);
	}
	
	public MyFavoriteItemChild(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * The fields are null until inflation completes, and each stays null if its id is absent from
	 * the inflated children.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		data1View = (TextView)findViewById(R.id.data1);
		data2View = (TextView)findViewById(R.id.data2);
		data3View = (TextView)findViewById(R.id.data3);
		data4View = (TextView)findViewById(R.id.data4);
	}

}
