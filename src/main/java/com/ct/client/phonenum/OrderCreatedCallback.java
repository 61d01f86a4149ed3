/*
 * Handles the reply to a request to create a contract order. On success it takes the real price,
 * the order id and the first item's number price from the response, then opens
 * PhonenumOrderAddressActivity. It passes these values along with the package, card, number and
 * tip fields held by PhoneNumOrderPickingActivity. A failure does nothing.
 */
package com.ct.client.phonenum;

import android.content.Intent;

import com.ct.client.communication.response.CreateContractOrderUniResponse;
import com.ct.client.communication.task.ResultCallback;

class OrderCreatedCallback implements ResultCallback
{
    final PhoneNumOrderPickingActivity activity;

    OrderCreatedCallback(PhoneNumOrderPickingActivity activity)
    {

        this.activity = activity;
    }

	public void onSuccess(Object result) {
		CreateContractOrderUniResponse response = (CreateContractOrderUniResponse) result;
		String price = response.realPrice;
        String orderId = response.orderId;
        String numPrice = null;
        // numPrice stays null when the response has no items. Otherwise it is the first item's
        // number price.
        if (response.items != null && response.items.size() > 0)
        {
        	numPrice = response.items.get(0).phoneNumberPrice;
        }
        Intent intent = new Intent(activity, PhonenumOrderAddressActivity.class);
        // An empty card name is replaced with a fixed label, so the next screen always gets a card
        // text. The label is also written back to the activity.
        if (activity.uimCardName.equals("") && activity.uimCardName.length() <= 0)
        {
        	activity.uimCardName = "未选择卡类型";
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("packageName", activity.packName);
        intent.putExtra("cards", activity.uimCardName);
        intent.putExtra("numprice", numPrice);
        intent.putExtra("phoneNumber", activity._phoneNumber);
        intent.putExtra("phoneNumberFee", activity._phoneNumberFee);
        intent.putExtra("phoneNumberMsg", activity._phoneNumberMsg);
        intent.putExtra("isFlow4G", activity.IsFlow4G);
        // The call tip is read from the text view as shown, trimmed, and not from a stored field.
        intent.putExtra("callsTip",activity.tv_calltip.getText().toString().trim());
        intent.putExtra("callsInfo",activity.prestoreName);
        activity.startActivity(intent);
	}

    public void onFailure(Object arg0)
    {
    }
}
