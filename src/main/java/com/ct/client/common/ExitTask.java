/*
 * Runnable that logs the exit and calls MyApplication.exitApp.
 */
package com.ct.client.common;

/**
 * 退出应用的任务
 * <p>
 * 
 */
final class ExitTask implements Runnable {
	@Override
	public void run() {
		Logger.v("MyApplication", "软件退出");
		MyApplication.exitApp();
	}
}
