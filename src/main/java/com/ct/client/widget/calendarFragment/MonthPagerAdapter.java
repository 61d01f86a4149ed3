/*
 * Creates a 7-column grid for each page the pager requests, filled with that page's month from
 * monthOfPage. Each grid is recorded in the owner's grids map, so refreshView can reach it;
 * destroying a page removes both the view and the entry.
 */
package com.ct.client.widget.calendarFragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Endless month pages; page 1000 is the month the calendar started with.
 */
class MonthPagerAdapter extends PagerAdapter {

	final CalendarFragment owner;

	MonthPagerAdapter(CalendarFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages make paging practically endless on both sides of page 1000.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int[] yearMonth = owner.monthOfPage(position);
		GridView grid = new GridView(container.getContext());
		grid.setNumColumns(7);
		grid.setAdapter(new DateGridAdapter(owner, CalendarFragment.buildDates(
				yearMonth[0], yearMonth[1], owner.sixWeeksInCalendar), yearMonth[1]));
		grid.setOnItemClickListener(new DateItemClickListener(owner));
		container.addView(grid);
		owner.grids.put(position, grid);
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		owner.grids.remove(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
