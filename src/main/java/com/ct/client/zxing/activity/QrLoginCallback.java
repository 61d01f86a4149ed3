/*
 * Handles the reply to the QR login check started by catchQrCode. On success it opens
 * ScanLoginActivity with the stripped code under the QRCODE extra and closes the scanner. A null
 * response shows the slow-network cover; any other failure shows the response's description and
 * resumes scanning after 3000 ms.
 */
package com.ct.client.zxing.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QrCatchedResponse;
import com.ct.client.widget.CustomToast;
import com.ct.client.zxing.ScanLoginActivity;

class QrLoginCallback implements ResultCallback
{
	final CaptureActivity activity;

	final String qrText;

	QrLoginCallback(CaptureActivity activity, String str)
	{
		this.activity = activity;
		this.qrText = str;
	}

	@Override
	public void onSuccess(Object result)
	{
		Intent intent = new Intent(activity.activity, ScanLoginActivity.class);
		intent.putExtra("QRCODE", qrText);

		activity.startActivity(intent);

		activity.finish();
	}

	@Override
	public void onFailure(Object response)
	{
		if (response == null)
		{
			// 显示网络异常提示界面
			activity.showNetworkStatus(1);
		}
		else
		{
			QrCatchedResponse qrResp = (QrCatchedResponse) response;

			CustomToast.makeText(activity.activity, qrResp.getResultDesc(), Toast.LENGTH_LONG).show();

			// 恢复扫描
			activity.restartPreviewDelayed(3000);
			activity.resetScanView();
		}
	}

}
