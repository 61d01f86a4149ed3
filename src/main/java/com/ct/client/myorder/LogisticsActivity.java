/*
 * Shows the logistics of one order. The order number, carrier and tracking number come from intent
 * extras, and the freight-state list passed as a serializable extra is displayed through
 * LogisticsAdapter.
 */
package com.ct.client.myorder;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.adapter.LogisticsAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.model.FreightStateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流查询activity
 */
public class LogisticsActivity extends MyActivity {
	private ListView logisticsList;
	private LogisticsAdapter logisticsAdapter;

	TextView orderNoView;
	TextView logisticsUnitView;
	TextView shipperNumberView;

	List<FreightStateItem> freightStates = new ArrayList<FreightStateItem>();

	String orderId = "";
	String freightCo = "";
	String freightNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_list);
		// The intent must carry an extras bundle, because getExtras() is used here without a null
		// check.
		orderId = this.getIntent().getExtras().getString("OrderId");
		freightCo = this.getIntent().getExtras().getString("FreightCo");
		freightNo = this.getIntent().getExtras().getString("FreightNo");
		// Replaces the initial empty list. The sender must put a serializable List of
		// FreightStateItem under this key, because the cast is not checked.
		freightStates = (List<FreightStateItem>) this.getIntent().getExtras().getSerializable("FreightStateList");
		initView();
	}

	private void initView() {
		logisticsList = (ListView) findViewById(R.id.lv_logistics_list);
		orderNoView = (TextView) findViewById(R.id.ordetno);
		logisticsUnitView = (TextView) findViewById(R.id.logisticsunit);
		shipperNumberView = (TextView) findViewById(R.id.shippernumber);
		orderNoView.setText(orderId);
		// The carrier and tracking number views keep their layout text when the extra is empty,
		// while the order number is always set.
		if (!Toolkits.isEmptyString(freightCo)) {
			logisticsUnitView.setText(freightCo);
		}
		if (!Toolkits.isEmptyString(freightNo)) {
			shipperNumberView.setText(freightNo);
		}
		logisticsAdapter = new LogisticsAdapter(LogisticsActivity.this, freightStates);
		logisticsList.setAdapter(logisticsAdapter);
	}
}
