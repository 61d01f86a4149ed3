/*
 * Sends estimated progress values from a background thread while ProgressTracker.cancelled stays
 * false, sleeping between steps.
 */
package com.ct.client.addressbook;

import com.ct.client.common.Logger;

/**
 * 进度显示线程
 * @ClassName: ProgressThread 
 */
class ProgressThread extends Thread {
	final AddressBookManager.ProgressTracker tracker;

	ProgressThread(AddressBookManager.ProgressTracker tracker) {
		super();
		this.tracker = tracker;
	}

	@Override
	public void run() {
		Logger.debug(AddressBookManager.TAG,
				"progress thread: " + currentThread().getName() + "; " + currentThread().getId());
		for (int i = tracker.startProgress; i < tracker.endProgress; i++) {
			if (!tracker.cancelled) {

				try {

					// Per-step sleep in milliseconds: with sleepBudget 50, startProgress 10 and
					// endProgress 40 it is 50 * 28 / 30 = 46.
					int sleeptime = (tracker.sleepBudget * 28)
							/ (tracker.endProgress - tracker.startProgress);
					// The formula reduces to startProgress + (i - startProgress + 1), which is i +
					// 1, so the last step sends endProgress.
					int progress = tracker.startProgress
							+ (tracker.endProgress - tracker.startProgress)
							* (i - tracker.startProgress + 1)
							/ (tracker.endProgress - tracker.startProgress);
					tracker.handler.sendEmptyMessage(progress);
					Logger.error(AddressBookManager.TAG, i + "; sleeptime = " + sleeptime
							+ "; progress = " + progress);
					Thread.sleep(sleeptime);
				} catch (InterruptedException e) {
					// An interrupt only cuts the current sleep short; the loop goes on.
					e.printStackTrace();
				}
			} else {
				break;
			}
		}
		super.run();
	}

}
