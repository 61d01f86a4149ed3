/*
 * Lists the value-added products currently subscribed and lets the user unsubscribe from them.
 * onCreate checks login and wires ProductOfferQueryAdapter to the shared items list and a
 * RemoveItemHandler. It then starts a QueryProductInfoTask with QueryResponseCallback and hides
 * all three panels. The refresh panel retries through QueryClickListener, and goOrderMoreProduct
 * opens ProductOfferAddActivity.
 */
package com.ct.client.selfservice.productoffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.DateUtil;
import com.ct.client.communication.task.QueryProductInfoTask;
import com.ct.client.communication.response.model.ResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值业务退订
 * 
 */
public class ProductOfferQueryActivity extends MyActivity {

	private ListView listView;
	private TextView emptyView;
	TextView queryNumText;
	private TextView timeText;
	private RelativeLayout refreshLayout;

	ProductOfferQueryAdapter adapter;
	/**
	 * total is reset to zero at the start of every loadData, while queryNumText starts at "0.00元".
	 */
	float total;
	Context context = this;

	List<ResultInfo> items = new ArrayList<ResultInfo>();
	/**
	 * The handler gets this activity at construction, and the adapter receives the same handler,
	 * so unsubscribe success messages reach the screen.
	 */
	private Handler handler = new RemoveItemHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_query);
		if (!checkLogin()) {
			finish();
			return;
		}
		initViews();
		loadData();
		// -1 matches no index in showView, so all three panels stay hidden while the query is
		// pending.
		showView(-1);
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.tv_content_nothing);

		listView = (ListView) findViewById(R.id.lv_productlist);
		
		queryNumText = (TextView) findViewById(R.id.query_num);
		queryNumText.setText("0.00元");
		
		timeText = (TextView) findViewById(R.id.query_time);
		timeText.setText("计费起始日期：" + DateUtil.getBillingStartDate());
		
		adapter = new ProductOfferQueryAdapter(context, items, handler);
		listView.setAdapter(adapter);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		
		// The lookup is scoped to refreshLayout, so it finds the panel's own tv_content_nothing
		// view rather than emptyView.
		TextView view = (TextView) refreshLayout
				.findViewById(R.id.tv_content_nothing);
		view.setText("网络不给力啊，点击刷新再试一次吧");
		
		refreshLayout.setOnClickListener(new QueryClickListener(this));
	}

	void showView(int code) {
		// Indices map to panels: 0 is the empty view, 1 is the list, 2 is the refresh panel; any
		// other code hides all three.
		View[] items = { emptyView, listView, refreshLayout };
		for (int i = 0; i < items.length; i++) {
			if (code == i) {
				items[i].setVisibility(View.VISIBLE);
			} else {
				items[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadData() {
		total = 0;
		QueryProductInfoTask task = new QueryProductInfoTask(this);
		task.setShowLoading(true);
		task.setCallback(new QueryResponseCallback(this));
		task.start();
	}
	
	/**
	 * Its public, single-View signature matches what an android:onClick layout attribute requires.
	 */
	public void goOrderMoreProduct(View view) {
		Intent intent = new Intent(context, ProductOfferAddActivity.class);
		startActivity(intent);
	}

}
