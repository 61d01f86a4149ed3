/*
 * Handles the balance response for the bank activity. It parses the current point count into
 * activity.myBeans and writes it into currentPointView. It also switches the myBonusView label
 * between its original text and a 万个 unit label depending on the size of the count. Failures go to
 * activity.handleResponse.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.MyHdBonusResponse;
import com.ct.client.communication.task.ResultCallback;

class BonusBalanceCallback implements ResultCallback {

	final HappyBeansBankActivity activity;

	BonusBalanceCallback(HappyBeansBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		MyHdBonusResponse response = (MyHdBonusResponse) data;
		activity.myBeans = Integer.parseInt(response.currentPoint);
		// 在当前余额的TextView中填值
		if (activity.myBeans >= 100000) {
			// The count is divided by 10000.0 before the two format helpers run, so 123456 beans
			// becomes 12.3456.
			double d = activity.myBeans / 10000.0;
			// 显示余额的textview的label显示为“我的欢豆(万个)"
			if (activity.myBonusView.getTag() == null) {
				activity.myBonusView.setTag(activity.myBonusView.getText().toString());
			}
			activity.myBonusView.setText("我的欢豆(万个)");
			String eString = InputUtil.formatDecimal(String.valueOf(d), 8);
			String s = StringUtils.formatNumber(eString);
			activity.currentPointView.setText(s);
		} else {
			// Below 100000 the raw count is shown under the original label.
			if (activity.myBonusView.getTag() != null) {
				activity.myBonusView.setText((CharSequence) activity.myBonusView.getTag());
			}
			activity.currentPointView.setText("" + activity.myBeans);
		}
		activity.chargeDescHtml = response.exchangeNote;
	}

	@Override
	public void onFailure(Object data) {
		activity.handleResponse(data);
	}

}
