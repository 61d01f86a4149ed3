/*
 * Marks step 2 on the splash activity's startup gate when sharing is cancelled, then logs the
 * cancel.
 */
package com.zentarel.client;

import com.ct.client.common.Logger;
import com.ct.client.onekeyshare.ShareCallbacks;

class ShareCancelListener implements ShareCallbacks.ShareErrorListener {

	final SplashActivity activity;
	
	ShareCancelListener(SplashActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.startupGate.markStep(2);
		Logger.print("devlog setOnShareButtonClickListener  oncancle");
	}

}
