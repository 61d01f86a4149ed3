/*
 * Reports the outcome of deleting an offer by opening ProductOfferDelResultActivity with a result
 * flag, the product name and the current phone number. Only success also sends successWhat to the
 * adapter's handler, so the handler is signalled only when the deletion succeeded.
 */
package com.ct.client.productoffer;

import android.content.Intent;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.ProductOfferInfoResponse;
import com.ct.client.communication.task.ResultCallback;

/**
 * callback for delete offer action
 */
class DeleteOfferCallback implements ResultCallback
{
	final ProductOfferAdapter parent;
	final String productName;
	final int successWhat;
	
	DeleteOfferCallback(ProductOfferAdapter parent, String productName, int successWhat)
	{
		this.parent = parent;
		this.productName = productName;
		this.successWhat = successWhat;
	}
	@Override
	public void onSuccess(Object resultObj)
	{
		
		Intent intent = new Intent(parent.context, ProductOfferDelResultActivity.class);
		intent.putExtra("result", "success");
		intent.putExtra("name", productName);
		intent.putExtra("phone", MyApplication.communicationManager.phoneNumber);
		parent.context.startActivity(intent);
		// The message carries no data beyond its what value, so successWhat alone must identify
		// what the handler acts on.
		parent.handler.sendEmptyMessage(successWhat);
		
	}
	@Override
	public void onFailure(Object resultObj)
	{
		// The cast requires the failure object to be a ProductOfferInfoResponse. The result screen
		// receives only the fixed fail flag.
		ProductOfferInfoResponse info = (ProductOfferInfoResponse) resultObj;
		info.getResultDesc();

		Intent intent = new Intent(parent.context, ProductOfferDelResultActivity.class);
		intent.putExtra("result", "fail");
		intent.putExtra("name", productName);
		intent.putExtra("phone", MyApplication.communicationManager.phoneNumber);
		parent.context.startActivity(intent);
	}
}
