/*
 * Builds a bottom-anchored dialog where the user names a contact and picks a birthday on three
 * wheels, switching between lunar and solar calendars or dropping the year. The constructor only
 * stores its inputs. show() inflates the layout, wires the click listener, positions the wheels
 * through initWheels and applies the calendar type, so setTips, setName, isShowing and
 * updateIgnoreYear need show() to have run first. The listener classes in this package share the
 * package-private fields: birthInfo is the date being edited, and dateHelper supplies the year,
 * month and day lists.
 */
package com.ct.client.birthremind;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.widget.SlipButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class BirthRemindDialog {
	
	 Activity activity;
	 Dialog dialog;
	 private ImageView closeButton;
	 private ImageView saveButton;
	 private Button mailListButton;
	 private Button birthNoticeButton;
	 private Button ignoreYearButton;
	 private SlipButton calTypeSwitch;
	 WheelView yearWheel;
	 WheelView monthWheel;
	 WheelView dayWheel;
	 DatePickerData dateHelper;
	 boolean suppressChange = false;
	 /**
	  * Set by WheelScrollListener while a wheel is being dragged, and read by
	  * WheelValueChangeListener.
	  */
	 boolean scrolling = false;
	 private TextView selectTipView;
	 EditText nameEdit;

	 /**
	  * The constructor replaces this default with the caller's object, and setCalendarType
	  * reassigns it to the result of a calendar conversion.
	  */
	 LunarDate birthInfo = new LunarDate();
	 
	 String name = "";
	 private String tips;
	 private TextView tipsView;
     /**
      * Receives onSave, onCancel and onDelete from the click listener; while it is null those
      * events are dropped.
      */
     RemindDialogCallback listener = null;
     
     //名字编辑框下面的提示信息
	 TextView nameTipView;
	 
	public BirthRemindDialog(Activity activity,
			LunarDate birthInfo,String name, String tips) {
		super();
		this.activity = activity;
		this.birthInfo = birthInfo;
		this.name = name;
		this.tips = tips;
	}
	
	public void setTips(String tips) {
		tipsView.setText(tips);
	}

	public void show() {
		// A new Dialog is created on each call, so a second show() rebinds every view field to the
		// new dialog.
		dialog = new Dialog(activity, R.style.menu_style);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popwindow_datewheelselector);
		Window mWindow = dialog.getWindow();
		mWindow.setLayout(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mWindow.setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON, LayoutParams.FLAG_KEEP_SCREEN_ON);
		mWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		
		closeButton = (ImageView) dialog.findViewById(R.id.btn_close);
		saveButton = (ImageView) dialog.findViewById(R.id.btn_save);
		ignoreYearButton = (Button) dialog.findViewById(R.id.btn_ignoreyear);
		calTypeSwitch= (SlipButton) dialog.findViewById(R.id.btn_caltype);
		yearWheel =  (WheelView) dialog.findViewById(R.id.year);
		monthWheel =  (WheelView) dialog.findViewById(R.id.month);
		dayWheel =  (WheelView) dialog.findViewById(R.id.day);
		selectTipView= (TextView) dialog.findViewById(R.id.tv_selecttip);
		nameEdit = (EditText)dialog.findViewById(R.id.et_name);
		tipsView = (TextView)dialog.findViewById(R.id.birthdayremind_tips);
		nameTipView = (TextView)dialog.findViewById(R.id.tv_nametip);
		
		//联系人页
		birthNoticeButton = (Button)dialog.findViewById(R.id.birthdayremind_birthdaynoticebtn);
		mailListButton =(Button)dialog.findViewById(R.id.birthdayremind_maillistbtn);
		
		// Matches the year toggle's look and the year wheel's visibility to the incoming date
		// before anything is shown.
		updateIgnoreYear(birthInfo.hasYear());
		
		mailListButton.setOnClickListener(clickListener);
		birthNoticeButton.setOnClickListener(clickListener);
		
		ignoreYearButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		
		nameTipView.setVisibility(View.GONE);
		nameEdit.setText(name);
		
		tipsView.setText(tips);
		// Must run before setCalendarType, which relies on dateHelper.
		initWheels();
		// The switch is checked for solar and unchecked for lunar, the same mapping
		// CalTypeCheckListener inverts. Its listener is attached only afterwards, so setChecked
		// here cannot reach it.
		if (birthInfo.isLunar()) {
			calTypeSwitch.setChecked(false);
			setCalendarType(true);
		} else {
			calTypeSwitch.setChecked(true);
			setCalendarType(false);
		}
		calTypeSwitch.setOnSlipListener(new CalTypeCheckListener(this));
		dialog.show();
	}
	

	public void setName(String name){
		nameEdit.setText(name);
	}
	
	public boolean isShowing() {
		return dialog.isShowing();
	}

	
	void updateIgnoreYear(boolean hasYear) {
		// true shows the year wheel with the grey button; false hides it and turns the button
		// green.
		if (hasYear) {
			ignoreYearButton.setBackgroundResource(R.drawable.btn_isshow_grey);
			yearWheel.setVisibility(View.VISIBLE);
		} else {
			ignoreYearButton.setBackgroundResource(R.drawable.btn_isshow_green);
			yearWheel.setVisibility(View.GONE);
		}
	}

	/**
	 * 切换农历.公历时更新日期
	 * 
	 * @param isLunar 是否是农历
	 */
	void setCalendarType(boolean isLunar) {
		// Converts only when the stored type differs, so choosing the current type again just
		// rebuilds the wheels. Afterwards the lunar flag is set explicitly, the helper takes the
		// date, the adapters are rebuilt and each wheel moves to the new year, month and day.
		if (isLunar) {
			selectTipView.setText("农历");
			if (!birthInfo.isLunar()) {
				birthInfo = CalendarUtil.solarToLunar(birthInfo);
			}
		} else {
			selectTipView.setText("公历");
			if (birthInfo.isLunar()) {
				birthInfo = CalendarUtil.lunarToSolar(birthInfo);
			}
		}
		birthInfo.setLunar(isLunar);
		dateHelper.setDate(birthInfo);
		refreshWheelAdapters();
		yearWheel.setCurrentItem(DatePickerData.yearToYearIndex(
				birthInfo.getYear(), birthInfo.isLunar()));
		monthWheel.setCurrentItem(DatePickerData.monthToIndex(birthInfo.getMonth()));
		dayWheel.setCurrentItem(DatePickerData.dayToIndex(birthInfo.getDay()));
	}
	
	//初始化滚动控件
	final void refreshWheelAdapters() {
		// Rebuilds all three adapters from the helper's current lists, so the day list follows the
		// year and month that dateHelper holds; every wheel wraps around.
		List years = dateHelper.getYears();
		List months = dateHelper.getMonths();
		List days = dateHelper.getDays();
		ArrayWheelAdapter<Object> yearAdapter = new ArrayWheelAdapter<Object>(activity, years.toArray());
		yearAdapter.setTextColor(Color.BLACK);
		yearAdapter.setTextSize(21);
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(true);
		ArrayWheelAdapter<Object> monthAdapter = new ArrayWheelAdapter<Object>(activity, months.toArray());
		monthAdapter.setTextColor(Color.BLACK);
		monthAdapter.setTextSize(21);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		ArrayWheelAdapter<Object> dayAdapter = new ArrayWheelAdapter<Object>(activity, days.toArray());
		dayAdapter.setTextColor(Color.BLACK);
		dayAdapter.setTextSize(21);
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCyclic(true);
	}
	
	//初始化
	private void initWheels() {
		// The helper must exist before refreshWheelAdapters reads its lists. Listeners are
		// attached after the initial positions are set, so those first setCurrentItem calls reach
		// none of them.
		dateHelper = new DatePickerData(birthInfo);
		refreshWheelAdapters();
		yearWheel.setCurrentItem(DatePickerData.yearToYearIndex(
				birthInfo.getYear(), birthInfo.isLunar()));
		monthWheel.setCurrentItem(DatePickerData.monthToIndex(birthInfo.getMonth()));
		dayWheel.setCurrentItem(DatePickerData.dayToIndex(birthInfo.getDay()));
		
		WheelValueChangeListener valueListener = new WheelValueChangeListener(this);
		yearWheel.addChangingListener(valueListener);
		monthWheel.addChangingListener(valueListener);
		dayWheel.addChangingListener(valueListener);
		WheelClickListener clickListener = new WheelClickListener(this);
		yearWheel.addClickingListener(clickListener);
		monthWheel.addClickingListener(clickListener);
		dayWheel.addClickingListener(clickListener);
		WheelScrollListener scrollListener = new WheelScrollListener(this);
		yearWheel.addScrollingListener(scrollListener);
		monthWheel.addScrollingListener(scrollListener);
		dayWheel.addScrollingListener(scrollListener);
	}
	 
	
	/**
	 * Initialised with this instance before the constructor body runs; the listener only stores
	 * the reference, so the other fields need not be set yet.
	 */
	private View.OnClickListener clickListener = new BirthRemindClickListener2(this);

	
	public void setListener(RemindDialogCallback listener) {
		this.listener = listener;
	}
	
	/**
	 * 判断是否超过当前日期
	 * @param newDate 新设置的日期
	 * @return 是超过当前日期：true 未超过：false
	 */
	public boolean isFutureDate(String newDate){
		// Today is formatted and parsed back, which makes it midnight of the current day. Only a
		// strictly later date returns true, so today itself passes, and a malformed string is
		// caught and yields false.
		boolean result = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date newDateTmp = null;
		Date curDate = null;
		try {
			newDateTmp = sdf.parse(newDate);
			curDate = sdf.parse(sdf.format(new Date()));
			if(newDateTmp.getTime() > curDate.getTime()){
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
