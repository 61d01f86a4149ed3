/*
 * Turns the outcome of an order request into screen changes. Success dismisses the popup and opens
 * the result screen flagged true. A failure with a response records a tracking event, then either
 * shows a wrong-code toast and keeps the popup open for another try, or dismisses it and opens the
 * result screen flagged false.
 */
package com.ct.client.recharge.ltepackage;

import android.content.Intent;

import com.ct.client.common.TrackingHelper;
import com.ct.client.communication.response.Ll4gllbOrderResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.widget.PopupDialog;

class OrderResultCallback implements ResultCallback {
	final LtePackageFragment fragment;
	final PopupDialog dialog;
	OrderResultCallback(LtePackageFragment fragment, PopupDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onSuccess(Object resultObj) {
		dialog.dismiss();
		Intent intentReslet = new Intent(fragment.getActivity(), LtePackageResultActivity.class);
		intentReslet.putExtra("IS_SUCC", true);
		fragment.startActivity(intentReslet);
		// The fragment's currentItem and currentLlbItem are read when the callback fires, so both
		// must still be set then; the label joins title, package size and price.
		TrackingHelper.trackLiuLiangBao4G("订购成功-"+fragment.currentItem.title+"-"+fragment.currentLlbItem.llbSize+"-"+fragment.currentLlbItem.llbPrice+"元", 7);
	}

	@Override
	public void onFailure(Object resultObj) {
		// A null failure result does nothing: no tracking, no toast, no dismissal.
		if(resultObj != null){
			TrackingHelper.trackLiuLiangBao4G("订购失败-"+fragment.currentItem.title+"-"+fragment.currentLlbItem.llbSize+"-"+fragment.currentLlbItem.llbPrice+"元", 7);
			// The failure object must be an Ll4gllbOrderResponse for this cast. Result code 9152
			// is the one case that leaves the popup open and shows the wrong random code toast.
			if("9152".equals(((Ll4gllbOrderResponse)resultObj).getResultCode())){
				fragment.showToast("错误的随机码!");
			}else{
				dialog.dismiss();
				Intent intentReslet = new Intent(fragment.getActivity(), LtePackageResultActivity.class);
				intentReslet.putExtra("IS_SUCC", false);
				fragment.startActivity(intentReslet);
			}
				
	   }
	}
	
}
