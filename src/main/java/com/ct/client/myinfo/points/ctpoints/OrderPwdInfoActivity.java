/*
 * Shows the redemption codes of one order. onCreate reads the order id and commodity name from the
 * intent, finds the list view and immediately starts an OrderPasswordTask for that order. The
 * result goes to OrderPwdCallback, which receives this activity and can reach its package-visible
 * list, adapter and view fields.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.os.Bundle;
import android.widget.ListView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.OrderPasswordTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的兑换码页面
 *
 */
public class OrderPwdInfoActivity extends MyActivity{
	
	int pageIndex;
	String statusText;
	String priceText;
	String pointsText;
	String commodityName;
	String[] optionIds;
	String[] optionValues;
	String[] optionNames;
	private String orderId;
	List<OrderPwdInfo> orderItems=new ArrayList<OrderPwdInfo>();
	OrderPwdInfo selectedItem=null;
	OrderPwdAdapter orderAdapter;
	ListView orderListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_orderpwd_info);
		orderListView=(ListView)this.findViewById(R.id.lv_orderpwd_list);
		orderId = getIntent().getStringExtra("OrderId");
		commodityName = getIntent().getStringExtra("CommodityName");
		loadOrderPwdInfo();
	}

	/**
	 * The task shows a loading indicator while it runs. orderId is null if the "OrderId" extra was
	 * absent.
	 */
	private void loadOrderPwdInfo() {
		OrderPasswordTask task = new OrderPasswordTask(activity);
		task.setShowLoading(true);
		task.setOrderId(orderId);
		task.setCallback(new OrderPwdCallback(this));
		task.execute();
	}
}
