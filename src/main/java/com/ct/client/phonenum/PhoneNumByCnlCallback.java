/*
 * Loads a channel number query page into a PullUpPhoneNumView. Each item is copied into a
 * PhoneNumOrderInfo row and appended. Then the load-more and refresh states end with the view's
 * enough-items result, and the adapter redraws. Failure ends both states with false.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.response.QryNumByCnlResponse;
import com.ct.client.communication.response.model.QryNumByCnlItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class PhoneNumByCnlCallback implements ResultCallback{

	final PullUpPhoneNumView view;

	PhoneNumByCnlCallback(PullUpPhoneNumView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(Object response) {
		QryNumByCnlResponse res = (QryNumByCnlResponse) response;
		// Set first so the completion calls below work on this response's total.
		view.minItemCount = res.getTotalCount();
		List<QryNumByCnlItem> items = res.getItems();
		for (QryNumByCnlItem item : items) {
			PhoneNumOrderInfo phoneNumberInfo = new PhoneNumOrderInfo();
			// The pairing crosses names: the phone number goes to the activation-time slot and the
			// minimum amount to the phone-number slot.
			phoneNumberInfo.setFee(item.getProvince());
			phoneNumberInfo.setCards(item.getProvinceCode());
			phoneNumberInfo.setTariff(item.getCity());
			phoneNumberInfo.setActivationTime(item.getPhoneNumber());
			phoneNumberInfo.setValidity(item.getSalesProdId());
			phoneNumberInfo.setRecharge(item.getPrepayMent());
			phoneNumberInfo.setPhoneNumber(item.getMinAmount());
			phoneNumberInfo.setDescription(item.getTipText());
			// Unlike the Bd-style callbacks, the level is taken straight from the item's type id.
			phoneNumberInfo.setLevel(item.getTypeId());
			phoneNumberInfo.setCallMinutes(item.getHlStart());
			phoneNumberInfo.setSmsCount(item.getHlEnd());

			// Appended, so rows from earlier pages stay.
			view.items.add(phoneNumberInfo);
		}
		// Runs after the loop, so the check sees every new row; an empty page still ends both
		// states.
		view.notifyLoadMoreComplete(view.hasEnoughItems());
		view.notifyRefreshComplete(view.hasEnoughItems());
		view.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Object response) {
		view.notifyLoadMoreComplete(false);
		view.notifyRefreshComplete(false);
	}

}
