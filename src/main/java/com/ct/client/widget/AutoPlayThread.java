package com.ct.client.widget;

/**
 * Posts one message per item index, two seconds apart, to the view's handler.
 */
class AutoPlayThread extends Thread {
	final HorizontalAreaSelectView owner;

	AutoPlayThread(HorizontalAreaSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (int i = 0; i < owner.items.size(); ++i) {
			try {
				owner.handler.sendEmptyMessage(i);
				sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
