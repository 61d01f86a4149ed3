/*
 * When the thank-you message is confirmed, it closes the phone-entry dialog held by the manager,
 * reaching it through the registration callback.
 */
package com.ct.client.recommend;

import com.ct.client.widget.DismissCallback;

class DialogCloseCallback implements DismissCallback {
	final RegisterRecommendCallback registerCallback;
	DialogCloseCallback(RegisterRecommendCallback callback) {
		registerCallback = callback;
	}
	@Override
	public void onClose() {
		registerCallback.manager.dialog.dismiss();
		
	}

	
}
