/*
 * Fetches one page of ad items for a fixed entry point and reports to one optional listener.
 * loadAds starts a QueryAdListTask wired to two callback objects that call back into this loader.
 * The status callback passes any non-null response to onAdResponse. The result callback reports
 * onAdSuccess or onAdFailure and, on success, sorts the items by order before onAdItemsSorted.
 */
package com.ct.client.common;

import android.content.Context;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;

import java.util.Collections;
import java.util.List;

public class AdListLoader {
	private Context context;
	private AdListListener listener;

	private CardAndRegionConfig.EntryPoint request;

	public AdListLoader(Context context, CardAndRegionConfig.EntryPoint request,
			AdListListener listener) {
		this.context = context;
		this.request = request;
		this.listener = listener;
	}

	public void loadAds(int pageOffset) {
		// Offset 0 is sent as page 1; every other value, negative included, goes to the task
		// unchanged.
		if (pageOffset == 0) {
			pageOffset = 1;
		}
		QueryAdListTask adListTask = new QueryAdListTask(context, request);
		adListTask.setPageFromOffset(pageOffset);
		adListTask.setStatusListener(new AdLoadCallback(this));
		adListTask.setCallback(new AdResponseCallback(this));
		adListTask.start();
	}

	void notifyAdSuccess(QueryAdListResponse response) {
		if (listener != null) {
			listener.onAdResponse(response);
		}
	}

	void processAdResponse(QueryAdListResponse response) {
		// Items are sorted and reported only when total count is positive and the list is non-null
		// and non-empty; otherwise onAdItemsSorted is never called.
		if (response.getTotalCount() > 0 && response.getAdItems() != null
				&& response.getAdItems().size() != 0) {
			List<AdItem> adItems = response.getAdItems();
			sortAdItems(adItems);
			notifyAdItems(adItems);
		}
	}

	private List<AdItem> sortAdItems(List<AdItem> ads) {
		Collections.sort(ads, new AdItemOrderComparator(this));
		return ads;
	}

	final void notifyAdResponseSuccess(QueryAdListResponse response) {
		if (listener != null) {
			listener.onAdSuccess(response);
		}
	}

	final void notifyAdResponseFailure(QueryAdListResponse response) {
		if (listener != null) {
			listener.onAdFailure(response);
		}
	}

	private void notifyAdItems(List<AdItem> adItems) {
		if (listener != null) {
			listener.onAdItemsSorted(adItems);
		}
	}

	public interface AdListListener {
		public void onAdResponse(QueryAdListResponse response);

		public void onAdItemsSorted(List<AdItem> ads);

		public void onAdSuccess(QueryAdListResponse response);

		public void onAdFailure(QueryAdListResponse response);
	}
}
