package com.ct.client.msgcenter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ct.client.common.Logger;

/**
 * Started service that does no message work itself. onStart runs a single LoopThread, which is
 * stopped when the service is destroyed.
 */
public class MsgService extends Service {

	private LoopThread thread;

	@Override
	public void onCreate() {
		Logger.debug("MsgService", "MsgService onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.debug("MsgService", "MsgService onDestroy");
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.debug("MsgService", "MsgService onStart");
		if (thread == null || !thread.isAlive()) {
			thread = new LoopThread();
			thread.start();
		}
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("MsgService", "MsgService onBind");
		return null;
	}

	/**
	 * Logs every 10 seconds in a loop. An interrupt during sleep ends the loop, so the thread
	 * finishes.
	 */
	class LoopThread extends Thread {
		@Override
		public void run() {
			while (true) {
				try {

					Logger.debug("MsgService", "LoopThread");

					sleep(10000);

				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

}
