/*
 * Lists points-exchange items within a points range taken from the intent. The range label is
 * parsed into a minimum and maximum. Items are then loaded page by page into the list behind the
 * adapter, with further pages fetched automatically through a pull-down listener.
 */
package com.ct.client.points;

import android.os.Bundle;

import com.ct.client.R;
import com.ct.client.adapter.RedeemAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.PointInfo2;
import com.ct.client.communication.task.ProdListTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑购列表页面，按积分段区间查询商品
 */
public class PointListActivity extends MyActivity {

	PullDownView pullDownView; // 下拉刷新控件
	RedeemAdapter adapter;
	private String point; // 积分段名称
	private String minPoints; // 最小值
	private String maxPoints; // 最大值
	List<PointInfo2> pointList = new ArrayList<PointInfo2>();
	int pageIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_list);
		point = getIntent().getStringExtra("point");
		// After the label text is stripped, "100-500" gives min 100 and max 500, and "5000以上"
		// gives min 5000 with max 10000000; any other shape closes the screen before views are set
		// up.
		point = point.replace("积分段", "");
		if (point.contains("-")) {
			String[] points = point.split("-");
			minPoints = points[0];
			maxPoints = points[1];
		} else if (point.contains("以上")) {
			point = point.replace("以上", "");
			minPoints = point;
			maxPoints = "10000000";

		} else {
			showShortToast("未支持的积分区间类型");
			finish();
			return;
		}
		adapter = new RedeemAdapter(this, pointList);
		initView();
	}

	private void initView() {
		pullDownView = (PullDownView) findViewById(R.id.lv_myorder_list);
		pullDownView.getListView().setAdapter(adapter);
		pullDownView.getListView().setDivider(getResources().getDrawable(R.drawable.line_hor));
		pullDownView.setRefreshEnabled(false);
		pullDownView.setAutoLoadMore(true, 0);
		pullDownView.setOnPullDownListener(new PointListRefreshListener(this));
		loadPoints();
	}

	final void loadPoints() {
		ProdListTask task = new ProdListTask(this);
		task.setMinPrice(minPoints);
		task.setMaxPrice(maxPoints);
		// The next page starts at the count of items already loaded, so each load continues after
		// the last.
		task.setPageFromPosition(pointList.size());
		task.setCallback(loadCallback);
		task.execute();
	}

	final boolean hasMore(List<PointInfo2> data, int pageSize) {
		// A full page means more may follow: with page size 10, 10 items returns true and 7
		// returns false.
		return data.size() >= pageSize;
	}

	final void appendPoints(List<PointInfo2> data) {
		if (data != null && data.size() > 0) {
			pointList.addAll(data);
		}
	}

	private ResultCallback loadCallback = new PointListCallback(this);
}
