package com.ct.client;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.adapter.OfferListAdapter;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.recharge.OfferData;

/**
 * 产品订购结果
 */
public class ProductOfferResultActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private TextView failView;
	private LinearLayout successView;
	private TextView businessNameView,phoneView;
	private String resultStatus,businessName,phone;
	
	private ListView listView;
	private OfferData offerData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_result);
		offerData = new OfferData(this);
		
		resultStatus = getIntent().getStringExtra("result");
		businessName = getIntent().getStringExtra("name");
		phone = getIntent().getStringExtra("phone");
		initViews();
	}
	
	private void initViews() {
		failView = (TextView)findViewById(R.id.tv_fail);
		successView = (LinearLayout)findViewById(R.id.ll_success);
		if("success".equals(resultStatus)){
			failView.setVisibility(View.GONE);
			successView.setVisibility(View.VISIBLE);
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
		OfferListAdapter adapter = new OfferListAdapter(this, offerData.offers);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Logger.debug("onItemClick:" + position);
		offerData.offers.get(position).open(this);

	}
}
