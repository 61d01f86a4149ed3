/*
 * Lists every favorite icon item collected from the shared storage in a title-less list, through
 * an adapter that is given a refresh handler.
 */
package com.ct.client;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ListView;

import com.ct.client.adapter.FavoriteIconAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.model.FavoriteManager;
import com.ct.client.model.IconItem;

import java.util.ArrayList;
import java.util.List;

public class FaviroteIconActivity extends MyActivity {

	private FavoriteManager favoriteStore;
	private ListView iconListView;
	private List<IconItem> favoriteItems;
	FavoriteIconAdapter iconAdapter;
	private Handler refreshHandler = new FavoriteIconActivityHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_favorite_icon);
		favoriteStore = MyApplication.storage;
		favoriteItems = new ArrayList<IconItem>();
		favoriteStore.collectItems(favoriteItems);
		iconListView = (ListView) findViewById(R.id.lv_icon_list);
		// The adapter is given the same list instance that collectItems filled.
		iconAdapter = new FavoriteIconAdapter(activity, favoriteItems, refreshHandler);
		iconListView.setAdapter(iconAdapter);
	}

}
