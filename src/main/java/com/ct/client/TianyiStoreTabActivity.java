/*
 * Hosts a two-tab screen: the first tab runs TianyiStoreActivity and the second runs
 * MySpaceActivity, each with an indicator view inflated from its own layout.
 */
package com.ct.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;

import com.ct.client.common.MyTabActivity;

public class TianyiStoreTabActivity extends MyTabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tianyi_store_tab);
		TabHost tabHost = getTabHost();

		// 所有商品
		Intent intent = new Intent(this, TianyiStoreActivity.class);
		View tabview = LayoutInflater.from(this).inflate(R.layout.tab_item_all_product, null);
		// Both tab specs use an empty tag, so the tabs cannot be told apart by tag; they are
		// identified by the order they are added, with the store at index 0 and my space at index
		// 1.
		tabHost.addTab(tabHost.newTabSpec("").setIndicator(tabview).setContent(intent));
		
		// 我的空间
		intent = new Intent(this, MySpaceActivity.class);
		tabview = LayoutInflater.from(this).inflate(R.layout.tab_item_my_space, null);
		tabHost.addTab(tabHost.newTabSpec("").setIndicator(tabview).setContent(intent));
	}

}
