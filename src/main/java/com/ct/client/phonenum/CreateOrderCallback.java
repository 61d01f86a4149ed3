/*
 * Handles the reply to an order-creation request. On success it reads the real price and order id
 * from the response and opens PhonenumOrderAddressActivity. The intent also carries the picking
 * activity's current number, package, card, prestore and tip values. Failure does nothing, so the
 * user stays on the picking screen.
 */
package com.ct.client.phonenum;

import android.content.Intent;

import com.ct.client.communication.response.CreateContractOrderUniResponse;
import com.ct.client.communication.task.ResultCallback;

class CreateOrderCallback implements ResultCallback {
    final PhoneNumOrderPickingActivity activity; 

    CreateOrderCallback(PhoneNumOrderPickingActivity activity){
        this.activity=activity;
    }

	@Override
	public void onSuccess(Object result) {
		CreateContractOrderUniResponse tem = (CreateContractOrderUniResponse) result;
        String orderPrices = tem.realPrice;
        String orderId = tem.orderId;
        String numprices = null;
        // "numprice" is the first item's number price, filled only when the response carries at
        // least one item; otherwise the extra is null.
        if (tem.items!=null && tem.items.size()>0) {
        	numprices = tem.items.get(0).phoneNumberPrice;
        }
		Intent intent = new Intent(activity, PhonenumOrderAddressActivity.class);	
		// An empty card name is replaced with the placeholder text. The placeholder is written
		// back into the activity field, so later reads there see it too. uimCardName must be
		// non-null here, since equals is called on it.
		if(!activity.uimCardName.equals("") && activity.uimCardName.length()>0){
        }else{
        	activity.uimCardName = "未选择卡类型";
        }

		intent.putExtra("orderId", orderId);
		intent.putExtra("price", orderPrices);
		intent.putExtra("packageName", activity.packName);
		
	    intent.putExtra("cards", activity.uimCardName); // sim卡类型
	    
	    intent.putExtra("numprice", numprices);
		intent.putExtra("phoneNumber", activity._phoneNumber);
		intent.putExtra("phoneNumberFee", activity._phoneNumberFee);
		intent.putExtra("phoneNumberMsg", activity._phoneNumberMsg);
		intent.putExtra("isFlow4G", activity.IsFlow4G);
		// Sends the text currently shown in tv_calltip, trimmed, so it reflects whichever option
		// listener last set that view.
		intent.putExtra("callsTip", activity.tv_calltip.getText().toString().trim());
		intent.putExtra("callsInfo", activity.prestoreName);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(Object result) {		
	}

}
