// Stand-in for the Emmagee performance monitor: lists the device's running app processes.
package com.ct.emmagee;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessScanner {
	public List<RunningProcess> getRunningProcesses(Context context) {
		List<RunningProcess> result = new ArrayList<RunningProcess>();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
		if (infos != null) {
			for (ActivityManager.RunningAppProcessInfo info : infos) {
				String pkg = info.pkgList != null && info.pkgList.length > 0 ? info.pkgList[0] : info.processName;
				result.add(new RunningProcess(info.processName, pkg, info.pid, info.uid));
			}
		}
		return result;
	}
}
