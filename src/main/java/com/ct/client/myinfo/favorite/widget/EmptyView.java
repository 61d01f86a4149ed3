/*
 * Empty-state panel: after inflation it looks up an image and two text lines by id, and the
 * setters write text into those lines.
 */
package com.ct.client.myinfo.favorite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class EmptyView extends LinearLayout {
	public ImageView emptyImage;
	private TextView descLine1;
	private TextView descLine2;

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyView(Context context) {
		super(context);
	}

	/**
	 * The setters rely on these lookups, so the view must be inflated from a layout that holds
	 * these ids; when it is built in code, the fields stay null.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		descLine1 = (TextView) findViewById(R.id.desc_line1);
		descLine2 = (TextView) findViewById(R.id.desc_line2);
		emptyImage = (ImageView) findViewById(R.id.emptyImg);
	}

	public void setDescLine1(CharSequence string) {
		descLine1.setText(string);
	}

	public void setDescLine2(CharSequence string) {
		descLine2.setText(string);
	}

}
