/*
 * A RelativeLayout subclass with no behaviour of its own, offering only the three-argument
 * constructor.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyGalleryItemView extends RelativeLayout {
	public MyGalleryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
