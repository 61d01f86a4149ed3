/*
 * Lays out every row of a ListAdapter as plain children of this LinearLayout. setAdapter stores
 * the adapter and builds the rows at once. refreshViews removes all children and rebuilds them, so
 * it needs an adapter already set. Rows take their height from the styled minimum item height, or
 * wrap their content when that is zero or less.
 */
package com.ct.client.xiaohao.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.xiaohao.model.ResultHolder;

public class LinearLayoutForListView extends LinearLayout {

	private ListAdapter adapter;
	private float minItemHeight = 0;
	
	private View.OnClickListener clickListener = null;
	private View.OnTouchListener touchListener = null;

	public LinearLayoutForListView(Context context) {
		super(context);
		init();
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutForListView);
        // Attribute index 0 defaults to 0, which refreshViews treats as wrap content.
        this.minItemHeight = typedArray.getDimension(0, 0);
        typedArray.recycle();
	}

	public void refreshViews() {
		removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) minItemHeight);
		if(this.minItemHeight <= 0){
			lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Rows are built fresh with no convertView or parent, so nothing is reused between
			// refreshes.
			View v = adapter.getView(i, null, null);
			// A row tagged under itemHasMargin carries a ResultHolder whose payload is a Float in
			// dp; it becomes a top margin in pixels, and the row keeps the same height rule.
			if(v.getTag(R.id.itemHasMargin) != null){
				float margin = (Float) (((ResultHolder) v.getTag(R.id.itemHasMargin)).payload);
				LinearLayout.LayoutParams nlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, lp.height);
				nlp.topMargin = DensityUtil.dip2px(getContext(), margin);
				v.setLayoutParams(nlp);
			}
			else{
				v.setLayoutParams(lp);
			}
			// Each row gets the listener captured by the overridden setOnTouchListener, which must
			// be set before setAdapter or refreshViews to reach the rows.
			v.setOnTouchListener(touchListener);
			this.addView(v, i);
		}
	}

	private void init() {
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		refreshViews();
	}

	/**
	 * Keeps the listener for the rows instead of attaching it to this layout.
	 */
	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		this.touchListener = l;
	}
}
