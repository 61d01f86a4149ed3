/*
 * Shows the freight status of one order. onCreate reads the orderId extra from the launching
 * intent and binds the list and header views. queryFreightState then starts a QryFreightStateInfo
 * request for that order, showing a progress dialog and reporting to FreightStateCallback, which
 * is built with this activity.
 */
package com.ct.client.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.myinfo.myorder.FreightStateAdapter;
import com.ct.client.communication.response.model.FreightStateItem;
import com.ct.client.communication.task.OnTaskFinished;
import com.ct.client.communication.task.QryFreightStateInfo;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends Activity {

	ListView logisticsListView;
	TextView orderNoView;
	TextView logisticsUnitView;
	TextView shipperNumberView;
	
	FreightStateAdapter freightAdapter;
	/**
	 * Created empty at construction so the list exists before any result arrives.
	 */
	List<FreightStateItem> freightItems = new ArrayList<FreightStateItem>();
	
	String orderId = "";
	
	private OnTaskFinished stateCallback = new FreightStateCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_logistics_list);
		
		// getExtras returns null when the intent carries no extras, so this activity must be
		// started with an orderId extra.
		orderId = getIntent().getExtras().getString("orderId");
		
		logisticsListView = (ListView) this.findViewById(R.id.lv_logistics_list);
		
		orderNoView = (TextView) this.findViewById(R.id.ordetno);
		logisticsUnitView = (TextView) this.findViewById(R.id.logisticsunit);
		shipperNumberView = (TextView) this.findViewById(R.id.shippernumber);
		
		queryFreightState();
	}
	
	private void queryFreightState(){
		QryFreightStateInfo task = new QryFreightStateInfo(this);
		task.setmOrderId(orderId);
		task.setShowDialog(true);
		task.setDialogMessage("查询物流信息中,请稍候...");
		task.setOnTaskFinished(stateCallback);
		task.execute();
	}
	
}
