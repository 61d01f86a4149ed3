/*
 * Expandable row view. A click flips its expanded flag, and when the view's tag is a
 * DetailItemBinder it invokes the callback in the binder's data and swaps the right icon between
 * the collapsed and expanded resources. Child views are looked up only once inflation finishes, so
 * the padding helpers must not run before onFinishInflate.
 */
package com.ct.client.promotion.phonenum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;

public class DetailItemView extends LinearLayout implements View.OnClickListener {
	LinearLayout container;
	TextView titleView,contentView;
	ImageView leftImage,rightImage;
	boolean expanded = false;
	public DetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public DetailItemView(Context context) {
		super(context);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The view listens to its own clicks, so in onClick v is this view and the tag read there
		// is this view's tag.
		setOnClickListener(this);
		leftImage = (ImageView)findViewById(R.id.leftImg);
		rightImage = (ImageView)findViewById(R.id.rightImg);
		titleView = (TextView)findViewById(R.id.title);
		contentView = (TextView)findViewById(R.id.content);
		container = (LinearLayout)findViewById(R.id.container);
	}
	@Override
	public void onClick(View v) {
		expanded = !expanded;
		if(v.getTag() instanceof DetailItemBinder){
			DetailItemBinder binder = (DetailItemBinder)v.getTag();
			binder.data.callback.invoke(binder);
			setExpandedImage(expanded, binder.data);
		}
	}
	
	public void setContainerPaddingTop(int padding){
		int left = container.getPaddingLeft();
		int right = container.getPaddingRight();
		int bottom = container.getPaddingBottom();
		container.setPadding(left, padding, right, bottom);
	}
	/**
	 * Sets the left padding to 0 and keeps the current top, right and bottom paddings.
	 */
	public void resetContentPaddingLeft(){
		int right = contentView.getPaddingTop();
		int top = contentView.getPaddingRight();
		int bottom = contentView.getPaddingBottom();
		contentView.setPadding(0, right, top, bottom);
	}
	public void setExpandedImage(boolean expand,DetailItemData data){
		// The array needs at least two entries, index 0 for collapsed and index 1 for expanded; a
		// null or shorter array leaves the icon as it is.
		if(data.rightIconRes!=null && data.rightIconRes.length>1){
			rightImage.setImageResource(expand?data.rightIconRes[1]:data.rightIconRes[0]);
		}
	}
}
