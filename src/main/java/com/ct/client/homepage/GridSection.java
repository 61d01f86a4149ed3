/*
 * Builds one titled grid of shortcut items inside a container view and keeps it in step with ads
 * fetched later. The constructor fills items and allItems with the static entries, inflates and
 * attaches the grid, then starts an ad query. AdListCallback fills pendingItems and calls
 * flushPending, which rebuilds items as the static entries followed by the ads. items is the list
 * the GridAdapter was given, so each change to it is followed by notifyAdapter. Clicks clear an
 * item's badge, broadcast the change, and launch or open the item.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class GridSection implements AdapterView.OnItemClickListener {
	private GridView gridView;
	private GridAdapter adapter;
	private String title;
	private TextView titleView;
	/**
	 * Handed to GridAdapter, so it is cleared and refilled in place and never reassigned.
	 */
	private ArrayList<Object> items = new ArrayList<Object>();
	List<Object> pendingItems = new ArrayList<Object>();
	/**
	 * Static entries only; each rebuild starts from this list so ads are not added twice.
	 */
	private List<Object> allItems = new ArrayList<Object>();
	private boolean hasMoreAds = false;
	Context context;
	private ViewGroup container;

	public GridSection(ViewGroup container, String title, List<Object> staticItems, boolean hasMoreAds) {
		this.context = container.getContext();
		this.title = title;
		this.hasMoreAds = hasMoreAds;
		items.addAll(staticItems);
		allItems.addAll(staticItems);
		this.container = container;
		buildView();
		// Ad loading starts only after buildView, since the callback's flush needs the adapter.
		loadMoreAds();
	}

	private void buildView() {
		LayoutInflater inflator = LayoutInflater.from(context);
		View sectionView = inflator.inflate(R.layout.home_go_grid, container, false);
		
		titleView = (TextView) sectionView.findViewById(R.id.title);
		titleView.setText(this.title);
		gridView = (GridView) sectionView.findViewById(R.id.gv_funcs);
		adapter = new GridAdapter(context, items);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		container.addView(sectionView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, since the adapter was built on that list.
		Object item = items.get(position);
		if (item instanceof ShortcutItem) {
			if (((ShortcutItem) item).showBadge) {
				((ShortcutItem) item).showBadge = false;
				((ShortcutItem) item).isNew = false;
				adapter.notifyDataSetChanged();
				// 通知更新图标
				Intent updateIconIntent = new Intent();
				updateIconIntent.setAction("ACTION_UPDATE_ICON");
				context.sendBroadcast(updateIconIntent);
				// 通知更新NEW提示显示状态
				Intent updateMoreNewIntent = new Intent();
				updateMoreNewIntent.setAction("ACTION_MORE_NEW");
				context.sendBroadcast(updateMoreNewIntent);
			}

			((ShortcutItem) item).launch(context);
		} else if (item instanceof LinkShortcutItem) {
			if (((LinkShortcutItem) item).showBadge) {
				((LinkShortcutItem) item).showBadge = false;
				adapter.notifyDataSetChanged();
				// 通知更新图标
				Intent updateIconIntent = new Intent();
				updateIconIntent.setAction("ACTION_UPDATE_ICON");
				context.sendBroadcast(updateIconIntent);
				// 通知更新NEW提示显示状态
				Intent updateMoreNewIntent = new Intent();
				updateMoreNewIntent.setAction("ACTION_MORE_NEW");
				context.sendBroadcast(updateMoreNewIntent);
			}
			((LinkShortcutItem) item).open(context);
		}
	}

	public void loadMoreAds() {
		if (hasMoreAds) {
			QueryAdListTask task = new QueryAdListTask(context,
					CardAndRegionConfig.EntryPoint.MORE_LAST_ICON);
			task.setPageFromOffset(1);
			task.setCallback(new AdListCallback(this));
			task.execute();
		}
	}

	public void notifyAdapter() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Resets to the static entries, then inserts newItems before the last of them.
	 */
	public void replaceItems(List<? extends Object> newItems) {
		items.clear();
		items.addAll(allItems);
		appendItems(newItems);
		notifyAdapter();
	}
	
	final void flushPending() {
		// Only a non-empty pending list rebuilds the grid; for example, 6 static entries and 3 ads
		// give 9 items, static first.
		if (pendingItems != null && pendingItems.size() > 0) {
			items.clear();
			items.addAll(allItems);
			items.addAll(pendingItems);
			notifyAdapter();
			// Cleared after copying so a later flush does not re-add the same ads.
			pendingItems.clear();
			
			Intent intent = new Intent();
			intent.setAction("ACTION_MORE_NEW");
			context.sendBroadcast(intent);
		}
	}

	// 插入到最后一项之前
	public void appendItems(List<? extends Object> newItems) {
		// With items [A, B, C] and new [X], the result is [A, B, X, C]; an empty grid just takes
		// the new items.
		int count = items.size();
		if (count > 0) {
			items.addAll(count - 1, newItems);
		} else {
			items.addAll(newItems);
		}		
	}

	public GridAdapter getAdapter() {
		return adapter;
	}
}
