/*
 * Background task that logs the exit and asks MyApplication to shut the app down.
 */
package com.ct.client.common;

final class ExitAppTask implements Runnable {
	@Override
	public void run() {
		Logger.infoTag("MyApplication", "软件退出");
		MyApplication.exitApp();
	}
}
