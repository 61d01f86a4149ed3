/*
 * Shows a pull-down list of applications that loads more rows on scroll. loadMoreApps runs
 * QueryAppListTask for the APPLICATION category, and its results go to AppListCallback. addApps
 * appends one row per app with a default image and starts an icon download keyed by that row's
 * index. onBitmapLoaded swaps in the icon and refreshes the adapter.
 */
package com.ct.client;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.SimpleAdapter;

import com.ct.client.common.MyActivity;
import com.ct.client.communication.BitmapCallback;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.ImageDownloader;
import com.ct.client.communication.response.model.AppItem;
import com.ct.client.communication.task.QueryAppListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 天翼应用列表页。
 */

public class TianyiAppActivity extends MyActivity implements BitmapCallback {

	// 列表控件
	PullDownView appListView;
	/**
	 * ImageViewBinder is set on it because the IMAGE key holds a Bitmap, which SimpleAdapter
	 * cannot bind to an ImageView by itself.
	 */
	SimpleAdapter appAdapter;

	/**
	 * Backing list shared with the adapter; a row's position is also its icon-download key.
	 */
	private List<Map<String, Object>> appItems = new ArrayList<Map<String, Object>>();

	int totalCount = 0;

	private ResultCallback loadListener = new AppListCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tianyi_app);

		initViews();
		// Turns refresh on again after setupListView, called from initViews, turned it off.
		appListView.setRefreshEnabled(true);
		appListView.reset();
	}

	private void initViews() {
		appListView = (PullDownView) findViewById(R.id.lv_tianyi_app_list);
		appAdapter = new SimpleAdapter(activity, appItems, R.layout.item_listview_tianyi_app
				, new String[] { "IMAGE", "APPNAME", "APPINTRO" }, 
				new int[] { R.id.iv_tianyi_app_img, R.id.tv_tianyi_app_title, R.id.tv_tianyi_app_info });
		ImageViewBinder idb = new ImageViewBinder(this);
		appAdapter.setViewBinder(idb);
		setupListView();
	}

	private void setupListView() {
		appListView.getListView().setAdapter(appAdapter);
		appListView.setRefreshEnabled(false);
		appListView.setAutoLoadMore(true, 0);
		appListView.setOnPullDownListener(new AppListPullDownListener(this));
	}

	final void loadMoreApps() {
		QueryAppListTask task = new QueryAppListTask(activity, CardAndRegionConfig.AppCategory.APPLICATION);
		// Passes the number of rows already loaded, for example 20 after twenty rows.
		task.setPage(appItems.size());
		task.setResultListener(loadListener);
		task.execute();
	}

	final boolean hasMoreApps() {
		return appItems.size() >= totalCount;
	}

	void addApps(List<AppItem> apps) {
		for (AppItem app : apps) {
			Map<String, Object> appMap = new HashMap<String, Object>();
			appMap.put("IMAGE", BitmapFactory.decodeResource(getResources(), R.drawable.img_default));
			appMap.put("APPNAME", app.getAppName());
			appMap.put("APPINTRO", app.getAppIntro());
			appItems.add(appMap);
			ImageDownloader dl = new ImageDownloader();
			// size()-1 right after the add is this row's index, so the icon returns to the same
			// row.
			dl.download(app.getIconUrl(), this, appItems.size()-1);
		}
	}

	/**
	 * A failed download leaves the default image in place.
	 */
	@Override
	public void onFailure(String error) {}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int param) {
		// A null bitmap or an index past the list end is ignored.
		if (bitmap != null && param < appItems.size()) {
			Map<String, Object> item = appItems.get(param);
			item.put("IMAGE", bitmap);
			appAdapter.notifyDataSetChanged();
		}
	}

}
