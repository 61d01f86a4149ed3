/*
 * Finishes the capture screen when the camera error dialog's button is pressed, whatever the
 * button index.
 */
package com.ct.client.zxing.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener
{
	final CaptureActivity activity;

	FinishOnClickListener(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		activity.finish();
	}
}
