/*
 * Hosts a four-tab download ranking as an ActivityGroup. Each tab runs HotList inside the group's
 * LocalActivityManager and places that window's decor view in contentLayout. onCreate finds the
 * tab views, wires all four tabs to one shared listener and shows the first tab. switchTab later
 * swaps the content for index 0 to 3. Every tab uses the id "tab1" with FLAG_ACTIVITY_CLEAR_TOP,
 * so starting a tab replaces the embedded HotList with a fresh one that carries the new extras.
 */
package com.ct.client.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.tracking.PageTracker;
import com.ct.client.util.PrefKeys;
import com.ct.client.view.TopLayout;

public class HotDownloads extends ActivityGroup {

	LinearLayout dayTab, weekTab, monthTab, allTab;
	ImageView dayImage, weekImage, monthImage, allImage;
	TextView dayText, weekText, monthText, allText;
	/**
	 * currentView always points at whichever tab view was added to contentLayout last.
	 */
	View dayView, weekView, monthView, allView, currentView;
	FrameLayout contentLayout;
	Context context;
	LocalActivityManager activityManager;
	String defaultCycle = "2";
	
	private SharedPreferences prefs;
	/**
	 * Read from the app preferences under PrefKeys.stateKey in onCreate, with 0 when the key is
	 * absent.
	 */
	private int savedState; 


	/**
	 * One listener instance serves all four tabs; it is created during field initialization with
	 * this activity, before onCreate has found any view.
	 */
	private View.OnClickListener tabClickListener = new HotDownloadsTabListener(this);

	// 切换排行标签页
	void switchTab(int index) {
		// Maps the index to extras: 0 gives rankCycle "" and condition "1", 1 gives "2"/"2", 2
		// gives "4"/"2" and 3 gives "3"/"2"; any other index does nothing. It needs
		// activityManager and contentLayout, so it works only after onCreate.
		switch (index) {
		case 0: {
			Intent intent = new Intent(context, HotList.class);
			intent.putExtra("rankCycle", "");
			intent.putExtra("condition", "1");
			dayView = activityManager.startActivity("tab1",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			// The frame is cleared before adding the new view so that only the selected tab's list
			// is shown instead of stacking on the previous one.
			contentLayout.removeAllViews();
			contentLayout.addView(dayView);
			currentView = dayView;
			break;
		}
		case 1: {
			Intent intent = new Intent(context, HotList.class);
			intent.putExtra("rankCycle", "2");
			intent.putExtra("condition", "2");
			weekView = activityManager.startActivity("tab1",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			contentLayout.removeAllViews();
			contentLayout.addView(weekView);
			currentView = weekView;
			break;
		}
		case 2: {
			Intent intent = new Intent(context, HotList.class);
			intent.putExtra("rankCycle", "4");
			intent.putExtra("condition", "2");
			monthView = activityManager.startActivity("tab1",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			contentLayout.removeAllViews();
			contentLayout.addView(monthView);
			currentView = monthView;
			break;
		}
		case 3: {
			Intent intent = new Intent(context, HotList.class);
			intent.putExtra("rankCycle", "3");
			intent.putExtra("condition", "2");
			allView = activityManager.startActivity("tab1",
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
			contentLayout.removeAllViews();
			contentLayout.addView(allView);
			currentView = allView;
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default exit animation with the zoom pair; it is called right after
		// super.onBackPressed so it applies to the transition that call starts.
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is removed after super.onCreate but before setContentView, the order
		// Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.hot_down_list);
		context = HotDownloads.this;
		TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
		topLayout.setTitle(getResources().getString(
				R.string.hotdownloads_title));

		prefs = getSharedPreferences(PrefKeys.appPrefsName, MODE_PRIVATE);
		savedState = prefs.getInt(PrefKeys.stateKey, 0);
		// This class extends ActivityGroup rather than BaseActivity, so it records its page
		// through PageTracker directly instead of setPage.
		PageTracker.track(context, PageId.HotDownloads);
		
		dayTab = (LinearLayout) findViewById(R.id.tab_downs_day);
		weekTab = (LinearLayout) findViewById(R.id.tab_downs_week);
		allTab = (LinearLayout) findViewById(R.id.tab_downs_all);
		monthTab = (LinearLayout) findViewById(R.id.tab_downs_month);

		dayImage = (ImageView) findViewById(R.id.img_downs_day);
		weekImage = (ImageView) findViewById(R.id.img_downs_week);
		allImage = (ImageView) findViewById(R.id.img_downs_all);
		monthImage = (ImageView) findViewById(R.id.img_downs_month);

		dayText = (TextView) findViewById(R.id.text_downs_day);
		weekText = (TextView) findViewById(R.id.text_downs_week);
		allText = (TextView) findViewById(R.id.text_downs_all);
		monthText = (TextView) findViewById(R.id.text_downs_month);

		contentLayout = (FrameLayout) findViewById(R.id.list_content);

		dayTab.setOnClickListener(tabClickListener);
		weekTab.setOnClickListener(tabClickListener);
		allTab.setOnClickListener(tabClickListener);
		monthTab.setOnClickListener(tabClickListener);

		// activityManager must be set before the first tab starts below and before any switchTab
		// call.
		activityManager = getLocalActivityManager();

		// Same extras as switchTab(0); here the view is added without clearing contentLayout
		// first.
		Intent intent = new Intent(context, HotList.class);
		intent.putExtra("rankCycle", "");
		intent.putExtra("condition", "1");

		dayView = activityManager.startActivity("tab1",
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		contentLayout.addView(dayView);
		currentView = dayView;
	}
}
