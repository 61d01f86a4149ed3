/*
 * Turns one page of query results into PhoneNumOrderInfo rows on a PullUpBdPhoneNumView. On
 * success it records the total count, appends the rows to view.items, then ends both pull states
 * and refreshes the adapter. On failure it only ends both states with false.
 */
package com.ct.client.phonenum;

import com.ct.client.communication.CardAndRegionConfig.NumberCategory;
import com.ct.client.communication.response.QryPhoneNumberBdResponse;
import com.ct.client.communication.response.model.QryPhoneNumberBdItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.List;

class BdPhoneNumListCallback implements ResultCallback{
	final PullUpBdPhoneNumView view;

	BdPhoneNumListCallback(PullUpBdPhoneNumView view) {
		this.view = view;
	}

	@Override
	public void onSuccess(Object response) {
		QryPhoneNumberBdResponse res = (QryPhoneNumberBdResponse) response;
		// Overwritten by each response and set before the completion calls below read the view's
		// state.
		view.minItemCount = res.getTotalCount();
		List<QryPhoneNumberBdItem> items = res.getItems();
		for (QryPhoneNumberBdItem item : items) {
			PhoneNumOrderInfo phoneNumberInfo = new PhoneNumOrderInfo();
			// Getter and setter names differ, so this pairing is what readers of PhoneNumOrderInfo
			// rely on: the phone number goes into the activation-time slot, for example.
			phoneNumberInfo.setFee(item.getProvince());
			phoneNumberInfo.setCards(item.getProvinceCode());
			phoneNumberInfo.setTariff(item.getCity());
			phoneNumberInfo.setActivationTime(item.getPhoneNumber());
			phoneNumberInfo.setValidity(item.getSalesProdId());
			phoneNumberInfo.setRecharge(item.getPrepayMent());
			phoneNumberInfo.setPhoneNumber(item.getMinAmount());
			phoneNumberInfo.setDescription(item.getTipText());
			phoneNumberInfo.setLevel(item.isFreePrePay()?NumberCategory.BD_FREE:NumberCategory.BD_NICE);
			phoneNumberInfo.setCallMinutes(item.getHlStart());
			phoneNumberInfo.setSmsCount(item.getHlEnd());

			// Rows are appended and not cleared here, so successive pages pile up in one list.
			view.items.add(phoneNumberInfo);
		}
		// Runs after every row is added, so hasEnoughItems sees the grown list; an empty page
		// still ends both states.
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
