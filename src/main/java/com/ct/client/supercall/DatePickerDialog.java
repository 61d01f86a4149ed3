/*
 * Shows a full-width dialog at the bottom of the screen with three cyclic wheels for year, month
 * and day. The wheels are filled from DatePickerModel and start at the given LunarDate. The wheel
 * listeners share this object's package-private fields: the wheels, birthDate, dateModel,
 * isScrolling and suppressChange. The scroll listener writes the wheel positions back into
 * birthDate and rebuilds the adapters. The click listener passes birthDate to the callback.
 * Construct the dialog, optionally call setCallback, then call show.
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

import com.zentarel.client.R;
import com.ct.client.birthremind.LunarDate;

import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DatePickerDialog {
    private Context context;
    private TextView tipText;

    Dialog dialog;
    private ImageView closeButton;
    private ImageView saveButton;


    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;

    /**
     * Written by the change and scroll listeners.
     */
    boolean suppressChange = false;
    /**
     * True from the start of a wheel scroll until it finishes, as set by WheelScrollStateListener.
     */
    boolean isScrolling = false;


    DatePickerModel dateModel;
    /**
     * The constructor replaces this default with the caller's date.
     */
    LunarDate birthDate = new LunarDate();

    /**
     * Stays null unless setCallback is called; the buttons then only dismiss the dialog.
     */
    DatePickerCallback callback = null;


    private View.OnClickListener clickListener = new DatePickerClickListener(this);


    public void show() {

        // Each call builds a new Dialog and looks up its views again, so fields from an earlier
        // show are replaced.
        dialog = new Dialog(context, R.style.menu_style);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popwindow_datepickup);

        Window w = dialog.getWindow();
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        w.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Together with the MATCH_PARENT width, this docks the dialog along the bottom edge of the
        // screen.
        w.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);


        closeButton = (ImageView) dialog.findViewById(R.id.btn_close);
        saveButton = (ImageView) dialog.findViewById(R.id.btn_save);
        yearWheel = (WheelView) dialog.findViewById(R.id.year);
        monthWheel = (WheelView) dialog.findViewById(R.id.month);
        dayWheel = (WheelView) dialog.findViewById(R.id.day);
        tipText = (TextView) dialog.findViewById(R.id.tv_selecttip);


        closeButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);

        // Must come after the findViewById calls, because initWheels uses the wheel fields they
        // assign.
        initWheels();

        dialog.show();

    }

    /**
     * tipText is assigned only inside show, so calling this earlier would dereference null.
     */
    public void setTipText(String text) {

        tipText.setText(text);


    }


    /**
     * Builds a new adapter for each wheel from the model's current lists. The scroll listener
     * calls it again after rebuilding the model, so the day wheel follows the new month's length.
     */
    final void initWheelAdapters() {

        List<String> years = dateModel.getYears();
        List<String> months = dateModel.getMonths();
        List<String> days = dateModel.getDays();

        // 年
        ArrayWheelAdapter<Object> yearAdapter = new ArrayWheelAdapter<>(
                context, years.toArray());
        yearAdapter.setTextColor(Color.BLACK);
        yearAdapter.setTextSize(21);
        yearWheel.setViewAdapter(yearAdapter);
        // Cyclic wheels wrap around, so scrolling past the last entry returns to the first.
        yearWheel.setCyclic(true);


        // 月
        ArrayWheelAdapter<Object> monthAdapter = new ArrayWheelAdapter<>(
                context, months.toArray());
        monthAdapter.setTextColor(Color.BLACK);
        monthAdapter.setTextSize(21);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);

        // 日
        ArrayWheelAdapter<Object> dayAdapter = new ArrayWheelAdapter<>(
                context, days.toArray());
        dayAdapter.setTextColor(Color.BLACK);
        dayAdapter.setTextSize(21);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCyclic(true);


    }

    private void initWheels() {

        // The model keeps a reference to the same birthDate object that the listeners later
        // update.
        dateModel = new DatePickerModel(birthDate);

        initWheelAdapters();


        // Converts the date into wheel positions, e.g. year 1990 becomes index 89 and month 3
        // becomes index 2.
        yearWheel.setCurrentItem(DatePickerModel.yearToIndex(birthDate.getYear(),
                birthDate.isLunar()));
        monthWheel.setCurrentItem(DatePickerModel.monthToIndex(birthDate.getMonth()));

        dayWheel.setCurrentItem(DatePickerModel.dayToIndex(birthDate.getDay()));


        // One listener instance serves all three wheels, and it reads every wheel's position, so
        // it does not matter which wheel fired.
        final WheelChangeListener wheelChangeListener = new WheelChangeListener(this);
        yearWheel.addChangingListener(wheelChangeListener);
        monthWheel.addChangingListener(wheelChangeListener);
        dayWheel.addChangingListener(wheelChangeListener);


        final WheelUpdateListener updateListener = new WheelUpdateListener(this);
        yearWheel.addClickingListener(updateListener);
        monthWheel.addClickingListener(updateListener);
        dayWheel.addClickingListener(updateListener);


        final WheelScrollStateListener scrollListener = new WheelScrollStateListener(this);
        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addScrollingListener(scrollListener);

    }


    /**
     * Call this before show, or at least before a button is pressed; save and close read the field
     * when clicked.
     */
    public void setCallback(DatePickerCallback callback) {

        this.callback = callback;
    }


    public DatePickerDialog(Context contxt, final LunarDate date) {

        super();

        this.context = contxt;
        // The reference is kept, not copied, so wheel scrolling changes the caller's LunarDate
        // directly.
        this.birthDate = date;
    }

}
