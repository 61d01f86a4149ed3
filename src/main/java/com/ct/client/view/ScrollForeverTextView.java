/*
 * A TextView that always reports itself as focused, so TextView's marquee, which runs only on
 * focused views, keeps scrolling without real focus.
 */
package com.ct.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ScrollForeverTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override  
    public boolean isFocused() {  
        return true;  
    }  
}
