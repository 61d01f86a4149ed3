/*
 * Lists records from a BusinessHistoryTask in a PullDownView. onCreate closes the screen when
 * checkLogin fails. Otherwise it builds the list, attaches the refresh and item-click listeners,
 * and fetches the page held in page. The listener and callback objects are each handed this
 * activity.
 */
package com.ct.client.call;

import android.os.Bundle;
import android.widget.AdapterView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.BusinessHistoryTask;
import com.ct.client.more.call.RemindAdapter;
import com.ct.client.widget.PullDownView;

public class CallRemindActivity extends MyActivity {

	PullDownView pullDownView;
	RemindAdapter adapter;

	/**
	 * With minCount at 0, hasEnoughItems is true from the start: an empty adapter gives 0 >= 0.
	 */
	int minCount = 0;
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!checkLogin()){
			finish();
		} else{
			setContentView(R.layout.activity_call_remind);
			initViews();
			initListeners();
			loadData();
		}
	}

	/**
	 * Requests the page number currently stored in page, with a loading indicator shown.
	 */
	final void loadData(){
		BusinessHistoryTask task = new BusinessHistoryTask(activity);
		task.setPageByOffset(page);
		task.setShowLoading(true);
		task.setCallback(new RemindQueryCallback(this));
		task.execute();
	}
	
	final boolean hasEnoughItems(){
		return adapter.getCount() >= minCount;
	}
	
	private void initListeners(){
		pullDownView.setOnPullDownListener(createRefreshListener());
		pullDownView.getListView().setOnItemClickListener(createItemClickListener());
	}

	private void initViews() {
		pullDownView = (PullDownView) findViewById(R.id.call_remind_listview);
		adapter = new RemindAdapter();
		pullDownView.getListView().setAdapter(adapter);
		// Pull-to-refresh is switched off, so new pages come only through automatic load-more.
		pullDownView.setRefreshEnabled(false);

		pullDownView.setAutoLoadMore(true, 0);
		pullDownView.startRefresh();
	}
	
	private PullDownView.PullDownListener createRefreshListener(){
		return new RemindRefreshListener(this);
	}
	
	private AdapterView.OnItemClickListener createItemClickListener(){
		return new RemindItemClickListener(this);
	}
}
