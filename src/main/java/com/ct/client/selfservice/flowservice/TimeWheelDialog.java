/*
 * Bottom-anchored dialog for picking an hour and minute on two cyclic wheels, labelled as a start
 * or an end time. show() builds the window, wires the save and close buttons to
 * DialogButtonListener and calls setupWheels, which attaches listeners that share this object's
 * package-private fields. WheelStopListener writes the wheel positions into hour and minute when a
 * scroll ends, and the button listener reads those fields and the callback on save. setCallback
 * works before or after show, but setTitle needs show to have run first, because titleView is only
 * looked up there.
 */
package com.ct.client.selfservice.flowservice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.selfservice.PageEventListener;

import kankan.wheel.widget.WheelView;

public class TimeWheelDialog {
	private Context context;
	private boolean showStart;

	public TimeWheelDialog(Context context, boolean isStart, int hour, int min) {
		this.context = context;
		this.showStart = isStart;
		this.hour = hour;
		this.minute = min;
	}

	/**
	 * Each show() call creates it anew, and DialogButtonListener dismisses it; it is null until
	 * show runs.
	 */
	Dialog dialog;
	public void show(){
		dialog = new Dialog(context,R.style.menu_style);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popwindow_timewheelselector);

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// Keeps the screen on while the dialog window is showing.
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		dialogWindow.setGravity(Gravity.BOTTOM|Gravity.LEFT|Gravity.RIGHT);
		ImageView btnClose = (ImageView)dialog.findViewById(R.id.btn_close);
		ImageView btnSave = (ImageView)dialog.findViewById(R.id.btn_save);
		TextView selectTip = (TextView)dialog.findViewById(R.id.tv_selecttip);
		titleView = (TextView)dialog.findViewById(R.id.tv_title);
		btnClose.setOnClickListener(this.clickListener);
		btnSave.setOnClickListener(this.clickListener);

		if(showStart){
			selectTip.setText("开始时间");
		}else{
			selectTip.setText("结束时间");
		}
		setupWheels();
		dialog.show();
	}
	private void setupWheels() {
		WheelView hourWheel = (WheelView)dialog.findViewById(R.id.hour);
		// Labels are two digits, so hour 7 shows as "07", and a wheel's index equals the number
		// shown.
		hourWheel.setViewAdapter(new kankan.wheel.widget.adapters.NumericWheelAdapter(context, 0, 23, "%02d"));
		hourWheel.setCyclic(true);

		WheelView minWheel = (WheelView)dialog.findViewById(R.id.mins);
		minWheel.setViewAdapter(new kankan.wheel.widget.adapters.NumericWheelAdapter(context, 0, 59, "%02d"));
		minWheel.setCyclic(true);

		// An hour or minute outside the wheel ranges is replaced by 23:06 before positioning. Save
		// reports that replacement if no scroll follows.
		if(hour <0 || hour>23 || minute<0 || minute>59){

			hour = 23;
			minute = 6;

		}
		hourWheel.setCurrentItem(hour);
		minWheel.setCurrentItem(minute);

		attachWheelListener(minWheel, "min");
		attachWheelListener(hourWheel,"hour");

		WheelChangeListener changeListener = new WheelChangeListener(this);
		hourWheel.addChangingListener(changeListener);
		minWheel.addChangingListener(changeListener);

		WheelItemListener itemListener = new WheelItemListener(this);
		hourWheel.addClickingListener(itemListener);
		minWheel.addClickingListener(itemListener);

		// stores the selected time once scrolling stops
		WheelStopListener stopListener = new WheelStopListener(this, hourWheel, minWheel);
		hourWheel.addScrollingListener(stopListener);
		minWheel.addScrollingListener(stopListener);
	}

	private void attachWheelListener(WheelView wheel, String name)
	{
		wheel.addChangingListener(new NoOpWheelListener(this));
	}
	/**
	 * These flags are shared with the wheel listeners; wheelScrolling is true between a scroll's
	 * start and finish.
	 */
	boolean changing = false;
	boolean wheelScrolling = false;
	PageEventListener callback = null;
	private TextView titleView;
	private View.OnClickListener clickListener =new DialogButtonListener(this);
	int hour, minute;
	public void setCallback(PageEventListener callback) {
		this.callback = callback;
	}

	/**
	 * Requires show() first, because titleView stays null until then.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}


}
