/*
 * Turns an order-password response into list rows for OrderPwdInfoActivity. The card number,
 * password and expiry fields are each split on '|', and the expiry entries are cut to their date
 * part. One OrderPwdInfo is built per shared index and shown through a new OrderPwdAdapter. On
 * failure the screen shows a toast and closes.
 */
package com.ct.client.myinfo.points.ctpoints;

import com.ct.client.communication.response.IgGetOrderPwdResponse;
import com.ct.client.communication.task.ResultCallback;

class OrderPwdCallback implements ResultCallback {
	final OrderPwdInfoActivity activity;

	OrderPwdCallback(OrderPwdInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj) {
		IgGetOrderPwdResponse response = (IgGetOrderPwdResponse) obj;
		// The three raw fields are kept on the activity and then split below. Index i of each
		// array is read together as one row.
		activity.pointsText = response.cardNo;
		activity.priceText = response.passWd;
		activity.statusText = response.expressdate;

		// 卡号
		activity.optionNames = activity.pointsText.split("\\|");
		// 卡密
		activity.optionValues = activity.priceText.split("\\|");
		// 有效日期
		activity.optionIds = activity.statusText.split("\\|");
		try {
			for (int i = 0; i < activity.optionIds.length; i++) {
				// Keeps the date part before the first space and changes '/' to '-'. An entry with
				// no space is kept whole before the '/' change, and the loop goes on to later ones.
				int space = activity.optionIds[i].indexOf(" ");
				if (space >= 0) {
					activity.optionIds[i] = activity.optionIds[i].substring(0, space);
				}
				activity.optionIds[i] = activity.optionIds[i].replace("/", "-");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// pageIndex becomes the length of the shortest of the three arrays, so a row is built only
		// where all three have an entry. For example, 3 card numbers, 2 passwords and 3 dates give
		// 2 rows. On a tie the first matching branch gives the same value.
		if (activity.optionNames.length <= activity.optionValues.length
				&& activity.optionNames.length <= activity.optionIds.length) {
			activity.pageIndex = activity.optionNames.length;
		} else if (activity.optionValues.length <= activity.optionNames.length
				&& activity.optionValues.length <= activity.optionIds.length) {
			activity.pageIndex = activity.optionValues.length;
		} else if (activity.optionIds.length <= activity.optionNames.length
				&& activity.optionIds.length <= activity.optionValues.length) {
			activity.pageIndex = activity.optionIds.length;
		}
		for (int i = 0; i < activity.pageIndex; i++) {
			activity.selectedItem = new OrderPwdInfo();
			activity.selectedItem.setOrderName(activity.commodityName);
			activity.selectedItem.setOrderId(activity.optionNames[i]);
			activity.selectedItem.setOrderPwd(activity.optionValues[i]);
			activity.selectedItem.setOrderTime(activity.optionIds[i]);
			// Rows are added to the activity's existing orderItems list before the adapter is
			// created over it.
			activity.orderItems.add(activity.selectedItem);
		}
		activity.orderAdapter = new OrderPwdAdapter(activity.activity,
				activity.orderItems);
		activity.orderListView.setAdapter(activity.orderAdapter);
	}

	@Override
	public void onFailure(Object obj) {
		activity.showShortToast("查询卡密失败！");
		activity.finish();
	}
}
