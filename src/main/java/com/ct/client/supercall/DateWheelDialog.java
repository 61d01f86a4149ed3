package com.ct.client.supercall;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.birthremind.LunarDate;

import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Bottom sheet with year, month and day wheels. date is the caller's LunarDate itself, not a copy,
 * so scrolling changes the caller's object even without saving.
 */
public class DateWheelDialog {
	private Context context;
	private ImageView closeButton;
	private ImageView saveButton;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	boolean wheelBusy = false;
	boolean wheelScrolling = false;
	Dialog dialog;
	/**
	 * The constructor argument replaces this default.
	 */
	LunarDate date = new LunarDate();
	DatePickListener listener = null;
	private TextView tipView;
	DatePickerData dateModel;
	private View.OnClickListener clickListener = new DateDialogClickListener(this);

	public DateWheelDialog(final Context context, final LunarDate date) {
		this.context = context;
		this.date = date;
	}

	public void show() {
		// Dismissing by back or an outside touch bypasses DateDialogClickListener, so the listener
		// gets neither callback then.
		this.dialog = new Dialog(this.context, R.style.menu_style);
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.setCancelable(true);
		// The window feature must be requested before setContentView, or Android throws.
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.popwindow_datepickup);

		final Window window = this.dialog.getWindow();
		window.setLayout(-1, -2);
		window.setFlags(128, 128);
		window.setGravity(87);
		this.closeButton = (ImageView) this.dialog.findViewById(R.id.btn_close);
		this.saveButton = (ImageView) this.dialog.findViewById(R.id.btn_save);
		this.yearWheel = (WheelView) this.dialog.findViewById(R.id.year);
		this.monthWheel = (WheelView) this.dialog.findViewById(R.id.month);
		this.dayWheel = (WheelView) this.dialog.findViewById(R.id.day);
		this.tipView = (TextView) this.dialog.findViewById(R.id.tv_selecttip);
		this.closeButton.setOnClickListener(this.clickListener);
		this.saveButton.setOnClickListener(this.clickListener);

		setupWheels();
		this.dialog.show();
	}

	/**
	 * tipView exists only after show(), so calling this earlier throws a NullPointerException.
	 */
	public void setTipText(final String tip) {
		this.tipView.setText(tip);
	}

	/**
	 * Recreates all three adapters from dateModel's current lists. This is needed after every
	 * change, because the day list length can change with year and month.
	 */
	final void refreshWheels() {
		List<String> yearNames = this.dateModel.getYears();
		List<String> monthNames = this.dateModel.getMonths();
		List<String> dayNames = this.dateModel.getDays();

		kankan.wheel.widget.a.c_2<Object> yearAdapter = new kankan.wheel.widget.a.c_2<>(
				this.context, yearNames.toArray());
		yearAdapter.c(-16777216);
		yearAdapter.b(21);
		this.yearWheel.a(yearAdapter);
		this.yearWheel.a(true);

		kankan.wheel.widget.a.c_2<Object> monthAdapter = new kankan.wheel.widget.a.c_2<>(
				this.context, monthNames.toArray());
		monthAdapter.c(-16777216);
		monthAdapter.b(21);
		this.monthWheel.a(monthAdapter);
		this.monthWheel.a(true);

		kankan.wheel.widget.a.c_2<Object> dayAdapter = new kankan.wheel.widget.a.c_2<>(
				this.context, dayNames.toArray());
		dayAdapter.c(-16777216);
		dayAdapter.b(21);
		this.dayWheel.a(dayAdapter);
		this.dayWheel.a(true);
	}

	private void setupWheels() {
		// Adapters are built before the wheels are positioned. The index conversions turn
		// 1990-03-15 into positions 89, 2 and 14.
		this.dateModel = new DatePickerData(this.date);
		refreshWheels();
		this.yearWheel.b(DatePickerData.yearToIndex(this.date.getYear(), this.date.isLunar()));
		this.monthWheel.b(DatePickerData.monthToIndex(this.date.getMonth()));
		this.dayWheel.b(DatePickerData.dayToIndex(this.date.getDay()));

		// Each listener instance is shared by all three wheels.
		kankan.wheel.widget.b_2 changeListener = new WheelChangeListener(this);
		this.yearWheel.a(changeListener);
		this.monthWheel.a(changeListener);
		this.dayWheel.a(changeListener);

		kankan.wheel.widget.c_2 clickListener = new WheelClickListener(this);
		this.yearWheel.a(clickListener);
		this.monthWheel.a(clickListener);
		this.dayWheel.a(clickListener);

		kankan.wheel.widget.d scrollListener = new WheelScrollListener(this);
		this.yearWheel.a(scrollListener);
		this.monthWheel.a(scrollListener);
		this.dayWheel.a(scrollListener);
	}

	public void setListener(final DatePickListener listener) {
		this.listener = listener;
	}

}
