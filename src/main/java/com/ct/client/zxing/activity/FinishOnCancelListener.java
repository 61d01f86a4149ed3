/*
 * Finishes the capture screen when the camera error dialog from showCameraError is cancelled.
 */
package com.ct.client.zxing.activity;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener
{
	final CaptureActivity activity;

	FinishOnCancelListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface)
	{
		activity.finish();
	}
}
