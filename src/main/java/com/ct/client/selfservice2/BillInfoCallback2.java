/*
 * Handles the bill-info request result for JfyBillInfoActivity. On success it writes the monthly
 * charge and balance strings into the activity's views, parses the three amounts as floats and
 * passes them to showBalanceStatus, which fills tvBillSituation. On failure it shows a toast: a
 * null result means no network, and otherwise the response's description is shown.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.common.Toolkits;
import com.ct.client.communication.response.JfyBillInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.CustomToast;

/**
 * 账单信息请求的回调
 */
 class BillInfoCallback2 implements ResultCallback {
	final JfyBillInfoActivity activity;

	BillInfoCallback2(JfyBillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		JfyBillInfoResponse response = (JfyBillInfoResponse) result;
		// The raw strings are shown before any parsing happens, so they still appear even when the
		// status below is skipped.
		activity.tvSumCharge.setText(response.sumCharge);  // 当月消费
		activity.tvTotalBalance.setText(response.totalBalance);  //余额
		float sumCharge = 0f;
		float shouldCharge = 0f;
		float totalBalance = 0f;
		// All three parses share one try. If one fails, no status is shown.
		try {
			sumCharge = Float.valueOf(response.sumCharge);
			shouldCharge = Float.valueOf(response.shouldCharge);
			totalBalance = Float.valueOf(response.totalBalance);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The activity's activity field is the context passed on, together with the view that
		// receives the status.
		JfyBillInfoActivity.showBalanceStatus(sumCharge, shouldCharge, totalBalance, activity.activity, activity.tvBillSituation);
	}

	@Override
	public void onFailure(Object result) {
		// A null result is taken as the no-connection case. Any other result is cast to
		// JfyBillInfoResponse to read its description.
		if (result == null) {
			CustomToast.createToast(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();  //网络无法连接
		} else {
			JfyBillInfoResponse response = (JfyBillInfoResponse) result;
			CustomToast.createToast(activity.activity, Toolkits.nullToEmpty(response.getResultDesc()).trim(), Toast.LENGTH_SHORT).show();  //相关的描述信息
		}
	}
}
