/*
 * Handles the result of checking a verification code on the customer-service auth screen. Success
 * toasts the server's description and, when a destination page is set, builds the service
 * parameters from the activity's jump parameter, opens that plugin page and finishes the activity.
 * Failure toasts a no-network message for null data or otherwise the response's description.
 */
package com.ct.client;

import android.widget.Toast;

import com.ct.client.communication.response.HgoChkRcodeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.widget.CustomToast;

class KFAuthCallback implements ResultCallback {

	KFAuthCallback(KFAuthActivity activity) {
		this.kfAuthActivity = activity;
	}

	final KFAuthActivity kfAuthActivity;

	@Override
	public void onSuccess(Object data) {
		HgoChkRcodeResponse checkCodeRes = (HgoChkRcodeResponse) data;
		CustomToast.createToast(kfAuthActivity.context, checkCodeRes.getResultDesc(), Toast.LENGTH_SHORT).show();
		// With no destination page the activity stays open after the toast.
		if (null != kfAuthActivity.destinationPage) {
			if (kfAuthActivity.fromLocal == false) {
				KefuServiceManager kefuInstance = KefuServiceManager.getInstance();
				String msg = kefuInstance.buildKefuParams(kfAuthActivity.context, kfAuthActivity.jumpParameter, false);
				kefuInstance.startPluginPage(kfAuthActivity.context, kfAuthActivity.destinationPage, msg);
			} else {
				KefuServiceManager kefuInstance = KefuServiceManager.getInstance();
				String msg = kefuInstance.buildKefuParams(kfAuthActivity.context, kfAuthActivity.jumpParameter, false);
				kefuInstance.startPluginPage(kfAuthActivity.context, kfAuthActivity.destinationPage, msg);
			}
			// Finishing after the page is started removes the auth screen from the back stack.
			kfAuthActivity.finish();
		}
	}

	@Override
	public void onFailure(Object data) {
		// Null data is treated as a lost connection rather than a server reply.
		if (data == null) {
			kfAuthActivity.showShortToast(kfAuthActivity.getResources().getString(R.string.network_no_connect));
		} else {
			HgoChkRcodeResponse response = (HgoChkRcodeResponse) data;
			kfAuthActivity.showShortToast(response.getResultDesc());
		}
	}

}
