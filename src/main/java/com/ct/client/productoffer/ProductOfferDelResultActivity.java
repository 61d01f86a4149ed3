/*
 * Shows the outcome of cancelling a value-added business, read from the "result", "name" and
 * "phone" extras, followed by the main service menu. A result of "success" shows the success panel
 * with a message naming the phone and the business; anything else shows the failure text. Tapping
 * a menu row launches the matching item from the same mainItems list that the adapter shows.
 */
package com.ct.client.productoffer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.ServiceListAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.recharge.MenuConfig;

public class ProductOfferDelResultActivity extends MyActivity implements
		AdapterView.OnItemClickListener {
	private TextView failView;
	private TextView businessNameView;
	private LinearLayout successLayout;
	private String result;
	private String name;
	private String phone;
	private MenuConfig model;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_result);
		// The model is built before initView, because initView needs its mainItems for the
		// adapter.
		model = new MenuConfig(this);
		result = getIntent().getStringExtra("result");
		name = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		initView();
	}

	/**
	 * 初始化
	 */
	private void initView() {
		failView = (TextView) findViewById(R.id.tv_fail);
		successLayout = (LinearLayout) findViewById(R.id.ll_success);
		// The literal is compared first, so a missing "result" extra falls into the failure branch
		// instead of throwing.
		if ("success".equals(result)) {
			failView.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			businessNameView = (TextView) findViewById(R.id.tv_business_name);
			businessNameView.setText("\u5df2\u6210\u529f\u9000\u8ba2\u624b\u673a\u53f7"
					+ phone + "\u4e2d\u7684<" + name
					+ ">\u4e1a\u52a1\u3002\u6b21\u6708\u8d77\u8be5\u4e1a\u52a1\u5c06\u4e0d\u518d\u8ba1\u8d39\u3002");
		} else {
			failView.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
		}
		listView = (ListView) findViewById(R.id.lv_addservices_list);
		ServiceListAdapter adapter = new ServiceListAdapter(activity, model.mainItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 跳页响应
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		model.mainItems.get(position).launch(activity);

	}
}
