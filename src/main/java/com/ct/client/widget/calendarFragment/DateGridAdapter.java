/*
 * Binds one month's prebuilt DateTime list to square cells and reuses recycled cells. Each bind
 * works out the text colour and background from the owner's bounds, disabled list and per-date
 * maps, so changes to them show once the adapter is notified.
 */
package com.ct.client.widget.calendarFragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;

/**
 * The day cells of one month, whole weeks from Sunday.
 */
class DateGridAdapter extends BaseAdapter {

	final CalendarFragment owner;
	final ArrayList<DateTime> dates;
	/**
	 * The month this page shows, 1-based. Cells from any other month are the filler days of
	 * neighbouring months.
	 */
	final int month;

	DateGridAdapter(CalendarFragment owner, ArrayList<DateTime> dates, int month) {
		this.owner = owner;
		this.dates = dates;
		this.month = month;
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SquareTextView cell = (SquareTextView) convertView;
		if (cell == null) {
			cell = new SquareTextView(parent.getContext());
			cell.setGravity(Gravity.CENTER);
		}
		DateTime date = dates.get(position);
		cell.setText(String.valueOf(date.getDay()));

		// A cell is disabled when it belongs to another month, lies outside minDate or maxDate, or
		// is in disabledDates. The disabled colour wins over any per-date text colour.
		boolean disabled = date.getMonth() != month
				|| (owner.minDate != null && date.lt(owner.minDate))
				|| (owner.maxDate != null && date.gt(owner.maxDate))
				|| (owner.disabledDates != null && owner.disabledDates.indexOf(date) != -1);
		Integer textColor = owner.textColorForDates.get(date);
		if (disabled) {
			cell.setTextColor(CalendarFragment.disabledTextColor);
		} else if (textColor != null) {
			cell.setTextColor(textColor);
		} else {
			cell.setTextColor(CalendarFragment.normalTextColor);
		}
		// The background is always set, either from the map or to transparent, so a recycled cell
		// never keeps another date's background.
		Integer background = owner.backgroundForDates.get(date);
		if (background != null) {
			cell.setBackgroundResource(background);
		} else {
			cell.setBackgroundColor(Color.TRANSPARENT);
		}
		return cell;
	}
}
