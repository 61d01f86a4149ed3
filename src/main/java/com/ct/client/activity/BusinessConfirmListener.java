package com.ct.client.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

/**
 * "确认" hands the signed business parameters on. The first version's business service is not
 * part of this client, so the user is told that the business could not be done.
 */
class BusinessConfirmListener implements DialogInterface.OnClickListener {
	final TypeBusinessActivity activity;
	final HashMap params;

	BusinessConfirmListener(TypeBusinessActivity activity, HashMap params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Toast.makeText(activity, "业务办理失败，请稍后再试", Toast.LENGTH_LONG).show();
	}
}
