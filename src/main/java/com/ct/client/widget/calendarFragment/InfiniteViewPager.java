package com.ct.client.widget.calendarFragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * 处理仿ios日历列表的ViewPager
 */
public class InfiniteViewPager extends ViewPager {

	/**
	 * Only this flag is changed; the view's own enabled state is left as it was.
	 */
	private boolean scrollEnabled = true;
	private ArrayList<DateTime> dateItems;
	private boolean sixWeeksMode = false;
	/**
	 * 行高
	 */
	private int rowHeight = 0;

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isEnabled() {
		return scrollEnabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.scrollEnabled = enabled;
	}

	public void setDateItems(ArrayList<DateTime> dateItems) {
		this.dateItems = dateItems;
	}

	/**
	 * Clearing rowHeight makes the next measure pass recompute it.
	 */
	public void setSixWeeksMode(boolean sixWeeksMode) {
		this.sixWeeksMode = sixWeeksMode;
		rowHeight = 0;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Starting at page 1000 leaves pages on both sides, so paging can move either way.
		setCurrentItem(1000);
	}

	/**
	 * Touches are consumed only while scrolling is enabled; otherwise pages change only from code.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scrollEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	/**
	 * dateItems must be set before the first measure, and it is assumed to hold whole weeks of 7.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightSize;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int row = dateItems.size() / 7;
		boolean adjustableHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
		heightSize = getMeasuredHeight();
		// Row height is taken once, from the first child, and cached until sixWeeksMode changes.
		if (adjustableHeight && rowHeight == 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
				child.measure(widthMeasureSpec, childHeightMeasureSpec);
				// Example: 42 items give 6 rows, and a 360 px child gives rowHeight 60.
				rowHeight = child.getMeasuredHeight() / row;
			}
		}

		// Use the selected month to change height to number of weeks * the row
		// height
		int measureWeeks = row;
		if (this.sixWeeksMode) {
			measureWeeks = 6;
		}
		// Add a tiny to make sure not showing next row
		int adjustedTimes = 3;
		// With 6 rows at 60 px this gives 6 * 60 + 3 = 363 px.
		measureWeeks = measureWeeks * rowHeight + adjustedTimes;

		// Calculate height for the 2nd measure
		heightSize = measureWeeks;

		// Measure 2nd pass with an exact height
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}
}
