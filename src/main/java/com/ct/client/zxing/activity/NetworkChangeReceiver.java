/*
 * Tracks connectivity for the capture screen and acts only when the shared networkAvailable flag
 * changes. On each connectivity broadcast it reads the active network: if a usable one comes back,
 * it restarts the preview and resets the scan view; if it is lost, it shows the no-network cover.
 * Repeated broadcasts in the same state do nothing.
 */
package com.ct.client.zxing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class NetworkChangeReceiver extends BroadcastReceiver
{
	final CaptureActivity activity;

	NetworkChangeReceiver(CaptureActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			// 获取手机的连接服务管理器，这里是连接管理器类
			activity.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

			activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();

			// 网络可用
			if ((activity.networkInfo != null && activity.networkInfo.isAvailable()))
			{
				activity.networkInfo.getTypeName();

				// 网络重新连接
				if (!activity.networkAvailable)
				{
					activity.networkAvailable = true;

					activity.restartPreviewDelayed(0);
					activity.resetScanView();
				}

			}
			else
			{
				// 网络不可用
				if (activity.networkAvailable)
				{
					activity.networkAvailable = false;

					activity.showNetworkStatus(0);
				}
			}

		}
	}
}
