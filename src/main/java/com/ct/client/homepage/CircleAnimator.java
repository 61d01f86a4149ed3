/*
 * Staggers an animation across an array of views. start() spawns a thread that posts each index to
 * the frame handler, sleeping delay milliseconds between posts, and subclasses animate each item
 * in animateItem.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.view.View;

public abstract class CircleAnimator {
	private int delay = 300;
	protected AnimationEndCallback endCallback;
	/**
	 * Both handlers are built with the no-argument Handler constructor, so they bind to the
	 * constructing thread's looper. The animator must be created on a thread that has one, and
	 * animateItem runs there.
	 */
	private Handler frameHandler = new AnimatorFrameHandler(this);
	private Handler endHandler = new AnimatorEndHandler(this);

	View[] views;

	public CircleAnimator(int delay, View[] views) {
		this.delay = delay;
		this.views = views;
	}

	public void setAnimationEndCallback(AnimationEndCallback listener) {
		this.endCallback = listener;
	}

	protected abstract void animateItem(View item, int index, int total);

	/**
	 * 开始动画
	 */
	public void start() {
		new AnimatorThread().start();
	}

	class AnimatorThread extends Thread {
		@Override
		public void run() {
			if (views == null || views.length <= 0) {
				endHandler.sendEmptyMessage(0);
			} else {
				// With delay 200 and four views, the items start at about 0, 200, 400 and 600 ms.
				for (int i = 0; i < views.length; i++) {
					frameHandler.sendEmptyMessage(i);
					try {
						Thread.sleep(delay);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			super.run();
		}
	}

	public interface AnimationEndCallback {
		void onFinished();
	}
}
