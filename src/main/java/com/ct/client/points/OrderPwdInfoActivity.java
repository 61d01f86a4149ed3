/*
 * Shows the passwords of one order: on creation it reads the order id and commodity name from the
 * intent and starts a password query for that order, with the result handed to a callback that
 * receives this activity.
 */
package com.ct.client.points;

import android.os.Bundle;
import android.widget.ListView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.task.OrderPwdTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单密码详情
 */
public class OrderPwdInfoActivity extends MyActivity {

	private String orderId;
	String commodityName;
	ListView orderPwdListView;
	OrderPwdInfoAdapter adapter;
	/**
	 * The list, page index, label/key/value arrays and message fields are package-private, so code
	 * holding this activity, such as that callback, can reach them.
	 */
	List<OrderPwdInfo> orderPwdList = new ArrayList<OrderPwdInfo>();
	int pageIndex;
	OrderPwdInfo selectedItem = null;
	String[] labels;
	String[] keys;
	String[] values;
	String message;
	String status;
	String remark;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderpwd_info);
		orderPwdListView = (ListView) findViewById(R.id.lv_orderpwd_list);
		orderId = getIntent().getStringExtra("OrderId");
		commodityName = getIntent().getStringExtra("CommodityName");
		queryOrderPassword();
	}
	
    // 查询订单密码
    private void queryOrderPassword() {
        OrderPwdTask task = new OrderPwdTask(activity);
        task.setShowDialog(true);
        task.setOrderId(orderId);
        task.setResultListener(new OrderPwdInfoCallback(this));
        task.execute();
    }
}
