/*
 * Hosts a month calendar for picking a day. It reads a preset year, month and day and a type code
 * from the launching intent, and sets the title from the type. It then places a CalendarFragment
 * with the preset day highlighted, and doQuery returns the selection fields as the activity
 * result. Fragment state is saved and restored under fixed bundle keys. updateNavigationButtons
 * limits swiping to the range from DateUtil.getRecentMonths.
 */
package com.ct.client.widget.calendarFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.DateUtil;
import com.ct.client.widget.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class MyCaldroidActivity extends FragmentActivity {
	/**
	 * 日历控件
	 */
	CalendarFragment calendarFragment;
	/**
	 * 选中了的时间
	 */
	int selectedYear, selectedMonth, selectedDay;

	/**
	 * Type code from the intent: 1 picks the voice title, 2 the SMS title, and any other value the
	 * data title.
	 */
	private int pickerType;

	/**
	 * 对话框显示
	 */
	private CalendarFragment dialogFragment;

	/**
	 * 时间显示的样式
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");

	private TitleBar titleBar;

	/**
	 * 点击查询操作
	 *
	 * @param v
	 */
	public void doQuery(View v) {
		// Returns the selection fields under the same extra keys that onCreate reads them from,
		// then closes.
		Intent intent = new Intent();
		intent.putExtra("selectedyear", selectedYear);
		intent.putExtra("selectedmonth", selectedMonth);
		intent.putExtra("selectedday", selectedDay);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Attached to the fragment at the end of onCreate, after the transaction is committed.
	 */
	private PhoneStatusRetry listener = new DateSelectListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mycaldroidfragment);
		pickerType = getIntent().getIntExtra("type", 0);

		titleBar = (TitleBar)findViewById(R.id.titlebar);
		if(pickerType == 1){
			titleBar.setTitle("语音详单查询");
		} else if (pickerType == 2) {
			titleBar.setTitle("短信详单查询");
		} else {
			titleBar.setTitle("流量详单查询");
		}

		// The month is 1-based, as buildSelectedDate subtracts 1 from it; missing extras default
		// to 0.
		selectedYear = getIntent().getIntExtra("selectedyear", 0);
		selectedMonth = getIntent().getIntExtra("selectedmonth", 0);
		selectedDay = getIntent().getIntExtra("selectedday", 0);

		// 日历控件
		calendarFragment = new CalendarFragment();

		// On recreation, state comes from the key written in onSaveInstanceState, and no
		// intent-based arguments are set.
		if (savedInstanceState != null) {//重建之前的状态
			calendarFragment.restoreState(savedInstanceState, "CALDROID_SAVED_STATE");
		}
		else {//初始化状态
			Bundle args = new Bundle();
			Calendar.getInstance();

			args.putInt("month", selectedMonth);
			args.putInt("year", selectedYear);
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", false);

			calendarFragment.setArguments(args);
		}

		// Runs before the fragment is attached, so the highlight is set on the fragment object
		// ahead of its view.
		selectToday();

		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1, calendarFragment);
		t.commitAllowingStateLoss();

		calendarFragment.setListener(listener);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (calendarFragment != null) {
			calendarFragment.saveState(outState, "CALDROID_SAVED_STATE");
		}

		if (dialogFragment != null) {
			dialogFragment.saveState(outState, "DIALOG_CALDROID_SAVED_STATE");
		}
	}

	/**
	 * 判断用户是否能进行翻页，左翻右翻
	 *
	 * @param year  当前显示的年份
	 * @param month 当前显示的月份
	 */
	final void updateNavigationButtons(int year, int month) {
		Logger.log("", "setSwapEnable");
		// Recent months as yyyyMM strings; the loop parses each one to find where the shown month
		// sits.
		List<String> months_range = DateUtil.getRecentMonths(Boolean.TRUE, 7);

		// position of the shown month in the range, -1 if it is not there
		int i = -1;
		for (int pos = 0; pos < months_range.size(); pos++) {
			String date_string = months_range.get(pos);
			SimpleDateFormat df = new SimpleDateFormat("yyyyMM");
			try {
				Date date = df.parse(date_string);

				Logger.log("", (date.getYear() + 1900) + " == " + year + " ; " + (date.getMonth() + 1) + " == " + month);
				// getYear counts from 1900 and getMonth is 0-based, hence +1900 and +1 to match
				// the 1-based arguments.
				if (date.getYear() + 1900 == year
						&& date.getMonth() + 1 == month) {
					i = pos;
					break;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		// With seven months, index 0 disables left swipe and index 6 disables right swipe. A month
		// outside the range (-1) leaves both directions enabled.
		month = i;
		if (month == 0)
			calendarFragment.setLeftSwipeEnabled(false);
		else
			calendarFragment.setLeftSwipeEnabled(true);
		if (month == months_range.size() - 1)
			calendarFragment.setRightSwipeEnabled(false);
		else
			calendarFragment.setRightSwipeEnabled(true);
	}

	private void selectToday() {
		try {
			// Becomes the fragment's selectedDate, which DateItemClickListener resets on the first
			// tap.
			Date today = buildSelectedDate();

			calendarFragment.selectedDate = today;

			if (calendarFragment != null) {
				calendarFragment.setBackgroundForDate(R.drawable.date_selected_green_bg, today);
				calendarFragment.setTextColorForDate(CalendarFragment.selectedTextColor, today);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Date buildSelectedDate() {
		// Date takes the year minus 1900 and a 0-based month, so month 3 becomes 2; out-of-range
		// values roll over instead of failing.
		Date date = new Date(selectedYear - 1900, selectedMonth - 1, selectedDay);
		return date;
	}

}
