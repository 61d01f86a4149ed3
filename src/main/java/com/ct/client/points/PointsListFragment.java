/*
 * Shows a pull-down list of point items that grows one page at a time. Creating the view builds
 * the adapter over pointList, wires up the list and sends the first request. Each load-more event
 * from PointsListRefreshListener calls loadData again. PointsListCallback then writes totalCount,
 * appends to pointList and closes the loading state.
 */
package com.ct.client.points;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ct.client.R;
import com.ct.client.adapter.RedeemAdapter;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class PointsListFragment extends Fragment {
	private View rootView;

	PullDownView listView;
	RedeemAdapter adapter;
	List<PointInfo2> pointList = new ArrayList<PointInfo2>();
	int totalCount = 0;

	private static PointsListFragment instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.pulldownview, container, false);
		// The adapter must exist before initView runs, because initView attaches it and the load
		// callback refreshes it.
		adapter = new RedeemAdapter(getActivity(), pointList);
		initView();
		return rootView;
	}

	private void initView() {
		listView = (PullDownView) rootView.findViewById(R.id.lv_myorder_list);
		listView.getListView().setAdapter(adapter);
		listView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
		listView.setRefreshEnabled(false);
		listView.setAutoLoadMore(true, 0);
		listView.setOnPullDownListener(new PointsListRefreshListener(this));
		loadData();
	}

	final void loadData() {
		ProdListTask task = new ProdListTask(getActivity());
		// The current list size is used as the start position, so after 20 items are loaded the
		// next request starts at 20.
		task.setPageFromPosition(pointList.size());
		task.setCallback(queryCallback);
		task.setSort("4");
		task.execute();
	}

	final boolean hasMoreData(List<PointInfo2> recordList, int totalCount) {
		return recordList.size() >= totalCount;
	}

	final void appendData(List<PointInfo2> infoList) {
		if (infoList != null && infoList.size() > 0) {
			pointList.addAll(infoList);
		}
	}

	/**
	 * This is a field initializer, so it is set when the fragment is constructed and is ready
	 * before onCreateView calls loadData.
	 */
	private ResultCallback queryCallback = new PointsListCallback(this);
}
