/*
 * Closes the time dialog. Save passes the wheel hour and minute to the dialog's listener, while
 * close calls onRefresh instead; both dismiss first and skip a null listener.
 */
package com.ct.client.flowservice;

import android.view.View;

import com.ct.client.R;

class DialogClickListener implements View.OnClickListener {
	final TimeWheelDialog dialog;

	DialogClickListener(final TimeWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save:
			dialog.dialog.dismiss();
			if (dialog.listener != null) {
				dialog.listener.onPageChanged(dialog.hour,
						dialog.minute);
			}
			break;
		case R.id.btn_close:
			dialog.dialog.dismiss();
			if (dialog.listener != null) {
				dialog.listener.onRefresh();
			}
			break;
		default:
			break;
		}
	}
}
