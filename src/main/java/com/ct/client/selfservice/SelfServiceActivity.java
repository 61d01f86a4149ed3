/*
 * Hosts a two-tab screen: tab 0 embeds FareQuaryActivity and tab 1 embeds MyBusinessActivity, each
 * with its own inflated indicator view. Tab switches are handled by TabChangeListener. The TabHost
 * is kept in a public static field, set in setupTabs and cleared on destroy.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.ct.client.R;
import com.ct.client.common.MyTabActivity;

@SuppressWarnings("deprecation")
public class SelfServiceActivity extends MyTabActivity {

	/** 标签页控制器 */
	public static TabHost tabHost;

	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selfservice);
		setupTabs();
	}

	@Override
	public void onDestroy() {
		// The static is cleared only if it still points at this activity's host, so a newer
		// instance that has already replaced it keeps its reference.
		if (tabHost == getTabHost()) {
			tabHost = null;
		}
		super.onDestroy();
	}

	// ==========================================================================================

	private void setupTabs() {

		// The static must be set before the add helpers run, since they call addTab through it.
		tabHost = getTabHost(); // 标签页控制器
		addFareQueryTab();
		addMyBusinessTab();
		tabHost.setCurrentTab(0); // 设置当前页为第一张
		// 绑定标签页切换监听事件处理器
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	/** 添加标签页 - 费用查询 */
	private void addFareQueryTab() {
		Intent intent = new Intent(this, FareQuaryActivity.class);
		View indicator = LayoutInflater.from(this).inflate(R.layout.itemtablayout_farequary_indicator,
				null);
		// Both tabs use an empty tag, so they are told apart by index; the indicator is a custom
		// view, and the content is an Intent that starts the activity inside the tab.
		tabHost.addTab(tabHost.newTabSpec("").setIndicator(indicator).setContent(intent));
	}

	/** 添加标签页 - 我的业务 */
	private void addMyBusinessTab() {
		Intent intent = new Intent(this, MyBusinessActivity.class);
		View indicator = LayoutInflater.from(this).inflate(R.layout.itemtablayout_mybusiness_indicator,
				null);
		tabHost.addTab(tabHost.newTabSpec("").setIndicator(indicator).setContent(intent));
	}
}
