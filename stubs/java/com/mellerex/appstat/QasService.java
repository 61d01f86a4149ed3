// Stand-in for the mellerex app-usage statistics service: it runs, records its starts and
// refreshes, and collects and sends nothing.
package com.mellerex.appstat;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

public class QasService extends Service {
	private static QasService instance;
	int starts;
	int refreshes;

	public static QasService getInstance() {
		return instance;
	}

	/** True when any of the packages is installed. */
	public static boolean anyPackageInstalled(PackageManager pm, String[] packages) {
		for (String name : packages) {
			try {
				pm.getPackageInfo(name, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}
		return false;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		starts++;
		return START_NOT_STICKY;
	}

	public void refresh() {
		refreshes++;
	}

	@Override
	public void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
