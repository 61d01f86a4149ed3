/*
 * Builds its view in code: a header with arrows and the month title, a weekday row, and an
 * InfiniteViewPager whose pages MonthPagerAdapter creates on demand. Pages map to months by their
 * offset from START_PAGE, so monthOfPage turns any page into a year and month. showPage makes a
 * page current, rebuilds datesInMonth, sets the title and tells the listener. Swipes reach
 * selectPage through MonthPageChangeListener and arrow taps reach moveMonth, and both honour the
 * left and right flags. Per-date colours and backgrounds live in maps that DateGridAdapter reads
 * at bind time, so pages already shown pick up changes through refreshView.
 */
package com.ct.client.widget.calendarFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 日历控件：月份标题和左右翻月箭头、星期行、按月分页的日期格子。
 * Arguments: "month" (1-based) and "year" of the first month shown (0 = this month), "enableSwipe"
 * (swipes and the arrows) and "sixWeeksInCalendar" (always 6 rows).
 */
public class CalendarFragment extends Fragment {

	/**
	 * These colours are public statics, so changing them affects every calendar and shows on the
	 * next cell bind.
	 */
	public static int disabledTextColor = 0xFFBBBBBB;
	public static int normalTextColor = 0xFF000000;
	public static int selectedTextColor = Color.WHITE;

	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * monthOfPage treats this page as the start month. Pages below it reach back 1000 months,
	 * about 83 years, before page 0.
	 */
	private static final int START_PAGE = 1000;

	/** The cell clicked last, or null while the initial date styling is still shown. */
	View lastSelectedView;
	/** The date styled as selected when the calendar opens. */
	Date selectedDate;
	/** The cells of the shown month, in grid order. */
	ArrayList<DateTime> datesInMonth = new ArrayList<DateTime>();
	/**
	 * May be null; showPage checks it before calling onChangeMonth.
	 */
	PhoneStatusRetry listener;
	boolean enableClickOnDisabledDates = false;
	/**
	 * A null bound means no limit on that side. Cells outside the bounds are drawn disabled.
	 */
	DateTime minDate;
	DateTime maxDate;
	ArrayList<DateTime> disabledDates = new ArrayList<DateTime>();
	/**
	 * Keyed by the DateTime that UserLevelCallback.toDateTime produces. DateGridAdapter looks up
	 * each cell's DateTime in this map and in textColorForDates.
	 */
	final HashMap<DateTime, Integer> backgroundForDates = new HashMap<DateTime, Integer>();
	final HashMap<DateTime, Integer> textColorForDates = new HashMap<DateTime, Integer>();
	/**
	 * Holds the live month grids by page number. MonthPagerAdapter fills it and removes entries on
	 * destroy, and refreshView walks it.
	 */
	final SparseArray<GridView> grids = new SparseArray<GridView>();
	boolean sixWeeksInCalendar = false;

	/**
	 * startYear and startMonth describe the month of START_PAGE. They are fixed in onCreateView
	 * from the arguments or from today.
	 */
	private int startYear;
	private int startMonth;
	/**
	 * The shown month, 1-based, together with year; saveState stores both.
	 */
	private int month;
	private int year;
	private boolean enableSwipe = true;
	private boolean leftSwipeEnabled = true;
	private boolean rightSwipeEnabled = true;
	private InfiniteViewPager pager;
	private TextView monthTitle;
	private TextView leftArrow;
	private TextView rightArrow;

	public void setListener(PhoneStatusRetry listener) {
		this.listener = listener;
	}

	/** @param backgroundRes a drawable or color resource */
	public void setBackgroundForDate(int backgroundRes, Date date) {
		backgroundForDates.put(UserLevelCallback.toDateTime(date), backgroundRes);
	}

	/** @param textColor a color value */
	public void setTextColorForDate(int textColor, Date date) {
		textColorForDates.put(UserLevelCallback.toDateTime(date), textColor);
	}

	/** Redraws the month pages that exist. */
	public void refreshView() {
		for (int i = 0; i < grids.size(); i++) {
			((BaseAdapter) grids.valueAt(i).getAdapter()).notifyDataSetChanged();
		}
	}

	public void setLeftSwipeEnabled(boolean enabled) {
		leftSwipeEnabled = enabled;
		updateArrows();
	}

	public void setRightSwipeEnabled(boolean enabled) {
		rightSwipeEnabled = enabled;
		updateArrows();
	}

	/**
	 * Stores the shown month under the "month" and "year" argument keys. restoreState turns the
	 * bundle back into arguments, so the next onCreateView opens at the saved month.
	 */
	public void saveState(Bundle outState, String key) {
		Bundle state = new Bundle();
		state.putInt("month", month);
		state.putInt("year", year);
		state.putBoolean("enableSwipe", enableSwipe);
		state.putBoolean("sixWeeksInCalendar", sixWeeksInCalendar);
		outState.putBundle(key, state);
	}

	public void restoreState(Bundle savedInstanceState, String key) {
		Bundle state = savedInstanceState.getBundle(key);
		if (state != null) {
			setArguments(state);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Calendar today = Calendar.getInstance();
		startYear = today.get(Calendar.YEAR);
		startMonth = today.get(Calendar.MONTH) + 1;
		Bundle args = getArguments();
		if (args != null) {
			// The start month is taken from the arguments only when both year and month are
			// positive. A month of 0 with any year falls back to today.
			if (args.getInt("year", 0) > 0 && args.getInt("month", 0) > 0) {
				startYear = args.getInt("year");
				startMonth = args.getInt("month");
			}
			enableSwipe = args.getBoolean("enableSwipe", true);
			sixWeeksInCalendar = args.getBoolean("sixWeeksInCalendar", false);
		}

		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);

		LinearLayout header = new LinearLayout(getActivity());
		header.setGravity(Gravity.CENTER_VERTICAL);
		leftArrow = newCell("<");
		// The left arrow steps -1 month and the right arrow +1.
		leftArrow.setOnClickListener(new MonthArrowClickListener(this, -1));
		monthTitle = newCell("");
		rightArrow = newCell(">");
		rightArrow.setOnClickListener(new MonthArrowClickListener(this, 1));
		header.addView(leftArrow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		header.addView(monthTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));
		header.addView(rightArrow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(header);
		// Runs once the arrows exist. Setter calls made before onCreateView return early and only
		// store the flags.
		updateArrows();

		LinearLayout weekRow = new LinearLayout(getActivity());
		for (String day : WEEK_DAYS) {
			weekRow.addView(newCell(day), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		root.addView(weekRow);

		pager = new InfiniteViewPager(getActivity());
		pager.setEnabled(enableSwipe);
		pager.setSixWeeksMode(sixWeeksInCalendar);
		pager.setDateItems(buildDates(startYear, startMonth, sixWeeksInCalendar));
		pager.setAdapter(new MonthPagerAdapter(this));
		pager.setOnPageChangeListener(new MonthPageChangeListener(this));
		root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Sets year, month and the title for the current page, and fires onChangeMonth once when
		// the view is created.
		showPage(pager.getCurrentItem());
		return root;
	}

	private TextView newCell(String text) {
		TextView view = new TextView(getActivity());
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 12, 0, 12);
		view.setText(text);
		return view;
	}

	/** @return {year, month} shown on the given page */
	int[] monthOfPage(int position) {
		// Counts months since year 0. With start month 1 of year Y, page 999 gives index Y*12 - 1,
		// which is {Y-1, 12}, the December before.
		int index = startYear * 12 + (startMonth - 1) + (position - START_PAGE);
		return new int[] { index / 12, index % 12 + 1 };
	}

	/** A swipe toward a side that the left/right settings turn off goes back to the shown month. */
	void selectPage(int position) {
		// The inverse of monthOfPage: the page number of the shown year and month.
		int shown = START_PAGE + (year - startYear) * 12 + (month - startMonth);
		// A blocked swipe snaps back with setCurrentItem. The resulting onPageSelected call
		// carries the shown page, which the else-branch check skips, so nothing is reported twice.
		if ((position < shown && !leftSwipeEnabled) || (position > shown && !rightSwipeEnabled)) {
			pager.setCurrentItem(shown);
		} else if (position != shown) {
			showPage(position);
		}
	}

	/** Makes the given page the shown month and tells the listener. */
	void showPage(int position) {
		int[] yearMonth = monthOfPage(position);
		year = yearMonth[0];
		month = yearMonth[1];
		datesInMonth = buildDates(year, month, sixWeeksInCalendar);
		pager.setDateItems(datesInMonth);
		monthTitle.setText(year + "年" + month + "月");
		if (listener != null) {
			listener.onChangeMonth(month, year);
		}
	}

	void moveMonth(int step) {
		// When allowed, the pager's page change then reaches selectPage through the page listener,
		// like a swipe does.
		if ((step < 0 && !leftSwipeEnabled) || (step > 0 && !rightSwipeEnabled)) {
			return;
		}
		pager.setCurrentItem(pager.getCurrentItem() + step);
	}

	private void updateArrows() {
		// The arrows are null before onCreateView, so early setter calls only store their flags.
		if (leftArrow == null) {
			return;
		}
		// INVISIBLE instead of GONE keeps the arrow's space, so the title does not shift.
		leftArrow.setVisibility(enableSwipe && leftSwipeEnabled ? View.VISIBLE : View.INVISIBLE);
		rightArrow.setVisibility(enableSwipe && rightSwipeEnabled ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The days of a month in whole weeks from Sunday, with the adjacent months' days filling the
	 * first and last week; 6 weeks when sixWeeks is set.
	 */
	static ArrayList<DateTime> buildDates(int year, int month, boolean sixWeeks) {
		ArrayList<DateTime> dates = new ArrayList<DateTime>();
		DateTime first = DateTime.forDateOnly(year, month, 1);
		// getWeekDay: 1 = Sunday
		DateTime day = first.minusDays(first.getWeekDay() - 1);
		DateTime last = first.getEndOfMonth();
		int weeks = sixWeeks ? 6 : 0;
		// Without sixWeeks, adding continues until the last day is included and the row is full. A
		// 30-day month starting on Saturday gives 6 + 30 = 36 cells, padded to 42. With sixWeeks
		// there are always 42 cells.
		while (weeks > 0 ? dates.size() < weeks * 7 : (day.lteq(last) || dates.size() % 7 != 0)) {
			dates.add(day.truncate(DateTime.Unit.DAY));
			day = day.plusDays(1);
		}
		return dates;
	}
}
