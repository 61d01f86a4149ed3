/*
 * Lists the user's value-added offers with a fee total and a billing start date. After a login
 * check it builds the views, starts a QueryProductInfoTask whose result goes to
 * ProductInfoCallback, and hides all content views until a result picks one through showPage. Rows
 * are drawn by ProductOfferAdapter, which also gets a DeleteItemHandler bound to this activity.
 * Taps on the refresh panel go to QueryClickListener, and goOrderMoreProduct opens
 * ProductOfferAddActivity.
 */
package com.ct.client.productoffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.DateUtil;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.ResultInfo;
import com.ct.client.communication.task.QueryProductInfoTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值业务查询
 */
public class ProductOfferQueryActivity extends MyActivity {
	private ListView listView;
	private TextView emptyView;
	private RelativeLayout refreshLayout;
	Context context = this;
	TextView numView;
	private TextView timeView;
	ProductOfferAdapter adapter;
	List<ResultInfo> resultList = new ArrayList<ResultInfo>();
	float totalFee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_query);
		if (!checkLogin()) {
			finish();
			return;
		}
		initView();
		loadData();
		// This runs after loadData, so every view stays hidden while the request is in flight,
		// since -1 matches no index.
		showPage(-1);
	}

	private void initView() {
		emptyView = (TextView) findViewById(R.id.tv_content_nothing);
		listView = (ListView) findViewById(R.id.lv_productlist);
		numView = (TextView) findViewById(R.id.query_num);
		numView.setText("0.00\u5143");
		timeView = (TextView) findViewById(R.id.query_time);
		timeView.setText("\u8ba1\u8d39\u8d77\u59cb\u65e5\u671f\uff1a"
				+ DateUtil.getMonthDayKey());
		adapter = new ProductOfferAdapter(context, resultList, handler);
		listView.setAdapter(adapter);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		TextView refreshTab = (TextView) refreshLayout.findViewById(R.id.tv_content_nothing);
		refreshTab.setText("\u7f51\u7edc\u4e0d\u7ed9\u529b\u554a\uff0c\u70b9\u51fb\u5237\u65b0\u518d\u8bd5\u4e00\u6b21\u5427");
		refreshLayout.setOnClickListener(new QueryClickListener(this));
	}

	final void showPage(int viewId) {
		View views[] = { emptyView, listView, refreshLayout };
		for (int i = 0; i < views.length; i++) {
			if (viewId == i) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadData() {
		// totalFee starts from zero on every load, including reloads from the refresh panel.
		totalFee = 0.00F;
		QueryProductInfoTask task = new QueryProductInfoTask(this);
		task.setShowLoading(true);
		task.setCallback(new ProductInfoCallback(this));
		task.execute();
	}

	public void goOrderMoreProduct(View v) {
		Intent intent = new Intent(context, ProductOfferAddActivity.class);
		startActivity(intent);
	}

	/**
	 * This is a field initializer, so the handler exists before onCreate runs initView and passes
	 * it to the adapter.
	 */
	private Handler handler = new DeleteItemHandler(this);

}
