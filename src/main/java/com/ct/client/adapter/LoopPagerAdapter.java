/*
 * Pages a fixed list of views in a ViewPager and lets the page count move as out-of-range
 * positions are requested. destroyItem does nothing, so pages stay attached to the pager.
 */
package com.ct.client.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class LoopPagerAdapter extends PagerAdapter {

	public List<View> views;
	/**
	 * Starts at views.size() and changes only inside instantiateItem.
	 */
	int count ;
	public LoopPagerAdapter(List<View> views) {
		this.views = views;
		count = this.views.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {

		return count;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Positions past the end wrap around and grow the page count
		if (position >= views.size()) {
			// For example, with 3 views position 4 maps to view 1 and count grows from 3 to 4.
			position %= views.size();
			count++;
		}
		if (position < 0) {
			// A negative position is mirrored, so -2 shows view 2 and count drops by one.
			position = -position;
			count--;
		}
		// Errors from addView, such as a view that already has a parent, are swallowed, and the
		// same view is still returned.
		try {
			((ViewPager) container).addView(views.get(position), 0);
		} catch (Exception e) {
		}
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
