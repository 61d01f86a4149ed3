/*
 * Requests the Hgo Yy, Ll and Dx balance data for the current phone number and phone type, along
 * with the directCon flag. On success, and only when a callback is set, onTaskFinished copies each
 * part's accumulated amount and balance into the shared commManager, storing any balance that
 * contains a minus sign as "0". It then saves the derived Ll used amount and the Ll accumulated
 * amount through PreferenceUtil, broadcasts a widget update and hands the response to the
 * callback. onTaskFinished reads the response that fetch stored, so fetch must run first.
 */
package com.ct.client.communication.task;

import android.content.Context;
import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.request.HgoYyLlDxRequest;
import com.ct.client.communication.response.HgoYyLlDxResponse;

public class BalanceInfoTask extends BaseRequestTask {

	private HgoYyLlDxResponse response;

	public BalanceInfoTask(Context context) {
		super(context);
	}

	@Override
	protected Boolean fetch(String... params) {
		HgoYyLlDxRequest request = new HgoYyLlDxRequest();
		request.setPhoneNum(MyApplication.commManager.phoneNumber);
		request.setPhoneType(MyApplication.commManager.phoneType);
		// The boolean directCon flag is sent as the string "1" or "0".
		if (MyApplication.commManager.directCon) {
			request.setIsDirectCon("1");
		} else {
			request.setIsDirectCon("0");
		}

		response = request.getResponse();
		return response.isSuccess();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		super.onTaskFinished(result);
		if (callback != null) {
			if (result) {
				String llBalance = response.hgoLlInfo.totalInfo.balanceAmount;
				// Any balance text containing "-", meaning a negative amount, is clamped to "0",
				// and a null balance passes through unchanged.
				if (llBalance != null && llBalance.contains("-")) {
					llBalance = "0";
				}
				String yyBalance = response.hgoYyInfo.totalInfo.balanceAmount;
				if (yyBalance != null && yyBalance.contains("-")) {
					yyBalance = "0";
				}
				String dxBalance = response.hgoDxInfo.totalInfo.balanceAmount;
				if (dxBalance != null && dxBalance.contains("-")) {
					dxBalance = "0";
				}
				MyApplication.commManager.llAccAmount = response.hgoLlInfo.totalInfo.accAmount;
				MyApplication.commManager.llBalance = llBalance;
				MyApplication.commManager.yyAccAmount = response.hgoYyInfo.totalInfo.accAmount;
				MyApplication.commManager.yyBalance = yyBalance;
				MyApplication.commManager.dxAccAmount = response.hgoDxInfo.totalInfo.accAmount;
				MyApplication.commManager.dxBalance = dxBalance;
				// The used Ll amount is the accumulated amount minus the balance, so "100" and
				// "30.5" give "69.5". After clamping, a negative balance makes it equal the
				// accumulated amount. A null or non-numeric value throws, and the catch saves an
				// empty string instead.
				try {
					String accAmountText = MyApplication.commManager.llAccAmount;
					String balanceText = MyApplication.commManager.llBalance;
					double llaccamount = Double.parseDouble(accAmountText);
					double llbalance = Double.parseDouble(balanceText);
					double amount = llaccamount - llbalance;
					String llUsed = String.valueOf(amount);
					PreferenceUtil.saveLlUsed(context, llUsed);
				} catch (Exception e) {
					String llUsed = "";
					PreferenceUtil.saveLlUsed(context, llUsed);
				}

				PreferenceUtil.saveLlAccAmount(context, MyApplication.commManager.llAccAmount);
				// The broadcast comes after the shared fields and preferences are written, so a
				// receiver that reads them sees the new values.
				Intent intent = new Intent();
				intent.setAction("com.ct.client.widget.hgollyydxupdate");
				context.sendBroadcast(intent);

				callback.onSuccess(response);
			} else {
				callback.onFailure(response);
			}
		}
	}
}
