/*
 * Endless consumer loop for a contact cache task list. It waits on the list while it is empty,
 * takes tasks from the front, and runs each one outside the lock so producers aren't blocked;
 * producers must notify the list after adding.
 */
package com.ct.client.xiaohao.message;

class QueueWorker implements Runnable {
	final ContactInfo.ContactCache.TaskQueue queueHolder;

	QueueWorker(ContactInfo.ContactCache.TaskQueue taskQueue) {
		queueHolder = taskQueue;
	}

	@Override
	public void run() {
		while (true) {
			Runnable r = null;
			synchronized (queueHolder.tasks) {
				if (queueHolder.tasks.size() == 0) {
					try {
						queueHolder.tasks.wait();
					} catch (InterruptedException ex) {

					}
				}
				if (queueHolder.tasks.size() > 0) {
					r = (Runnable) queueHolder.tasks.remove(0);
				}
			}
			if (r != null) {
				r.run();
			}
		}
	}
}
