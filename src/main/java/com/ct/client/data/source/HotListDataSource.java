package com.ct.client.data.source;

import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.request.QueryAppListRequest;
import com.ct.client.communication.response.QueryAppListResponse;
import com.ct.client.communication.response.model.AppItem;
import com.ct.client.data.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app list of the first client version, paged, read from the server's app list
 * ("queryapplist"). Pages are appended to items; call load from a background thread.
 */
public class HotListDataSource {
	public final ArrayList<AppInfo> items = new ArrayList<AppInfo>();
	public int totalCount;
	/** The server's message of the last failed load. */
	public String error;
	private final CardAndRegionConfig.AppCategory category;

	public HotListDataSource(CardAndRegionConfig.AppCategory category) {
		this.category = category;
	}

	public boolean hasMore() {
		return items.size() < totalCount;
	}

	/** Loads one page and appends it; returns the new apps, or null when the load failed. */
	public List<AppInfo> load(int page, int pageSize) {
		QueryAppListRequest request = new QueryAppListRequest();
		request.setAppType(category);
		request.setIndex(String.valueOf(page));
		request.setPageSize(String.valueOf(pageSize));
		QueryAppListResponse response = request.getResponse();
		if (!response.isSuccess()) {
			error = response.getResultDesc();
			return null;
		}
		totalCount = response.getTotalCount();
		List<AppInfo> result = new ArrayList<AppInfo>();
		for (AppItem item : response.getAppItems()) {
			AppInfo app = new AppInfo();
			app.name = item.appName;
			app.title = item.appIntro;
			app.version = item.version;
			app.description = item.detail;
			app.rating = item.rating;
			app.iconUrl = item.iconUrl;
			app.downloadUrl = item.appLink;
			result.add(app);
		}
		items.addAll(result);
		return result;
	}
}
