/*
 * Hosts a five-tab screen whose content area shows one embedded list activity at a time. It uses
 * the ActivityGroup's LocalActivityManager to run each child and takes that child's window decor
 * view. onCreate must run first: it inflates the layout, finds the tab bars and the content frame,
 * wires every tab to one shared click listener and shows the first tab. showTab then swaps the
 * frame's content for the chosen index. Each tab is started under its own id, "tab1" to "tab5",
 * and every one gets the same typeid extra.
 */
package com.ct.client.activity;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.tracking.PageTracker;
import com.ct.client.util.PrefKeys;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;

/**
 ****************************************
 * @类名:WapListGroup
 * @功能:WAP清单界面
 ****************************************
 */
public class WapListGroup extends ActivityGroup
{
	private ArrayList items = new ArrayList();
	private Handler handler = new Handler();
	LinearLayout tab1Layout, tab2Layout, tab3Layout, tab4Layout, tab5Layout;
	TextView tab1Text, tab2Text, tab3Text, tab4Text, tab5Text;
	View tab1View, tab2View, tab3View, tab4View, tab5View;
	private ListView listView;
	View currentView;
	Context context;
	SharedPreferences preferences;
	int savedTypeId;
	FrameLayout listContentFrame;
	/**
	 * Passed as the "typeid" extra to every child list this group starts; it is a String, unlike
	 * the int read from preferences into savedTypeId.
	 */
	String typeId = "1";
	/**
	 * Assigned in onCreate; showTab dereferences it, so showTab must not be called before onCreate
	 * has run.
	 */
	LocalActivityManager localActivityManager;

	/**
	 * 切换到指定标签的内容
	 */
	static void showTab(WapListGroup group, int index)
	{
		// Indexes 0 to 4 map to ids "tab1" to "tab5"; any other index falls to default and leaves
		// the frame and currentView as they were.
		switch (index)
		{
			case 0:
			{
				Intent intent = new Intent(group.context, WapList.class);
				intent.putExtra("typeid", group.typeId);
				// The child's decor view is what gets shown inside this group's frame, rather than
				// the child getting a window of its own.
				group.tab1View = group.localActivityManager.startActivity("tab1", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				// Clearing first keeps the previous tab's view from staying in the frame beside
				// the new one.
				group.listContentFrame.removeAllViews();
				group.listContentFrame.addView(group.tab1View);
				// currentView records which tab view is now on screen.
				group.currentView = group.tab1View;
				break;
			}
			case 1:
			{
				Intent intent = new Intent(group.context, WapList.class);
				intent.putExtra("typeid", group.typeId);
				group.tab2View = group.localActivityManager.startActivity("tab2", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				group.listContentFrame.removeAllViews();
				group.listContentFrame.addView(group.tab2View);
				group.currentView = group.tab2View;
				break;
			}
			case 2:
			{
				Intent intent = new Intent(group.context, WapList.class);
				intent.putExtra("typeid", group.typeId);
				group.tab3View = group.localActivityManager.startActivity("tab3", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				group.listContentFrame.removeAllViews();
				group.listContentFrame.addView(group.tab3View);
				break;
			}
			case 3:
			{
				Intent intent = new Intent(group.context, WapList.class);
				intent.putExtra("typeid", group.typeId);
				group.tab4View = group.localActivityManager.startActivity("tab4", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				group.listContentFrame.removeAllViews();
				group.listContentFrame.addView(group.tab4View);
				group.currentView = group.tab4View;
				break;
			}
			case 4:
			{
				Intent intent = new Intent(group.context, WapList.class);
				intent.putExtra("typeid", group.typeId);
				group.tab5View = group.localActivityManager.startActivity("tab5", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
				group.listContentFrame.removeAllViews();
				group.listContentFrame.addView(group.tab5View);
				group.currentView = group.tab5View;
				break;
			}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wap_list);
		context = this;
		preferences = getSharedPreferences(PrefKeys.PREFS_NAME, MODE_PRIVATE);
		// Falls back to 0 when the key has never been stored.
		savedTypeId = preferences.getInt(PrefKeys.SAVED_TYPE_ID, 0);
		

		// 标签按钮
		tab1Layout = (LinearLayout) findViewById(R.id.tab1);
		tab2Layout = (LinearLayout) findViewById(R.id.tab2);
		tab3Layout = (LinearLayout) findViewById(R.id.tab3);
		tab4Layout = (LinearLayout) findViewById(R.id.tab4);
		tab5Layout = (LinearLayout) findViewById(R.id.tab5);

		// 标签文字
		tab1Text = (TextView) findViewById(R.id.text1);
		tab2Text = (TextView) findViewById(R.id.text2);
		tab3Text = (TextView) findViewById(R.id.text3);
		tab4Text = (TextView) findViewById(R.id.text4);
		tab5Text = (TextView) findViewById(R.id.text5);
		// 标签内容
		listContentFrame = (FrameLayout) findViewById(R.id.list_content);
		// 标签注册监听
		tab1Layout.setOnClickListener(tabClickListener);
		tab2Layout.setOnClickListener(tabClickListener);
		tab3Layout.setOnClickListener(tabClickListener);
		tab4Layout.setOnClickListener(tabClickListener);
		tab5Layout.setOnClickListener(tabClickListener);
		PageTracker.track(WapListGroup.this,PageId.WapListGroup);
		listView = (ListView) findViewById(R.id.list);

		// Kept in a field so that showTab can start children later through the same manager.
		localActivityManager = getLocalActivityManager();
		TopLayout topLayout = (TopLayout) this.findViewById(R.id.top_layout);
		topLayout.setTitle(this.getResources().getString(R.string.waplistgroup_title));
		Intent intent = new Intent(context, WapList.class);
		intent.putExtra("typeid", typeId);
		// Shows the first tab at startup by doing what case 0 of showTab does, but without
		// clearing the frame first.
		tab1View = localActivityManager.startActivity("tab1", intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		listContentFrame.addView(tab1View);
		currentView = tab1View;
	}

	/**
	 * The field initialiser runs at construction, before onCreate, so the listener already exists
	 * when onCreate registers it on the tabs.
	 */
	private TabClickListener tabClickListener = new TabClickListener(this);
}
