/*
 * Shows a bottom-anchored dialog with year, month and day wheels seeded from a LunarDate, and
 * reports the result through a DatePickListener. show builds the dialog and then calls
 * setupWheels, which creates a DatePickerData model, fills the wheels and attaches change, click
 * and scroll listeners. The date object is shared with those listeners: WheelScrollListener writes
 * the wheel positions back into it after each scroll and rebuilds the wheels, and the save button
 * hands it to the listener. setTipText and the wheel fields work only after show has run.
 */
package com.ct.client.supercall;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.birthremind.LunarDate;

import java.util.List;

import kankan.wheel.widget.WheelView;

public class DateWheelDialog {
	private Context context;
	private ImageView closeButton;
	private ImageView saveButton;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	/**
	 * Both flags are set only by WheelScrollListener while a wheel scrolls.
	 */
	boolean wheelBusy = false;
	boolean wheelScrolling = false;
	Dialog dialog;
	/**
	 * The constructor replaces this default with the caller's object, and the scroll listener then
	 * changes that object in place.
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

	/**
	 * Must run before setTipText or refreshWheels, because it creates the dialog and looks up the
	 * views they use. Each call builds a new Dialog.
	 */
	public void show() {
		this.dialog = new Dialog(this.context, R.style.menu_style);
		this.dialog.setCanceledOnTouchOutside(true);
		this.dialog.setCancelable(true);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.popwindow_datepickup);

		final Window window = this.dialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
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

	public void setTipText(final String tip) {
		this.tipView.setText(tip);
	}

	/**
	 * Replaces all three wheel adapters with fresh ones built from the model's current lists, so
	 * it must follow any DatePickerData.setBirthDate call. The current item positions are not set
	 * here.
	 */
	final void refreshWheels() {
		List<String> yearNames = this.dateModel.getYears();
		List<String> monthNames = this.dateModel.getMonths();
		List<String> dayNames = this.dateModel.getDays();

		kankan.wheel.widget.adapters.ArrayWheelAdapter<Object> yearAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<>(
				this.context, yearNames.toArray());
		yearAdapter.setTextColor(Color.BLACK);
		yearAdapter.setTextSize(21);
		this.yearWheel.setViewAdapter(yearAdapter);
		// Every wheel is cyclic, so scrolling past the last entry wraps to the first.
		this.yearWheel.setCyclic(true);

		kankan.wheel.widget.adapters.ArrayWheelAdapter<Object> monthAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<>(
				this.context, monthNames.toArray());
		monthAdapter.setTextColor(Color.BLACK);
		monthAdapter.setTextSize(21);
		this.monthWheel.setViewAdapter(monthAdapter);
		this.monthWheel.setCyclic(true);

		kankan.wheel.widget.adapters.ArrayWheelAdapter<Object> dayAdapter = new kankan.wheel.widget.adapters.ArrayWheelAdapter<>(
				this.context, dayNames.toArray());
		dayAdapter.setTextColor(Color.BLACK);
		dayAdapter.setTextSize(21);
		this.dayWheel.setViewAdapter(dayAdapter);
		this.dayWheel.setCyclic(true);
	}

	/**
	 * The model is built and the adapters are set before the current items are chosen, because the
	 * positions index into the adapter lists; for example, 2024-03-15 starts the wheels at indexes
	 * 123, 2 and 14. The listeners are attached last, so this initial positioning reaches none of
	 * them.
	 */
	private void setupWheels() {
		this.dateModel = new DatePickerData(this.date);
		refreshWheels();
		this.yearWheel.setCurrentItem(DatePickerData.yearToIndex(this.date.getYear(), this.date.isLunar()));
		this.monthWheel.setCurrentItem(DatePickerData.monthToIndex(this.date.getMonth()));
		this.dayWheel.setCurrentItem(DatePickerData.dayToIndex(this.date.getDay()));

		kankan.wheel.widget.OnWheelChangedListener changeListener = new DateWheelChangeListener(this);
		this.yearWheel.addChangingListener(changeListener);
		this.monthWheel.addChangingListener(changeListener);
		this.dayWheel.addChangingListener(changeListener);

		kankan.wheel.widget.OnWheelClickedListener clickListener = new WheelClickListener(this);
		this.yearWheel.addClickingListener(clickListener);
		this.monthWheel.addClickingListener(clickListener);
		this.dayWheel.addClickingListener(clickListener);

		kankan.wheel.widget.OnWheelScrollListener scrollListener = new WheelScrollListener(this);
		this.yearWheel.addScrollingListener(scrollListener);
		this.monthWheel.addScrollingListener(scrollListener);
		this.dayWheel.addScrollingListener(scrollListener);
	}

	/**
	 * May be null; the click listener checks for null before calling it.
	 */
	public void setListener(final DatePickListener listener) {
		this.listener = listener;
	}

}
