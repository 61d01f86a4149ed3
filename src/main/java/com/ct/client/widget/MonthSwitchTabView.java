/*
 * Shows one month from a list of yyyyMM strings, with buttons naming the months on either side.
 * setMonths stores the list and selects its last entry. Each button click moves the index by one
 * through selectMonth, which redraws the labels in updateButtons and then reports the new index
 * and string to the listener. The centre label shows year and month, and the side buttons show the
 * month only.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * 月份选择控件
 *
 */
public class MonthSwitchTabView extends RelativeLayout {

	private Context context;
	private Button prevButton;
	private Button nextButton;
	private TextView monthText;

	List<String> months;

	/**
	 * Index into months of the month shown in the centre; selectMonth keeps it between 0 and
	 * months.size()-1.
	 */
	int selectedIndex = 0;

	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");

	OnMonthSwitchListener switchListener;

	public interface OnMonthSwitchListener {
		void onMonthSelected(int which, String item);
	}

	public MonthSwitchTabView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MonthSwitchTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public MonthSwitchTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_monthswitch, this);
		prevButton = (Button) findViewById(R.id.btn_pre_month);
		nextButton = (Button) findViewById(R.id.btn_next_month);
		monthText = (TextView) findViewById(R.id.tv_now_month);
		prevButton.getPaint().setFakeBoldText(true);
		nextButton.getPaint().setFakeBoldText(true);
		monthText.getPaint().setFakeBoldText(true);
		prevButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
	}

	public void setMonths(List<String> months) {
		this.months = months;
		// An empty list makes the index -1, so the lookup in updateButtons throws and the catch
		// there only prints the stack trace.
		selectedIndex = months.size() - 1;
		updateButtons();
	}

	public void setOnMonthSwitchListener(OnMonthSwitchListener listener) {
		switchListener = listener;
	}

	final void updateButtons() {
		try {
			// Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1 below;
			// "201907" shows as 2019年7月.
			String monthStr = months.get(selectedIndex);
			Date date = monthFormat.parse(monthStr);
			String currentText = (date.getYear() + 1900) + "年"
					+ (date.getMonth() + 1) + "月";
			monthText.setText(currentText);
			if (selectedIndex - 1 >= 0) {
				monthStr = months.get(selectedIndex - 1);
				date = monthFormat.parse(monthStr);
				String prevText = (date.getMonth() + 1) + "月";
				prevButton.setText(prevText);
				prevButton.setBackgroundResource(R.drawable.btn_his_left);
				prevButton.setEnabled(true);
			} else {
				// At the first entry the disabled button still names the month before it. For
				// "201903", getMonth() is 2, which is already the previous month's number, so it
				// reads 2月; January wraps to 12月.
				monthStr = months.get(0);
				date = monthFormat.parse(monthStr);
				String prevText;
				if ((date.getMonth() + 1) == 1)
					prevText = "12月";
				else
					prevText = date.getMonth() + "月";
				prevButton.setText(prevText);
				prevButton.setBackgroundResource(R.drawable.btn_left_disable);
				prevButton.setEnabled(false);
			}

			if (selectedIndex + 1 < months.size()) {
				monthStr = months.get(selectedIndex + 1);
				date = monthFormat.parse(monthStr);
				String nextText = (date.getMonth() + 1) + "月";
				nextButton.setText(nextText);
				nextButton.setBackgroundResource(R.drawable.btn_his_right);
				nextButton.setEnabled(true);
			} else {
				// At the last entry the disabled button names the month after it: "201905" gives
				// getMonth() 4, plus 2 is 6月; December wraps to 1月.
				monthStr = months.get(months.size() - 1);
				date = monthFormat.parse(monthStr);
				String nextText;
				if ((date.getMonth() + 1) == 12)
					nextText = "1月";
				else
					nextText = (date.getMonth() + 2) + "月";
				nextButton.setText(nextText);
				nextButton.setBackgroundResource(R.drawable.btn_right_disable);
				nextButton.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void selectMonth(int index) {
		// Out-of-range indices and the current index are ignored, so neither the labels nor the
		// listener change for them.
		if (index >= 0 && index < months.size() && selectedIndex != index) {
			selectedIndex = index;
			updateButtons();
			if (switchListener != null) {
				switchListener.onMonthSelected(selectedIndex,
						months.get(selectedIndex));
			}
		}
	}

	/**
	 * Instance field initializers run before each constructor's body, so this listener already
	 * exists when initViews attaches it.
	 */
	View.OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_pre_month) {
				selectMonth(selectedIndex - 1);
			} else if (v.getId() == R.id.btn_next_month) {
				selectMonth(selectedIndex + 1);
			}
		}
	};
}
