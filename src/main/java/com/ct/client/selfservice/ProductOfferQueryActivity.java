/*
 * Lists the user's product queries with a total amount and the billing start date, and links to
 * the offer-adding screen. After a login check, the views and adapter are set up and a query task
 * is started with a progress dialog. All content views stay hidden until a result arrives. The
 * queries list backs the adapter, which is also given a handler, and totalAmount is reset to zero
 * at the start of every load.
 */
package com.ct.client.selfservice;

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
import com.ct.client.communication.task.QryProductTask;
import com.ct.client.selfservice.productoffer.ProductOfferQueryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductOfferQueryActivity extends MyActivity {

	private TextView emptyText;
	TextView totalText;
	private TextView dateText;
	ListView listView;
	private RelativeLayout refreshLayout;
	ProductOfferQueryAdapter adapter;
	
	Context context = this;
	List<ResultInfo> queries = new ArrayList<ResultInfo>();
	float totalAmount;
	
	private Handler handler = new QueryHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_query);
		if (!checkLogin()) {
			finish();
		} else {
			initViews();
			loadData();
			// Index -1 matches no view, so the empty text, list and refresh layout all stay hidden
			// while the task runs.
			showView(-1);
		}
	}
	
	private void initViews() {
		emptyText = (TextView) findViewById(R.id.tv_content_nothing);
		listView = (ListView) findViewById(R.id.lv_productlist);
		totalText = (TextView) findViewById(R.id.query_num);
		// The total shows zero until a result arrives.
		totalText.setText("0.00元");
		dateText = (TextView) findViewById(R.id.query_time);
		dateText.setText("计费起始日期：" + DateUtil.getBillingStartDate());
		adapter = new ProductOfferQueryAdapter(context, queries, handler);
		listView.setAdapter(adapter);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		refreshLayout.setOnClickListener(new QueryRefreshListener(this));
	}
	
	/**
	 * 显示提示效果
	 * @param type
	 */
	void showView(int type) {
		// A type of 0 shows the empty text, 1 the list and 2 the refresh layout; any other value
		// hides all three.
		View[] views = new View[] { emptyText, listView, refreshLayout };
		for (int i = 0; i < views.length; i++) {
			if (type == i) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadData() {
		totalAmount = 0;
		QryProductTask task = new QryProductTask(this);
		task.setShowDialog(true);
		task.setOnTaskFinished(new QueryTaskListener(this));
		task.execute();
	}

	/**
	 * Opens ProductOfferAddActivity with no extras; the View argument is not read.
	 */
	public void goOrderMoreProduct(View view) {
		Intent intent = new Intent(context, ProductOfferAddActivity.class);
		startActivity(intent);
	}
	
}
