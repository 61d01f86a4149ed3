/*
 * Lists names from a search result passed in the "BaseResult" extra, choosing how to read that
 * result from the "Title" extra. For one title the extra is read as a BranchResult and each
 * BranchItem name is collected. For the other it is read as a WifiResult and each HotspotInfo name
 * is collected. The ListView then gets a BranchAdapter and a BranchItemClickListener, both built
 * with this activity.
 */
package com.ct.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.data.model.BaseResult;
import com.ct.client.data.model.BranchItem;
import com.ct.client.data.model.BranchResult;
import com.ct.client.data.model.HotspotInfo;
import com.ct.client.data.model.WifiResult;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

import java.util.ArrayList;

public class NodeInfoActivity extends BaseActivity {

	private ListView listView;

	BranchResult branchResult;

	WifiResult wifiResult;

	String title;

	/**
	 * Filled once in onCreate. It stays empty for any other title, or when the result's items list
	 * is null.
	 */
	ArrayList names = new ArrayList();

	public static void start(Activity from, BaseResult result, String title) { // 方法简单直接跳转
		Intent i = new Intent(from, NodeInfoActivity.class);
		i.putExtra("BaseResult", result);
		i.putExtra("Title", title);
		from.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.youhui);

		setPage(R.layout.youhui, PageId.NodeInfoActivity);

		title = getIntent().getStringExtra("Title");
		TopLayout top_layout = (TopLayout) this.findViewById(R.id.top_layout);
		top_layout.setTitle(title);

		listView = (ListView) this.findViewById(R.id.list);
		// The exact title string selects the result type. A caller's title that matches neither
		// value leaves names empty.
		if (title.equals("营业厅位置查询")) {

			branchResult = (BranchResult) getIntent().getSerializableExtra(
					"BaseResult");
			ArrayList items = branchResult.items;
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					BranchItem hi = (BranchItem) items.get(i);
					names.add(hi.name);
				}
			}
		} else if (title.equals("WIFI热点查询")) {
			wifiResult = (WifiResult) getIntent().getSerializableExtra(
					"BaseResult");
			ArrayList items = wifiResult.items;
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					HotspotInfo hi = (HotspotInfo) items.get(i);
					names.add(hi.name);
				}
			}
		}

		// Set after names is filled, so the adapter is created once the list is complete.
		listView.setAdapter(new BranchAdapter(this));
		listView.setOnItemClickListener(new BranchItemClickListener(this));

	}

}
