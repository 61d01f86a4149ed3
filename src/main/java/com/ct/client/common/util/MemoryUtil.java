/*
 * Writes a memory snapshot to the log: the per-app memory class in megabytes, the system's
 * available memory in kilobytes, and the base activity of each running task, up to 1000 tasks.
 */
package com.ct.client.common.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ct.client.common.Logger;

import java.util.List;

/**
 * 内存信息
 */
public class MemoryUtil {
	public static void logMemoryInfo(Context context) {
		// 打印当前运行的Activity,内存,系统内存
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		Logger.info("Lew","当前app内存："+am.getMemoryClass());
		// ">> 10" divides the byte count by 1024, so 2097152 bytes is logged as 2048k.
		Logger.info("Lew","系统剩余内存:"+(memoryInfo.availMem >> 10)+"k");
		List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(1000);
		for(ActivityManager.RunningTaskInfo info: taskInfoList){
			Logger.info("Lew","当前运行的activity："+info.baseActivity.getClassName());
		}
	}
}
