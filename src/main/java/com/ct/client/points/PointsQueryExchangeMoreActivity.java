/*
 * Lists products that can be exchanged for at most the points in the "max_points" extra, using a
 * PullDownView that loads more automatically. Each request asks ProdListTask for rows starting at
 * the current list size, so each page continues where the last one ended. Results go to
 * PointsExchangeMoreCallback. addPointInfos and hasReachedTotal are the helpers for appending rows
 * and comparing against totalCount.
 */
package com.ct.client.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.RedeemAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

public class PointsQueryExchangeMoreActivity extends MyActivity implements View.OnClickListener {

	PullDownView pullDownView;
	RedeemAdapter resultAdapter;

	// 列表数据
	List<PointInfo2> pointInfos = new ArrayList<PointInfo2>();
	// 总条数，用以判断本地数据是否已达服务器端全部数据
	int totalCount = 0;
	// 产品列表查询回调
	private ResultCallback queryCallback = new PointsExchangeMoreCallback(this);
	// 最大积分
	private String maxPoints;
	private TextView pointsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_points_exchange_more);

		// The value is null if the caller left out the extra. It is both displayed and sent as the
		// price limit.
		maxPoints = getIntent().getStringExtra("max_points");

		// 初始化列表
		resultAdapter = new RedeemAdapter(activity, pointInfos);

		initViews();
	}

	private void initViews() {

		pullDownView = (PullDownView) findViewById(R.id.lv_myexchange_list);
		pointsText = (TextView) findViewById(R.id.tv_points_content);

		pointsText.setText(maxPoints);

		// 产品列表
		pullDownView.getListView().setAdapter(resultAdapter);
		pullDownView.getListView().setDivider(
				getResources().getDrawable(R.drawable.line_hor));
		pullDownView.setRefreshEnabled(false);
		pullDownView.setAutoLoadMore(true, 0);

		pullDownView
				.setOnPullDownListener(new PointsExchangeMoreRefreshListener(this));

		// The first page is requested right away, starting at row 0 because the list is still
		// empty.
		loadData();
	}

	final void loadData() {
		// 加载产品列表
		ProdListTask prodListTask = new ProdListTask(activity);
		// The offset is the number of rows already held: after 20 rows, the next request starts at
		// position 20.
		int rowNum = pointInfos.size();
		prodListTask.setPageFromPosition(rowNum);
		prodListTask.setMaxPrice(maxPoints);
		prodListTask.setCallback(queryCallback);
		prodListTask.execute();
	}

	/**
	 * 判断本地记录数是否已达到总条数
	 * 
	 * @param results
	 * @param totalCount
	 * @return true 如果已达到总条数
	 */
	final boolean hasReachedTotal(List<PointInfo2> results, int totalCount) {
		// True once the local count reaches or passes the total. With a totalCount of 0 it is true
		// even for an empty list.
		return results.size() >= totalCount;
	}

	/**
	 * 追加记录集
	 * 
	 * @param results
	 */
	final void addPointInfos(List<PointInfo2> results) {
		// A null or empty page is ignored, so the list is left unchanged.
		if (results != null && results.size() > 0) {
			pointInfos.addAll(results);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_click_refresh:
			// Without a network, this toasts and returns. With a network it only breaks and starts
			// no reload.
			if (!Toolkits.isNetworkAvailable(activity)) {
				showShortToast(getText(R.string.error_network).toString());
				return;
			}

			break;
		case R.id.btn_points_record: {
			startActivity(new Intent(activity, PointsRecordActivity.class));
			break;
		}
		default:
			break;
		}
	}

}
