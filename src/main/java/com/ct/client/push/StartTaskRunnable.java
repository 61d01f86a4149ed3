/*
 * Runs on MsgService.handler's thread and starts service.pushTask on a new thread, so the blocking
 * poll leaves that thread free.
 */
package com.ct.client.push;

class StartTaskRunnable implements Runnable {
	final MsgService service;
	
	StartTaskRunnable(MsgService service0) {
		service = service0;
	}
	
	@Override
	public void run() {
		Thread thread1 = Thread.currentThread();
		Thread thread = new Thread(service.pushTask);
		thread.start();
	}
}
