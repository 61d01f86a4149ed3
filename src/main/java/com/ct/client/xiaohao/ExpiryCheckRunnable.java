package com.ct.client.xiaohao;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.widget.BaseDialog;

class ExpiryCheckRunnable implements Runnable {
	
	final XiaohaoTabsFragment fragment;
	
	ExpiryCheckRunnable(XiaohaoTabsFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void run() {

		// An expired package is told by the dialog; the tip below then stays hidden.
		if(MyApplication.xiaohaoModel.info.isExpired()) {
			BaseDialog dialog = new BaseDialog(fragment.getActivity());
			dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
			dialog.setSureText("我知道了");
			dialog.setCancelText("续费");
			dialog.setContentText(fragment.getString(R.string.packageExpiredTip));
			// Pressing back on the dialog opens the renewal screen.
			dialog.setBackPressCallback(new RenewCallback(this));
			dialog.show();
		}
		
		// Status "0" hides the tip (holding the expired text). Any other status shows the shutdown
		// text while the number is switched off.
		if ("0".equals(MyApplication.xiaohaoModel.info.packageStatus)) {
			
			fragment.shutdownTipView.setText(R.string.packageExpiredTip);
			fragment.setTipVisible(false);
		}
		else {
			fragment.shutdownTipView.setText(R.string.shutdownTip);
			fragment.setTipVisible(!MyApplication.xiaohaoModel.info.enabled);
		}
	}
}
