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
			// The result comes back under the request code sessionFlag.
			activity.activity.startActivityForResult(intent,
					BuyVirtualNumberActivity.sessionFlag);
		}
			break;
		case R.id.phone_pic_info_layout: {
			// The panel, mask and arrow always toggle together. On expand, the scroll is posted
			// 100 ms later, after the panel is made visible.
			if (activity.phonePicInfo.isShown()) {
				activity.phonePicInfo.setVisibility(View.GONE);
				activity.infoMask.setVisibility(View.GONE);
				activity.arrowImage.setImageResource(R.drawable.ic_arrow_down);
			} else {
				activity.phonePicInfo.setVisibility(View.VISIBLE);
				activity.infoMask.setVisibility(View.VISIBLE);
				activity.arrowImage.setImageResource(R.drawable.ic_arrow_up);
				activity.contentView.postDelayed(activity.scrollRunnable, 100);
			}
		}
			break;
		default:
			break;
		}
	}
}
