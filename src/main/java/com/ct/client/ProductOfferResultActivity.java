/*
 * Shows the outcome of a product order from the "result", "name" and "phone" intent extras. The
 * success panel, with the business name and phone, appears only when result equals "success";
 * otherwise the failure text is shown. Below either panel, a list of MenuConfig's main items is
 * displayed, and tapping an entry launches it.
 */
package com.ct.client;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.adapter.ServiceListAdapter;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.recharge.MenuConfig;

/**
 * 产品订购结果
 */
public class ProductOfferResultActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private TextView failView;
	private LinearLayout successView;
	private TextView businessNameView,phoneView;
	private String resultStatus,businessName,phone;
	
	private ListView listView;
	private MenuConfig offerData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_result);
		offerData = new MenuConfig(this);
		
		resultStatus = getIntent().getStringExtra("result");
		businessName = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		initViews();
	}
	
	private void initViews() {
		failView = (TextView)findViewById(R.id.tv_fail);
		successView = (LinearLayout)findViewById(R.id.ll_success);
		// Calling equals on the literal means a missing "result" extra takes the failure branch
		// instead of throwing.
		if("success".equals(resultStatus)){
			failView.setVisibility(View.GONE);
			successView.setVisibility(View.VISIBLE);
			// These views are looked up only on success, so on failure businessNameView and
			// phoneView stay null.
			businessNameView = (TextView) findViewById(R.id.tv_business_name);
			businessNameView.setText(businessName + "。");
			
			phoneView = (TextView) findViewById(R.id.tv_phone);
			phoneView.setText(phone);
		}else{
			failView.setVisibility(View.VISIBLE);
			successView.setVisibility(View.GONE);
		}
		
		// 列表
		listView = (ListView) findViewById(R.id.lv_addservices_list);
		// The adapter and onItemClick both read offerData.mainItems, so a row position is also the
		// index into that list.
		ServiceListAdapter adapter = new ServiceListAdapter(this, offerData.mainItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.debug("onItemClick:" + position);
		// Position 0 launches mainItems.get(0), with this activity passed to launch.
		offerData.mainItems.get(position).launch(this);

	}
}
