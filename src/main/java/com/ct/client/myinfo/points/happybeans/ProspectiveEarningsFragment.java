/*
 * Shows a paged list of income items filtered by transaction status. loadEarnings records the
 * filter and page and starts an HdIncomeTask, and ProspectiveEarningsCallback fills items, toggles
 * the empty view and notifies the adapter. ProspectiveRefreshListener and its handler raise
 * pageNum on load-more and call loadEarnings again with the stored filter.
 */
package com.ct.client.myinfo.points.happybeans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.MyHdIncomeItem;
import com.ct.client.communication.task.HdIncomeTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.widget.pullToRefresh.PullToRefreshLayout;
import com.ct.client.widget.pullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ProspectiveEarningsFragment extends BaseFragment {
	private PullableListView listView;
	PullToRefreshLayout refreshLayout;
	IncomeItemAdapter adapter;
	EmptyView emptyView;

	/**
	 * Handed to the adapter and filled by the callback, so it is changed in place and never
	 * reassigned.
	 */
	List<MyHdIncomeItem> items = new ArrayList<MyHdIncomeItem>();

	/**
	 * Set true by the load handler; the callback closes the refresh footer only while it is set.
	 */
	boolean refreshing = false;

	/**
	 * Kept so that load-more repeats the current filter.
	 */
	CardAndRegionConfig.TransactionStatus filterStatus = CardAndRegionConfig.TransactionStatus.ALL;

	/**
	 * Counts from 1. Page 1 results replace items, and higher pages append to them.
	 */
	int pageNum = 1;

	private ResultCallback callback = new ProspectiveEarningsCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_prospective_earnings,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		emptyView = (EmptyView)view.findViewById(R.id.emptyInfo);
		emptyView.setDescLine1("亲，这里空空的~");
		emptyView.setDescLine2("只要努力赚翻豆，就能收获充值卡呢！");
		emptyView.setVisibility(View.GONE);
		
		refreshLayout = (PullToRefreshLayout)view.findViewById(R.id.pe_pulltotefresh);
		refreshLayout.setOnRefreshListener(new ProspectiveRefreshListener(this));
		
		adapter = new IncomeItemAdapter(getActivity(), items);

		listView = (PullableListView) view.findViewById(R.id.lv_prospective_earnings_list);
		listView.setAdapter(adapter);

		// The first load always asks for every status, page 1.
		loadEarnings(CardAndRegionConfig.TransactionStatus.ALL, 1);
	}

	public void loadEarnings(CardAndRegionConfig.TransactionStatus status, int pagenum) {
		filterStatus = status;
		// pageNum is overwritten, so a filter change passes 1 to restart paging.
		pageNum = pagenum;

		HdIncomeTask task = new HdIncomeTask(getActivity());
		task.setPageNo(pageNum);
		
		// ALL, PREPARE and FAIL send time type 1 and SUCCESS sends 2; any other status sends none.
		if (filterStatus == CardAndRegionConfig.TransactionStatus.ALL ||
		filterStatus == CardAndRegionConfig.TransactionStatus.PREPARE ||
		filterStatus == CardAndRegionConfig.TransactionStatus.FAIL) {
			task.setTimeType("1");
		} 
		if (filterStatus == CardAndRegionConfig.TransactionStatus.SUCCESS) {
			task.setTimeType("2");
		}
		
		task.setStatus(status);
		task.setCallback(callback);
		task.setShowLoading(true);
		task.start();
	}
}
