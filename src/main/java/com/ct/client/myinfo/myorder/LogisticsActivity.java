/*
 * Shows one order's shipment: onCreate reads the order id, carrier, tracking number and a
 * serialized list of FreightStateItem from the intent extras. It puts the first three in TextViews
 * and the list into a ListView through FreightStateAdapter.
 */
package com.ct.client.myinfo.myorder;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.FreightStateItem;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends MyActivity {
	private ListView logisticsList;
	private FreightStateAdapter logisticsAdapter;
	List<FreightStateItem> freightStates = new ArrayList<FreightStateItem>();
	String orderId = "", freightCo = "", freightNo = "";
	TextView orderNoView, logisticsUnitView, shipperNumberView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics_list);
		// All four values come from getExtras(), which returns null when the intent carries no
		// extras; the next call would then throw.
		orderId = getIntent().getExtras().getString("OrderId");
		freightCo = getIntent().getExtras().getString("FreightCo");
		freightNo = getIntent().getExtras().getString("FreightNo");
		// Unchecked cast: the extra must be a Serializable List of FreightStateItem. A missing key
		// replaces the empty default list with null.
		freightStates = (List<FreightStateItem>) getIntent().getExtras()
				.getSerializable("FreightStateList");
		logisticsList = (ListView) findViewById(R.id.lv_logistics_list);
		orderNoView = (TextView) findViewById(R.id.ordetno);
		logisticsUnitView = (TextView) findViewById(R.id.logisticsunit);
		shipperNumberView = (TextView) findViewById(R.id.shippernumber);
		orderNoView.setText(orderId);
		// Carrier and tracking number are set only when non-empty; otherwise these views keep the
		// text the layout gives them.
		if (!StringUtils.isEmpty(freightCo)) {
			logisticsUnitView.setText(freightCo);
		}
		if (!StringUtils.isEmpty(freightNo)) {
			shipperNumberView.setText(freightNo);
		}
		logisticsAdapter = new FreightStateAdapter(this, freightStates);
		logisticsList.setAdapter(logisticsAdapter);
	}

}
