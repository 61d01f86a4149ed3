/*
 * Routes clicks on the buy screen by view id: the service row opens the service page for a result,
 * and the picture-info row folds or unfolds the embedded web view with its loading container.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.view.View;

import com.zentarel.client.R;

class BuyClickListener implements View.OnClickListener {
	final BuyVirtualNumberActivity activity;

	BuyClickListener(BuyVirtualNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_service: {
			Intent intent = new Intent();
			intent.setClass(activity.activity, VirtualNoServiceActivity.class);
			// BuyVirtualNumberActivity.sessionFlag is the request code, so the activity's result
			// handling must match that value.
			activity.activity.startActivityForResult(intent,
					BuyVirtualNumberActivity.sessionFlag);
		}
			break;
		case R.id.phone_pic_info_layout: {
			// The current visibility picks the direction: a shown web view is hidden with a down
			// arrow, and a hidden one is shown with an up arrow.
			if (activity.webView.isShown()) {
				activity.webView.setVisibility(View.GONE);
				activity.loadingContainer.setVisibility(View.GONE);
				activity.picInfoImage.setImageResource(R.drawable.ic_arrow_down);
			} else {
				activity.webView.setVisibility(View.VISIBLE);
				activity.loadingContainer.setVisibility(View.VISIBLE);
				activity.picInfoImage.setImageResource(R.drawable.ic_arrow_up);
				// After unfolding, delayedTask runs 100 ms later on delayHandler, outside this
				// click call.
				activity.delayHandler.postDelayed(activity.delayedTask, 100);
			}
		}
			break;
		default:
			break;
		}
	}
}
