/*
 * Lists the user's business history page by page after a login check. loadHistory requests the
 * page held in page. RemindHistoryCallback advances page, stores totalCount and appends rows.
 * RemindRefreshListener asks for the next page on load-more until isAllLoaded turns true.
 */
package com.ct.client.more.call;

import android.os.Bundle;
import android.widget.AdapterView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.BusinessHistoryTask;
import com.ct.client.widget.PullDownView;

public class CallRemindActivity extends MyActivity {

	PullDownView listView;
	RemindAdapter adapter;
	/**
	 * Set from each successful reply. While it is 0, isAllLoaded is already true.
	 */
	int totalCount = 0;
	/**
	 * Next page to request. It starts at 1 and advances only on a successful reply.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Returns before setContentView, so no views are created when the user is not logged in.
		if (!checkLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_call_remind);
		initViews();
		setupList();
		loadHistory();
	}

	final void loadHistory() {
		BusinessHistoryTask task = new BusinessHistoryTask(activity);
		task.setPageByOffset(page);
		task.setShowLoading(true);
		task.setCallback(new RemindHistoryCallback(this));
		task.start();
	}

	final boolean isAllLoaded() {
		// Example: with totalCount 25, 20 rows give false and 25 rows give true.
		return adapter.getCount() >= totalCount;
	}

	private void setupList() {
		listView.setOnPullDownListener(createRefreshListener());
		listView.getListView().setOnItemClickListener(createItemClickListener());
	}

	private void initViews() {
		listView = (PullDownView) findViewById(R.id.call_remind_listview);
		adapter = new RemindAdapter();
		listView.getListView().setAdapter(adapter);

		// Pull-to-refresh is off; only load-more drives further requests.
		listView.setRefreshEnabled(false);
		listView.setAutoLoadMore(true, 0);
		listView.reset();
	}

	private PullDownView.PullDownListener createRefreshListener() {
		return new RemindRefreshListener(this);
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new RemindItemClickListener(this);
	}
}
