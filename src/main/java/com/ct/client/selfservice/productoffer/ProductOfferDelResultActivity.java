/*
 * Shows the outcome of an unsubscribe request started from ProductOfferQueryAdapter, using the
 * "result", "name" and "phone" string extras that UnsubscribeCallback sets. Only "success" shows
 * the success layout with the phone number and business name. Any other value, including a missing
 * extra, shows the failure text. Below that, the main menu is listed through ServiceListAdapter,
 * and tapping a row launches its entry.
 */
package com.ct.client.selfservice.productoffer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.recharge.RechargeMenuConfig;

public class ProductOfferDelResultActivity extends MyActivity implements
		AdapterView.OnItemClickListener {

	private String resultType;
	private String businessName;
	private String phone;
	private RechargeMenuConfig offerData;

	private TextView failText;
	private LinearLayout successLayout;
	private TextView businessNameText;
	private ListView serviceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_result);

		// offerData is built before initViews because the list adapter reads offerData.mainMenu.
		offerData = new RechargeMenuConfig(this);
		resultType = getIntent().getStringExtra("result");
		businessName = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		initViews();
	}

	private void initViews() {
		failText = (TextView) findViewById(R.id.tv_fail);
		successLayout = (LinearLayout) findViewById(R.id.ll_success);
		// Calling equals on the literal means a missing "result" extra falls to the failure branch
		// instead of throwing.
		if ("success".equals(resultType)) {
			failText.setVisibility(View.GONE);
			successLayout.setVisibility(View.VISIBLE);
			// businessNameText is looked up only on success and stays null otherwise.
			businessNameText = (TextView) findViewById(R.id.tv_business_name);
			businessNameText.setText("已成功退订手机号" + phone + "中的" + "<"
					+ businessName + ">业务。次月起该业务将不再计费。");
		} else {
			failText.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
		}
		serviceList = (ListView) findViewById(R.id.lv_addservices_list);
		ServiceListAdapter serviceAdapter = new ServiceListAdapter(activity,
				offerData.mainMenu);
		serviceList.setAdapter(serviceAdapter);
		serviceList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int idx,
			long id) {
		// idx indexes the same mainMenu that was given to the adapter.
		offerData.mainMenu.get(idx).launch(activity);
	}

}
