/*
 * On a successful recommended-number query, records the total count on the activity and copies
 * each returned item into a PhoneNumOrderInfo. Each copy is appended to the static luckyNumbers
 * list, which all ShakeOutLuckyNumber instances share. If that list is empty afterwards a toast is
 * shown; otherwise the shake image starts its rotate animation. A failed query only shows a toast.
 */
package com.ct.client.phonenum;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zentarel.client.R;
import com.ct.client.communication.response.GetRcdNumberResponse;
import com.ct.client.communication.response.model.QryNumByCnlItem;
import com.ct.client.communication.task.ResultCallback;

class LuckyNumberCallback implements ResultCallback {
	final ShakeOutLuckyNumber activity;

	LuckyNumberCallback(ShakeOutLuckyNumber activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		GetRcdNumberResponse res = (GetRcdNumberResponse) response;
		activity.shakeCount = res.getTotalCount();

		for (QryNumByCnlItem item : res.items) {
			PhoneNumOrderInfo orderInfo = new PhoneNumOrderInfo();

			orderInfo.setFee(item.getProvince());
			orderInfo.setCards(item.getProvinceCode());
			orderInfo.setTariff(item.getCity());
			orderInfo.setActivationTime(item.getPhoneNumber());
			orderInfo.setValidity(item.getSalesProdId());
			orderInfo.setRecharge(item.getPrepayMent());
			orderInfo.setPhoneNumber(item.getMinAmount());
			orderInfo.setDescription(item.getTipText());
			orderInfo.setCallMinutes(item.getHlStart());
			orderInfo.setSmsCount(item.getHlEnd());
			orderInfo.setLevel(item.getTypeId());
			// Items are appended rather than replacing earlier entries, so the list keeps whatever
			// it held before this response.
			ShakeOutLuckyNumber.luckyNumbers.add(orderInfo);
		}

		// The check covers the whole list, so entries left from an earlier load also make it
		// non-empty.
		if (ShakeOutLuckyNumber.luckyNumbers.size() == 0) {
			activity.showShortToast("未查询到靓号资源,请稍后再试~");
		} else {
			Animation shake = AnimationUtils.loadAnimation(activity.activity, R.anim.shake_rotate);
			activity.shakeImage.startAnimation(shake);
		}
	}

	@Override
	public void onFailure(Object response) {
		activity.showShortToast("抱歉,未查询到靓号资源,请稍后再试~");
	}
}
