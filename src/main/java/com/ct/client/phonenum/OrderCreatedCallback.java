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
		String price = response.getRealPrice();
        String orderId = response.getOrderId();
        String numPrice = null;
        // numPrice stays null when the response has no items. Otherwise it repeats the real price.
        if (response.getItems() != null && response.getItems().size() > 0)
        {
        	numPrice = response.getRealPrice();
        }
        Intent intent = new Intent(activity, PhonenumOrderAddressActivity.class);
        // An empty card choice is replaced with a placeholder label, so the address screen always
        // gets text.
        if (activity.cardInfo.equals("") && activity.cardInfo.length() <= 0)
        {
        	activity.cardInfo = "未选择卡类型";
        }
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("packageName", activity.packageName);
        intent.putExtra("cards", activity.cardInfo);
        intent.putExtra("numprice", numPrice);
        intent.putExtra("phoneNumber", activity.phoneNumber);
        intent.putExtra("phoneNumberFee", activity.phoneNumberFee);
        intent.putExtra("phoneNumberMsg", activity.phoneNumberMsg);
        intent.putExtra("isFlow4G", activity.is4G);
        // The tip is read from the view at this moment and trimmed.
        intent.putExtra("callsTip",activity.callsTip.getText().toString().trim());
        intent.putExtra("callsInfo",activity.extraText);
        activity.startActivity(intent);
	}

    /**
     * On failure nothing is opened and the user stays on this screen.
     */
    public void onFailure(Object arg0)
    {
    }
}
