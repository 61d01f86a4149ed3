/*
 * Marks step 1 on the splash activity's startup gate when the share button is clicked and logs it;
 * the view and platform list are ignored.
 */
package com.zentarel.client;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.onekeyshare.ShareCallbacks;

import java.util.List;

class ShareClickListener implements ShareCallbacks.ShareCompleteListener {

	final SplashActivity activity;
	
	ShareClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view, List<Object> platforms) {
		activity.startupGate.markStep(1);
		Logger.print("devlog setOnShareButtonClickListener  onClick");

	}

}
