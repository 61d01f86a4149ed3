package com.ct.client.msgcenter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ct.client.common.Logger;

/**
 * Started service that does no message work itself. Each onStart spawns a new LoopThread, so
 * repeated starts run several loops at once.
 */
public class MsgService extends Service {

	@Override
	public void onCreate() {
		Logger.debug("MsgService", "MsgService onCreate");
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		Logger.debug("MsgService", "MsgService onDestroy");
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Logger.debug("MsgService", "MsgService onStart");
		LoopThread thread = new LoopThread();
		thread.start();
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("MsgService", "MsgService onBind");
		return null;
	}

	/**
	 * Logs every 10 seconds in an endless loop. An interrupt during sleep is caught and the loop
	 * continues, so the thread never ends.
	 */
	class LoopThread extends Thread {
		@Override
		public void run() {
			while (true) {
				try {

					Logger.debug("MsgService", "LoopThread");

					sleep(10000);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

}
