// Stand-in for the Emmagee performance monitor service: it records each monitoring request
// (process, pid, uid, package, start activity, interval) and takes and sends no measurements.
package com.ct.emmagee;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class EmmageeService extends Service {
	static final List<String> requests = new ArrayList<String>();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			requests.add(intent.getStringExtra("processName") + ":" + intent.getIntExtra("pid", 0) + ":"
					+ intent.getIntExtra("uid", 0) + ":" + intent.getStringExtra("packageName") + ":"
					+ intent.getStringExtra("startActivity") + ":" + intent.getIntExtra("interval", 0));
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
