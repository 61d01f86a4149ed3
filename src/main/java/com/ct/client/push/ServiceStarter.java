/*
 * Runnable that starts the service's pushTask on a new thread, keeping that work off the caller's
 * thread.
 */
package com.ct.client.push;

class ServiceStarter implements Runnable {
	
	final MsgService service;
	ServiceStarter(MsgService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		Thread.currentThread();
		
		Thread thread = new Thread(service.pushTask);
		thread.start();
	}
}
