/*
 * Routes clicks from the date dialog's close and save buttons. Close dismisses the dialog and then
 * reports a cancel. Save reports the dialog's current date and then dismisses. Any other view id
 * is ignored.
 */
package com.ct.client.supercall;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Logger;

class DateDialogClickListener implements View.OnClickListener {
	final DateWheelDialog owner;

	DateDialogClickListener(DateWheelDialog owner2) {
		this.owner = owner2;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			this.owner.dialog.dismiss();
			if (this.owner.listener != null) {
				this.owner.listener.onCancel();
			}
			break;
		case R.id.btn_save:
			if (this.owner.listener != null) {
				this.owner.listener.onDatePicked(this.owner.date);
			}
			Logger.print("select date result" + this.owner.date.toString());
			this.owner.dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
