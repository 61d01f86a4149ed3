/*
 * Shows a dialog along the bottom of the screen with two cyclic number wheels, 0-23 for hours and
 * 0-59 for minutes, preset to the constructor's hour and minute. Out-of-range start values are
 * replaced by 23:06. show() must run before setTitle, because titleView is only found once the
 * layout is inflated. The hour, minute, scrolling, wheelLocked and listener fields are
 * package-visible so that the separate change, click, scroll and button listener classes can read
 * and update them.
 */
package com.ct.client.flowservice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.selfservice.PageChangeListener;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class TimeWheelDialog {

	Dialog dialog;
	private TextView titleView;
	int hour,minute;

    // Wheel scrolled flag
    boolean scrolling = false;
    boolean wheelLocked = false;    
	private boolean showTip;
	
	PageChangeListener listener = null;

	private Context context;
	
	public TimeWheelDialog(Context context,boolean showTip,int hour,int minute) {
		super();
		this.context = context;
		this.showTip=showTip;
		this.hour=hour;
		this.minute=minute;
	}

	public void show() {
		dialog = new Dialog(context, R.style.menu_style);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popwindow_timewheelselector);
		
		Window dialogWindow = dialog.getWindow();		
		// Together with the bottom gravity set below, this stretches the dialog across the full
		// width of the screen's lower edge.
		dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		
		ImageView buttonClose = (ImageView)dialog.findViewById(R.id.btn_close);
		ImageView buttonSave = (ImageView)dialog.findViewById(R.id.btn_save);
		TextView tvSelectTip = (TextView)dialog.findViewById(R.id.tv_selecttip);
		titleView = (TextView)dialog.findViewById(R.id.tv_title);
		
		buttonClose.setOnClickListener(clickListener);
		buttonSave.setOnClickListener(clickListener);
		if(showTip)
			tvSelectTip.setText("");
		else
			tvSelectTip.setText("");
		
		setupWheels();
		
		dialog.show();
	}
	
	public void setTitle(String title){
		// Throws NullPointerException if called before show(), because titleView is only assigned
		// there.
		titleView.setText(title);
	}
	
    private void setupWheels() {
        // Hours
        WheelView hours = (WheelView) dialog.findViewById(R.id.hour);        
        hours.setViewAdapter(new NumericWheelAdapter(context, 0, 23, ""));
        hours.setCyclic(true);

        // Minutes
        WheelView mins = (WheelView) dialog.findViewById(R.id.mins);
        mins.setViewAdapter(new NumericWheelAdapter(context, 0, 59, ""));
        mins.setCyclic(true);
        // Any value outside the wheel ranges resets both fields, e.g. hour 24 with minute 30
        // becomes 23 and 6, so setCurrentItem always receives a valid index.
        if(hour<0||hour>23||minute<0||minute>59){
        	hour=23;
        	minute=6;
        }
        // The item index equals the displayed number because both adapters start at 0.
        hours.setCurrentItem(hour);
        mins.setCurrentItem(minute);

        bindWheelListener(mins, "min");
        bindWheelListener(hours, "hour");

        // Both wheels share one listener of each kind, so both write to the same dialog flags.
        HourWheelChangeListener changedListener = new HourWheelChangeListener(TimeWheelDialog.this);
        hours.addChangingListener(changedListener);
        mins.addChangingListener(changedListener);
        MinuteWheelChangeListener clickedListener = new MinuteWheelChangeListener(TimeWheelDialog.this);
        hours.addClickingListener(clickedListener);
        mins.addClickingListener(clickedListener);
        
        WheelScrollListener scrollListener = new WheelScrollListener(TimeWheelDialog.this,hours,mins);
        hours.addScrollingListener(scrollListener);
        mins.addScrollingListener(scrollListener);
    }

	private void bindWheelListener(WheelView mins, String string) {
		// Each call adds a new WheelChangeListener, so each wheel gets its own instance next to
		// the shared listener added in setupWheels.
		mins.addChangingListener(new WheelChangeListener(TimeWheelDialog.this));
	}

    public void setListener(PageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * This field is initialized before the constructor body runs, so it already exists when show()
	 * attaches it to both buttons.
	 */
	private View.OnClickListener clickListener=new DialogClickListener(TimeWheelDialog.this);
}
