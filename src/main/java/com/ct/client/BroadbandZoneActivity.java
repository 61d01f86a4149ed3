/*
 * Shows a grid of ad shortcuts for the broadband area. onCreate binds a GridAdapter to
 * displayItems and starts an asynchronous ad query. Its callback reaches onAdsLoaded, which turns
 * each AdItem into a LinkShortcutItem and stores it in the shared ads list. refreshGrid then
 * copies that list into displayItems and notifies the adapter, and tapping a cell opens the
 * matching shortcut.
 */
package com.ct.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class BroadbandZoneActivity extends MyFragmentActivity implements AdapterView.OnItemClickListener {

	private ScrollView scrollView;
	private NoScrollGridView gridView;

	private GridAdapter adapter;

	private List<Object> adItems;

	private List<Object> displayItems = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadband_zone);

		// adItems is the shared application cache list itself, so the clear and add calls below
		// also change what every other reader of the shared ads list sees.
		adItems = MyApplication.loadingDialog.ads;

		// The adapter keeps this same displayItems instance, so refreshGrid changes the list in
		// place instead of replacing it.
		adapter = new GridAdapter(this, displayItems);

		scrollView = (ScrollView) findViewById(R.id.scroview);
		gridView = (NoScrollGridView) findViewById(R.id.gv_funcs);
		// A transparent selector hides the grid's default tap highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		// This runs last because the result handler calls refreshGrid, which needs adapter and
		// displayItems to exist.
		loadAds();
	}

	@Override
	protected void onResume() {
		scrollView.smoothScrollTo(0, 0);
		super.onResume();
	}

	private void loadAds() {

		QueryAdListTask queryTask = new QueryAdListTask(this,
				EntryPoint.BROADBAND_AREA);
		queryTask.setPageFromOffset(1);
		AdListCallback callback = new AdListCallback(this);
		queryTask.setCallback(callback);
		queryTask.execute();

	}

	/**
	 * The result is cast to QueryAdListResponse. When the total count is 0, the cached list and
	 * the grid stay as they were, so ads already shown remain.
	 */
	void onAdsLoaded(Object result) {
		QueryAdListResponse response = (QueryAdListResponse) result;
		if (response.getTotalCount() > 0) {
			adItems.clear();

			List<AdItem> al = response.getAdItems();
			for (AdItem item : al) {
				LinkShortcutItem ne = new LinkShortcutItem(this, item.getNews(),
						item.getOrder(), item.getDetail(), item.getIconUrl(),
						item.getTitle(), item.getLinkType(), item.getLink(), -1);
				adItems.add(ne);
			}

			refreshGrid();
		}
	}

	private void refreshGrid() {
		// A null or empty cache leaves displayItems and the grid unchanged.
		if (adItems != null && adItems.size() > 0) {
			// Clearing first keeps displayItems an exact copy of adItems in the same order, with
			// no duplicates from earlier loads.
			displayItems.clear();
			displayItems.addAll(adItems);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires every cached item to be a LinkShortcutItem.
		LinkShortcutItem ae = (LinkShortcutItem) displayItems.get(position);
		ae.open(this);
	}
}
