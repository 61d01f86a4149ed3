/*
 * Shows a grid of link shortcuts for the broadband area and opens one on tap. onCreate wires an
 * adapter over items and starts an ad query. AdLoadCallback hands the reply to showAds, which
 * rebuilds ads as LinkShortcutItem objects, and refreshList copies them into items and notifies
 * the adapter. The grid stays empty until a reply with a positive total count arrives.
 */
package com.ct.client.more;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.MyApplication;
import com.ct.client.common.MyFragmentActivity;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class BroadbandZoneActivity extends MyFragmentActivity implements
		AdapterView.OnItemClickListener {

	private ScrollView scrollView;
	private NoScrollGridView gridView;
	private GridAdapter adapter;
	/**
	 * Backing list of the grid adapter. Only refreshList changes it, and onItemClick expects each
	 * entry to be a LinkShortcutItem.
	 */
	private List<Object> items = new ArrayList<Object>();
	private List<Object> ads;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_broadband_zone);
		// ads refers to the same list object as MyApplication.loadingDialog.ads, so showAds
		// refills that shared list too.
		ads = MyApplication.loadingDialog.ads;
		adapter = new GridAdapter(this, items);
		scrollView = (ScrollView) findViewById(R.id.scroview);
		gridView = (NoScrollGridView) findViewById(R.id.gv_funcs);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		loadAds();
	}

	@Override
	protected void onResume() {
		// Scrolls back to the top on every resume, including the first one after onCreate.
		scrollView.smoothScrollTo(0, 0);
		super.onResume();
	}

	private void loadAds() {
		QueryAdListTask task = new QueryAdListTask(this,
				CardAndRegionConfig.EntryPoint.getBroadbandAreaEntry());
		task.setPageFromOffset(1);
		task.setCallback(new AdLoadCallback(this));
		task.start();
	}

	void showAds(Object result) {
		QueryAdListResponse adsResponse = (QueryAdListResponse) result;
		// A reply with a total count of 0 or less returns before clearing, so the earlier ads stay
		// in place.
		if (adsResponse.getTotalCount() <= 0) {
			return;
		}
		ads.clear();

		for (AdItem item : adsResponse.getAdItems()) {
			LinkShortcutItem shortcutItem = new LinkShortcutItem(this,
					item.getNews(), item.getOrder(), item.getDetail(),
					item.getIconUrl(), item.getTitle(), item.getLinkType(),
					item.getLink(), -1);
			this.ads.add(shortcutItem);
		}
		refreshList();
	}

	private void refreshList() {
		// If a reply produced no items, ads is empty after the clear and this returns, so the grid
		// keeps its previous items.
		if (ads == null || ads.size() <= 0) {
			return;
		}
		items.clear();
		items.addAll(ads);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes items directly because the adapter was built over this same list.
		LinkShortcutItem item = (LinkShortcutItem) items.get(position);
		item.open(this);
	}
}
