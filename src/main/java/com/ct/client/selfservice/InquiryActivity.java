/*
 * Shows a two-pane inquiry screen: a left menu of groups and a right list with the items of the
 * selected group, both taken from the application-wide menu object. The left pane opens through
 * showLeft and closes through hideLeft. Each of these sets the sign of the static step and posts
 * the same scroll runnable to a background looper thread. Broadcasts and swipe gestures, which
 * come in through onScrollEvent, trigger these calls. onCreate must run bindViews before
 * addLayoutListener, because the listener is attached to leftLayout, which bindViews sets.
 */
package com.ct.client.selfservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class InquiryActivity extends MyActivity implements
		AdapterView.OnItemClickListener {
	String tag = "InquiryActivity";
	private ListView listView;
	private ListView leftListView;
	private InquiryReceiver receiver = new InquiryReceiver();
	private Handler workHandler;
	/**
	 * Whether the left list is shown.
	 */
	public static boolean isInquiryShown = false;
	/**
	 * Static, so every instance shares it. showLeft makes it negative and hideLeft makes it
	 * positive, and the magnitude stays the same: 20 becomes -20 on show and 20 again on hide.
	 */
	static int step = 20;
	InquiryAdapter leftAdapter;
	InquiryMenu inquiryData;

	InquiryAdapter2 rightAdapter;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	LinearLayout layoutContainer;
	int pendingIndex;
    int pendingStep = 0;
    int selectedIndex = 0;
    /**
     * Items of the selected group, replaced on each group change. onItemClick indexes into this
     * list by position, so it must match the rows the right adapter shows.
     */
    List<InquiryItem> items = new ArrayList<InquiryItem>();
    private Runnable scrollAction = new InquiryScrollRunnable(this);
    GestureDetector gestureDetector = new GestureDetector(new InquiryGestureListener(this));
    Handler uiHandler = new InquiryScrollHandler(this);
    
    // Lets the gesture listener reach onScrollEvent().
    static void access$3000(InquiryActivity activity, int direction) {
    	activity.onScrollEvent(direction);
    }
    
    private class InquiryReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals("ACTION_INQUIRY"))
				{
					hideLeft();
				}
				else if (intent.getAction().equals("ACTION_INQUIRY_BUNISSS"))
				{
					showLeft(1);
				}
				else if (intent.getAction().equals("ACTION_INQUIRY_UPDATE"))
				{
	                // Rebuilds the right adapter from the group last picked by showLeft, which is
	                // group 0 until one is chosen.
	                items = inquiryData.groups[selectedIndex].getItems();
	        		rightAdapter = new InquiryAdapter2(InquiryActivity.this, items);
	        		listView.setAdapter(rightAdapter);
				}
			}
		}
    	
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_inquiry);
        
        inquiryData = MyApplication.instance.inquiryMenu;
        inquiryData.setContext(this);
        bindViews();
        addLayoutListener();

		// A dedicated looper thread receives the scroll runnable posted by showLeft and hideLeft.
		// onDestroy quits this looper.
		HandlerThread thread = new HandlerThread("QueryListMove");
		thread.start();
		workHandler = new Handler(thread.getLooper());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_INQUIRY");
		intentFilter.addAction("ACTION_INQUIRY_BUNISSS");
		intentFilter.addAction("ACTION_INQUIRY_UPDATE");
		registerReceiver(receiver, intentFilter);
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    	// Pairs with registerReceiver in onCreate, so the receiver does not outlive the activity.
    	unregisterReceiver(receiver);
    	workHandler.getLooper().quit();
    	
    }
    
    @Override
    protected void onResume()
    {
    	super.onResume();
    	// The menu is re-read and the right adapter rebuilt on resume only on API 14 and 15. Other
    	// versions keep the adapter from bindViews or from the last broadcast.
    	if(isOldAndroid())
    	{
    		inquiryData = MyApplication.instance.inquiryMenu;
            inquiryData.setContext(this);
            items = inquiryData.groups[selectedIndex].getItems();
    		rightAdapter = new InquiryAdapter2(InquiryActivity.this, items);
    		listView.setAdapter(rightAdapter);
    	}
    }
    private boolean isOldAndroid()
    {
    	return (Build.VERSION.SDK_INT == 14 || Build.VERSION.SDK_INT == 15);
    }
    private void bindViews()
    {
    	leftLayout = (LinearLayout) findViewById(R.id.layout_left);
    	rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        listView = (ListView) findViewById(R.id.list_view);
        layoutContainer = (LinearLayout) findViewById(R.id.mylaout);
        // items is still the empty list at this point, so the right list starts empty until a
        // group is selected.
        rightAdapter = new InquiryAdapter2(this, items);
        listView.setAdapter(rightAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new ListTouchListener(this));
        leftListView = (ListView) findViewById(R.id.list_view_left);
        leftAdapter = new InquiryAdapter(this, inquiryData.flatItems);
        leftListView.setAdapter(leftAdapter);
        leftListView.setOnItemClickListener(new LeftItemClickListener(this));
        leftListView.setOnTouchListener(new LeftTouchListener(this));
    }
    
	final void showLeft(final int idx) {
		
		Logger.debug(tag, "leftClick start. isInquiryActivity=" + isInquiryShown);
		leftLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.inqure_bg_02));
		items = inquiryData.groups[idx].getItems();
		// Starts the slide only when the pane is hidden. If it is already shown, only the right
		// items and the left selection change.
		if (!isInquiryShown) {
			step = -Math.abs(step);
			workHandler.post(this.scrollAction);
		}
		rightAdapter.notifyDataSetChanged();
		// Set the selected list.
		rightAdapter.setItems(items);
		isInquiryShown = true;
		leftAdapter.setSelection(idx, true);
		selectedIndex = idx;
		Logger.debug(tag, "leftClick end. ");
	}

	// When the right list item is clicked.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the current items field, which showLeft, onResume and the update
		// broadcast replace.
		items.get(position).launch(this);
	}

	private void hideLeft() {
		// Clear the left selection.
		leftAdapter.setSelection(0, false);
		step = Math.abs(step);
		workHandler.post(scrollAction);
		isInquiryShown = false;
		leftLayout.setBackgroundColor(Color.TRANSPARENT);
	}
    
    /**
     * Adds a global layout listener to the left layout.
     */
    final void addLayoutListener()
    {
    	Logger.debug(tag, "getMaxWidth");
		ViewTreeObserver vto = leftLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener (new InquiryLayoutListener(this));
    }
    @Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * Direction 0 closes the pane if it is open, and 1 opens it on group 0 if it is closed. Any
	 * other value is ignored, and so is a swipe that matches the current state.
	 */
	private void onScrollEvent(int direction) {
		switch (direction) {
		case 0:// Tips to left
			if (isInquiryShown)
				hideLeft();
			break;
		case 1:// Tips to right
			if (!isInquiryShown)
				showLeft(0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Broadcasts a toggle request for a sliding menu. This activity does not register for that
	 * action itself.
	 */
	public void onChangeUser(View view) {
		Intent intent = new Intent();
		intent.setAction("ACTION_SLIDING_TOGGLE");
		sendBroadcast(intent);
	}
}
