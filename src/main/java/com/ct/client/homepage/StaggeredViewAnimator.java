/*
 * Starts one animation per view, a fixed delay apart: a background thread posts each index to a
 * handler that calls the subclass's animateItem. Both handlers bind to the constructing thread's
 * looper, where the animations then run. An empty or null array reports finish at once; otherwise
 * finishing is up to the subclass.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.view.View;

public abstract class StaggeredViewAnimator {
	public interface OnFinishListener {
		public void onFinish();
	}

	class DispatchThread extends Thread {

		@Override
		public void run() {

			if (views != null && views.length > 0) {
				for (int i = 0; i < views.length; i++) {
					itemHandler.sendEmptyMessage(i);
					try {
						// Sleeping after each post spaces the starts, e.g. 5 views at 100 ms start
						// at 0, 100, 200, 300 and 400 ms.
						Thread.sleep(delayMillis);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else {
				finishHandler.sendEmptyMessage(0);
			}
			super.run();
		}
	}

	private int delayMillis = 300;
	View[] views;
	private Handler itemHandler = new ItemAnimationHandler(this);
	private Handler finishHandler = new FinishHandler(this);
	protected OnFinishListener listener;

	public StaggeredViewAnimator(int delayMillis, View[] views) {
		super();
		this.delayMillis = delayMillis;
		this.views = views;
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public void start() {
		DispatchThread dispatchThread = new DispatchThread();
		dispatchThread.start();
	}

	protected abstract void animateItem(View item, int index, int length);

}
