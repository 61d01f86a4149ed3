/*
 * Runnable that asks the My Info activity to request the user's level again each time it runs.
 */
package com.ct.client.myinfo;

class MyInfoRefreshRunnable implements Runnable {
	final MyInfoActivity activity;
	MyInfoRefreshRunnable(MyInfoActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.requestUserLevel();
	}

}
