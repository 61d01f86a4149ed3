/*
 * Shows a bottom-anchored dialog for editing a LunarDate and a nickname, using year, month and day
 * wheels, a name field, an ignore-year button and a lunar/solar switch. Callers construct it, may
 * set a callback, and then call show. show finds the views, attaches listeners and builds the
 * wheels before applying the calendar type. Its package-private fields are shared with the
 * listener classes, which read and change date, nickname, the wheels and the scrolling flags. The
 * wheel contents are rebuilt from DateWheelData whenever the calendar type changes or a scroll
 * ends.
 */
package com.ct.client.birthremind;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.widget.SlipButton;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DateSelectorDialog {

	/**
	 * Created only in show, so the click listener's dismiss calls depend on show having run first.
	 */
	Dialog dialog;

	Context context;

	private ImageView saveButton, closeButton;

	private Button ignoreYearButton;

	private SlipButton calTypeButton;

	private TextView selectTip;

	EditText nameEdit;

	TextView nameTip;

	/**
	 * Set and cleared by the wheel listeners around their updates.
	 */
	boolean ignoreChange = false;

	/**
	 * True from the start of a wheel scroll until it finishes. WheelChangeListener reads it.
	 */
	boolean scrolling = false;

	WheelView yearWheel, monthWheel, dayWheel;

	DateWheelData dateModel;

	/**
	 * setCalendarType may replace this with a converted object, so the date reported on save may
	 * not be the instance passed to the constructor.
	 */
	LunarDate date = new LunarDate();

	/**
	 * Compared with the edited name on save, so an unchanged name skips the duplicate check.
	 */
	String nickname = "";

	EditCallback callback = null;

	private View.OnClickListener clickListener;

	/**
	 * Only stores the arguments. No views exist until show is called.
	 */
	public DateSelectorDialog( Context context, LunarDate date, String nicName ) {
		this.clickListener = new DateSelectorClickListener( this );
		this.context = context;
		this.date = date;
		this.nickname = nicName;
	}

	public void show() {

		dialog = new Dialog( context, R.style.menu_style );
		dialog.setCanceledOnTouchOutside( true );
		dialog.setCancelable( true );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setContentView( R.layout.popwindow_datewheelselector );
		Window popWin = dialog.getWindow();
		popWin.setLayout( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
		popWin.setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		popWin.setGravity( Gravity.BOTTOM | Gravity.FILL_HORIZONTAL );

		closeButton = (ImageView)dialog.findViewById( R.id.btn_close );
		saveButton = (ImageView)dialog.findViewById( R.id.btn_save );
		ignoreYearButton = (Button)dialog.findViewById( R.id.btn_ignoreyear );
		calTypeButton = (SlipButton)dialog.findViewById( R.id.btn_caltype );
		yearWheel = (WheelView)dialog.findViewById( R.id.year );
		monthWheel = (WheelView)dialog.findViewById( R.id.month );
		dayWheel = (WheelView)dialog.findViewById( R.id.day );
		selectTip = (TextView)dialog.findViewById( R.id.tv_selecttip );
		nameEdit = (EditText)dialog.findViewById( R.id.et_name );
		nameTip = (TextView)dialog.findViewById( R.id.tv_nametip );

		// Runs before the wheels are set up because it hides or shows the year wheel.
		updateIgnoreYear( date.hasYear() );
		ignoreYearButton.setOnClickListener( clickListener );
		closeButton.setOnClickListener( clickListener );
		saveButton.setOnClickListener( clickListener );

		nameTip.setVisibility( View.GONE );

		nameEdit.setText( nickname );

		// This must come before setCalendarType, which calls dateModel.refresh and would otherwise
		// find dateModel null.
		setupWheels();

		// A checked switch means solar. Passing the date's own type converts nothing but still
		// rebuilds and re-selects the wheels.
		if ( date.isLunar() ) {
			calTypeButton.setChecked( false );
			setCalendarType( true );
		} else {
			calTypeButton.setChecked( true );
			setCalendarType( false );
		}
		calTypeButton.setOnSlipListener( new CalTypeSwitchListener( this ) );
		dialog.show();

	}

	void updateIgnoreYear( boolean hasYear ) {
		// With a year, the year wheel is visible and the button is grey. Without one, the wheel is
		// hidden and the button turns green.
		if ( hasYear ) {
			ignoreYearButton.setBackgroundResource( R.drawable.btn_isshow_grey );
			yearWheel.setVisibility( View.VISIBLE );
		} else {
			ignoreYearButton.setBackgroundResource( R.drawable.btn_isshow_green );
			yearWheel.setVisibility( View.GONE );
		}
	}

	/**
	 * The date is converted only when its current type differs from the requested one. The model
	 * and adapters are then rebuilt, and each wheel is set back to the date, so day 15 selects day
	 * index 14.
	 */
	final void setCalendarType( boolean lunar ) {

		if ( lunar ) {
			selectTip.setText( "农历" );
			if ( !date.isLunar() ) {
				date = CalendarUtil.solarToLunar( date );
			}
		} else {
			selectTip.setText( "公历" );
			if ( date.isLunar() ) {
				date = CalendarUtil.lunarToSolar( date );
			}
		}
		// This also runs when no conversion happened, so the date always carries the requested
		// type.
		date.setLunar( lunar );
		dateModel.refresh( date );
		refreshWheels();

		yearWheel.setCurrentItem( DateWheelData.yearToIndex( date.getYear(), date.isLunar() ) );
		monthWheel.setCurrentItem( DateWheelData.monthToIndex( date.getMonth() ) );
		dayWheel.setCurrentItem( DateWheelData.dayToIndex( date.getDay() ) );
	}

	/**
	 * Creates new adapters from the model's current lists on each call. All three wheels wrap
	 * around.
	 */
	final void refreshWheels() {

		List<String> years = dateModel.getYears();

		List<String> months = dateModel.getMonths();

		List<String> days = dateModel.getDays();

		ArrayWheelAdapter<Object> yearAdapter = new ArrayWheelAdapter<Object>( context, years.toArray() );
		yearAdapter.setTextColor( Color.BLACK );
		yearAdapter.setTextSize( 21 );
		yearWheel.setViewAdapter( yearAdapter );
		yearWheel.setCyclic( true );

		ArrayWheelAdapter<Object> monthAdapter = new ArrayWheelAdapter<Object>( context, months.toArray() );
		monthAdapter.setTextColor( Color.BLACK );
		monthAdapter.setTextSize( 21 );
		monthWheel.setViewAdapter( monthAdapter );
		monthWheel.setCyclic( true );

		ArrayWheelAdapter<Object> dayAdapter = new ArrayWheelAdapter<Object>( context, days.toArray() );
		dayAdapter.setTextColor( Color.BLACK );
		dayAdapter.setTextSize( 21 );
		dayWheel.setViewAdapter( dayAdapter );
		dayWheel.setCyclic( true );

	}

	private void setupWheels() {

		dateModel = new DateWheelData( date );

		refreshWheels();

		// Year 1990 selects index 89, and month 1 selects index 0.
		yearWheel.setCurrentItem( DateWheelData.yearToIndex( date.getYear(), date.isLunar() ) );
		monthWheel.setCurrentItem( DateWheelData.monthToIndex( date.getMonth() ) );
		dayWheel.setCurrentItem( DateWheelData.dayToIndex( date.getDay() ) );

		// A single instance of each listener serves all three wheels. Those listeners read every
		// wheel's current item, not only the wheel that fired.
		final OnWheelChangedListener wheelListener = new WheelChangeListener( this );

		yearWheel.addChangingListener( wheelListener );
		monthWheel.addChangingListener( wheelListener );
		dayWheel.addChangingListener( wheelListener );

		final OnWheelClickedListener scrollListener = new WheelClickListener( this );
		yearWheel.addClickingListener( scrollListener );
		monthWheel.addClickingListener( scrollListener );
		dayWheel.addClickingListener( scrollListener );

		final OnWheelScrollListener scrollEndNotifier = new WheelScrollEndListener( this );

		yearWheel.addScrollingListener( scrollEndNotifier );
		monthWheel.addScrollingListener( scrollEndNotifier );
		dayWheel.addScrollingListener( scrollEndNotifier );

	}

	public void setCallback( EditCallback callback ) {
		this.callback = callback;
	}

}
