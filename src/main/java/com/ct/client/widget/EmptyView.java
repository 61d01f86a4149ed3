/*
 * Shows an empty-state message of two text lines, whose views are looked up once inflation
 * finishes so the setters can fill them.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;

public class EmptyView extends LinearLayout {

	private TextView descLine1View;
	private TextView descLine2View;

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyView(Context context) {
		super(context);
	}

	/**
	 * This runs only when the view is inflated from XML, so the two fields stay null for a view
	 * made in code.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		descLine1View = (TextView)findViewById(R.id.desc_line1);
		descLine2View = (TextView)findViewById(R.id.desc_line2);
	}
	
	/**
	 * Calls must come after inflation, and the inflated children must include desc_line1 and
	 * desc_line2, or the setters dereference null.
	 */
	public void setLine1Text(CharSequence text) {
		descLine1View.setText(text);
	}
	
	public void setLine2Text(CharSequence text) {
		descLine2View.setText(text);
	}
}
