/*
 * Turns an IgGetOrderPwdResponse into rows for OrderPwdInfoActivity. The card number, password and
 * expiry fields are each '|'-separated lists. They are split into parallel arrays stored on the
 * activity, and the expiry entries are then reformatted. Rows are built up to the length of the
 * shortest array, appended to the activity's list and shown through a new OrderPwdInfoAdapter.
 * Failure toasts and closes the activity.
 */
package com.ct.client.points;

import com.ct.client.communication.response.IgGetOrderPwdResponse;
import com.ct.client.communication.task.ResultCallback;

class OrderPwdInfoCallback implements ResultCallback {

	final OrderPwdInfoActivity activity;

	OrderPwdInfoCallback(OrderPwdInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		IgGetOrderPwdResponse response = (IgGetOrderPwdResponse) data;

		activity.remark = response.cardNo;
		activity.status = response.passWd;
		activity.message = response.expressdate;

		// split takes a regex, so the pipe must be escaped. Trailing empty pieces are dropped, so
		// "a|b|" gives two entries.
		activity.keys = activity.remark.split("\\|");
		activity.labels = activity.status.split("\\|");
		activity.values = activity.message.split("\\|");

		// 解析字符串
		try {
			for (int i = 0; i < activity.values.length; i++) {
				// Keeps the text before the first space, then turns '/' into '-': "a/b c" gives
				// "a-b". A value with no space is kept whole before the '/' replacement, and
				// the loop goes on to the later values.
				int space = activity.values[i].indexOf(" ");
				if (space >= 0) {
					activity.values[i] = activity.values[i].substring(0, space);
				}
				activity.values[i] = activity.values[i].replace("/", "-");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Picks the smallest of the three lengths, so every index below pageIndex is valid in all
		// arrays. For example, 3 keys, 2 labels and 4 values fail the first test (3 <= 2) and
		// match the second, giving 2.
		if (activity.keys.length <= activity.labels.length
				&& activity.keys.length <= activity.values.length) {
			activity.pageIndex = activity.keys.length;
		} else if (activity.labels.length <= activity.keys.length
				&& activity.labels.length <= activity.values.length) {
			activity.pageIndex = activity.labels.length;
		} else if (activity.values.length <= activity.keys.length
				&& activity.values.length <= activity.labels.length) {
			activity.pageIndex = activity.values.length;
		}

		for (int i = 0; i < activity.pageIndex; i++) {
			// Each row gets a new OrderPwdInfo with the activity's commodityName. Rows are
			// appended, so a second success adds to any rows already in orderPwdList.
			activity.selectedItem = new OrderPwdInfo();
			activity.selectedItem.setOrderName(activity.commodityName);
			activity.selectedItem.setOrderId(activity.keys[i]);
			activity.selectedItem.setOrderPwd(activity.labels[i]);
			activity.selectedItem.setOrderTime(activity.values[i]);
			activity.orderPwdList.add(activity.selectedItem);
		}
		// A fresh adapter is built and set on every success.
		activity.adapter = new OrderPwdInfoAdapter(activity.activity,
				activity.orderPwdList);
		activity.orderPwdListView.setAdapter(activity.adapter);

	}

	@Override
	public void onFailure(Object data) {
		activity.showShortToast("查询卡密失败！");
		activity.finish();
	}

}
