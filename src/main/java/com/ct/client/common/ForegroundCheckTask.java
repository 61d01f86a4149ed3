/*
 * Runnable that checks whether the app is hidden and schedules or cancels a delayed cleanup on the
 * shared MyApplication handler.
 */
package com.ct.client.common;

/**
 * 前后台检测:切换到后台时启动软件退出计时,回到前台时取消
 * 
 */
final class ForegroundCheckTask implements Runnable {
	@Override
	public void run() {
		// Being out of the foreground or having the screen off both count as background.
		if (!Toolkits.isAppInForeground(MyApplication.appContext)
				|| !Toolkits.isScreenOn2(MyApplication.appContext)) {
			// 切换到后台
			Logger.infoTag("MyApplication", "切换到后台");
			// 300000 ms is five minutes; returning to the foreground before then removes the
			// pending task.
			MyApplication.handler.postDelayed(MyApplication.cleanupTask,
					300000); // 启动软件退出计时
		} else {
			// 切换到前台
			MyApplication.handler.removeCallbacks(MyApplication.cleanupTask); // 取消软件退出计时
		}
	}
}
