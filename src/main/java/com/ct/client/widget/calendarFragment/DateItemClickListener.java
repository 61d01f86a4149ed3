/*
 * Handles taps on the day cells of a month grid. If the tapped cell is not drawn in the disabled
 * text color, it clears the previous highlight and highlights the tapped cell. It then stores that
 * cell as the owner's lastSelectedView and passes the date to the owner's listener when that date
 * may be selected.
 */
package com.ct.client.widget.calendarFragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

import hirondelle.date4j.DateTime;

import java.util.Date;

/**
 * 点击监听每一个月中天项
 */
class DateItemClickListener implements AdapterView.OnItemClickListener {

	final CalendarFragment owner;

	DateItemClickListener(CalendarFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		//修改背景颜色
		SquareTextView tv = (SquareTextView) view;

		Logger.log("", "LAST_SELECT_VIEW = " + owner.lastSelectedView);
		// Cells drawn in the disabled color ignore the tap, so neither the highlight nor the
		// callback changes.
		if(tv.getCurrentTextColor() != CalendarFragment.disabledTextColor) {
			if (owner.lastSelectedView != null) {
				SquareTextView tv_last = (SquareTextView)owner.lastSelectedView;
				tv_last.setBackgroundColor(Color.TRANSPARENT);
				tv_last.setTextColor(CalendarFragment.normalTextColor);
			} else {
				// No cell has been tapped yet, so the highlight still comes from the owner's
				// per-date styling of selectedDate; reset it the same way and redraw the grid.
				Date date = owner.selectedDate;
				owner.setBackgroundForDate(R.color.transparent, date);
				owner.setTextColorForDate(CalendarFragment.normalTextColor, date);
				owner.refreshView();
			}

			tv.setBackgroundResource(R.drawable.date_selected_green_bg);
			tv.setTextColor(CalendarFragment.selectedTextColor);

			owner.lastSelectedView = view;

			// The position indexes datesInMonth, so the grid cells must be in the same order as
			// that list. The callback is skipped when there is no listener. It is also skipped
			// when clicks on disabled dates are off and the date is before minDate, after maxDate
			// or listed in disabledDates. The highlight has already moved in either case.
			DateTime d = owner.datesInMonth.get(position);
			// Bypass disabled dates
			// 得出用户是不是能够进行选择操作
			if (owner.listener == null
					|| !owner.enableClickOnDisabledDates
					&& ((owner.minDate != null && d.lt(owner.minDate))
					|| (owner.maxDate != null && d.gt(owner.maxDate)) || (owner.disabledDates != null && owner.disabledDates
					.indexOf(d) != -1))) {

			} else {
				// Select a day
				Date dateTime = UserLevelCallback.toDate(d);
				owner.listener.onSelectDate(dateTime, view);
			}
		}
	}
}
