/*
 * Custom title bar view that inflates its own layout into itself, then reads a title, button
 * visibility flags, an optional advance-button image and a label from XML attributes. It applies
 * them to the child views and attaches click listeners to the back and advance buttons.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ct.client.R;
import com.ct.client.widget.AlwaysMarqueeTextView;

public class CallLogTitleBar extends RelativeLayout {
	
	Context context;
	
	private ImageView backButton;
	private AlwaysMarqueeTextView titleView;
	
	/**
	 * Built during field initialization, after super() and before the constructor body, so it
	 * already exists when attached below; reassigning it later does not change the listener
	 * already set.
	 */
	public OnClickListener backClickListener = new TitleBarBackClickListener(this);
	
	public OnClickListener advanceClickListener = new TitleBarMethodClickListener(this);
	
	ImageView advanceButton;
	String advanceLabel;
	
	public CallLogTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		// In the layout editor's preview, inflation and attribute reading are skipped, so the view
		// stays empty there.
		if (!isInEditMode()) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			li.inflate(R.layout.calllog_title_bar, this);
	
			backButton = (ImageView) findViewById(R.id.back_button);
			advanceButton = (ImageView) findViewById(R.id.advance_button);
			titleView = (AlwaysMarqueeTextView)findViewById(R.id.title);
			
			// Attributes are read by index within this styleable; index 1 is not read.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget);
			String title = a.getString(0);
			boolean backButtonVisible = a.getBoolean(2, false);
			boolean advanceButtonVisible = a.getBoolean(3,	false);
			int advanceButtonImage = a.getResourceId(4, -1);
			advanceLabel = a.getString(5);
			a.recycle();
	
			titleView.setText(title);
			titleView.requestFocus();
			// INVISIBLE rather than GONE keeps the hidden button's space in the layout.
			backButton.setVisibility(backButtonVisible ? View.VISIBLE : View.INVISIBLE);
			advanceButton.setVisibility(advanceButtonVisible ? View.VISIBLE	: View.INVISIBLE);
	
			backButton.setOnClickListener(backClickListener);
			// -1 is the default when no image attribute is given, leaving the layout's own image.
			if (advanceButtonImage != -1)
				advanceButton.setImageResource(advanceButtonImage);
			// Without a label attribute, the advance button gets no click listener even when
			// visible.
			if (advanceLabel != null)
				advanceButton.setOnClickListener(advanceClickListener);
		}
	}
}
