/*
 * Inflates a titled grid into a container, shows a mixed list of IconItem and TimedLinkItem
 * entries, and launches whichever one is tapped. Construction copies the initial items, builds the
 * views and adapter, then starts QueryAdListTask for the given EntryPoint straight away. Both task
 * callbacks feed onAdResponse, which hands the ad items to the registered AdListListener only when
 * the response reports a positive total. The listener decides what to show and can call setItems.
 * Since loadAds runs inside the constructor, a listener set afterwards only sees responses that
 * arrive after it is set.
 */
package com.ct.client.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.GridItemAdapter;
import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.model.IconItem;
import com.ct.client.model.TimedLinkItem;

import java.util.ArrayList;
import java.util.List;

public class HomeGoGridPanel implements AdapterView.OnItemClickListener {

	public static interface AdListListener {
		void onAdsLoaded(List<AdItem> items);
	}

	private Context context;
	private View rootView;
	private TextView titleView;
	private GridView gridView;
	private String title;

	/**
	 * setItems changes this list in place and then notifies the adapter that was built over it.
	 */
	private ArrayList<Object> items = new ArrayList<Object>();
	private EntryPoint position;

	private GridItemAdapter adapter;
	private AdListListener listener;

	public HomeGoGridPanel(ViewGroup container, String title, List<Object> initialItems, EntryPoint position) {
		this.context = container.getContext();
		this.title = title;
		this.position = position;
		items.addAll(initialItems);
		initViews(container);
		loadAds();
	}

	private void initViews(ViewGroup container) {
		// Inflated with attachToRoot false and added to the container only after the grid is set
		// up.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.home_go_grid, container, false);
		this.titleView = (TextView) this.rootView.findViewById(R.id.title);
		this.titleView.setText(title);
		this.gridView = (GridView) this.rootView.findViewById(R.id.gv_funcs);
		initGrid();
		container.addView(this.rootView);
	}

	private void initGrid() {
		adapter = new GridItemAdapter(context, this.items);
		adapter.setTextColor(context.getResources().getColor(R.color.textColorForGoActivity));

		// A transparent selector hides the default press highlight on grid cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list given to the adapter. Entries of any other type do
		// nothing when tapped.
		Object item = items.get(position);
		if (item instanceof IconItem) {
			IconItem iconItem = (IconItem) item;
			iconItem.launch(context);
			TrackingHelper.trackHomeBtnClick(iconItem.title);
		} else if (item instanceof TimedLinkItem) {
			TimedLinkItem timedLinkItem = (TimedLinkItem) item;
			timedLinkItem.openLink(context);
			TrackingHelper.trackHomeBtnClick(timedLinkItem.title);
		}
	}

	public void loadAds() {
		QueryAdListTask task = new QueryAdListTask(context, this.position);
		task.setStatusListener(new GridAdSuccessCallback(this));
		task.setCallback(new GridAdErrorCallback(this));
		task.execute();
	}

	void onAdResponse(Object data) {
		QueryAdListResponse res = (QueryAdListResponse) data;
		// A null response or a total of zero leaves the grid unchanged and notifies no listener.
		if (res != null) {
			if (res.getTotalCount() > 0) {
				if (listener != null) {
					listener.onAdsLoaded(res.getAdItems());
				}
			}
		}
	}

	public void setTitle(String title) {
		this.title = title;
		this.titleView.setText(title);
	}

	public void setListener(AdListListener listener) {
		this.listener = listener;
	}

	/**
	 * Copies the entries, so a caller such as HomeGoAdListCallback can keep clearing and refilling
	 * its own list.
	 */
	public void setItems(ArrayList<Object> items) {
		this.items.clear();
		this.items.addAll(items);
		adapter.notifyDataSetChanged();
	}
}
