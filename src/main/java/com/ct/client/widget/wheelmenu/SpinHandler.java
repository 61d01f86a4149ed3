/*
 * Animates a WheelMenu through messages that re-post themselves every 10 ms. Message 0 slows a
 * fling by 0.0035 degrees per ms² and snaps once the speed crosses zero. Message 1 stops both
 * animations. Message 2 turns the wheel by up to stepSize until targetAngle is used up, then
 * snaps. Elapsed time is measured from menu.lastTouchTime, which each fling step resets.
 */
package com.ct.client.widget.wheelmenu;

import android.os.Handler;
import android.os.Message;

class SpinHandler extends Handler {

	final WheelMenu menu;

	SpinHandler(WheelMenu menu) {
		super();
		this.menu = menu;
	}

	@Override
	public void handleMessage(Message message) {
		double delta = System.currentTimeMillis() - menu.lastTouchTime;
		switch (message.what) {
		case 0:

			if (menu.velocityTracker.forward) {
				menu.spinSpeed -= 0.0035000001080334187 * delta;
				if (menu.spinSpeed <= 0.0) {
					menu.spinSpeed = 0.0;
					menu.snapToNearest();
					return;
				}
				menu.handler.sendEmptyMessageDelayed(0, 10);
			} else {
				menu.spinSpeed += 0.0035000001080334187 * delta;
				if (menu.spinSpeed >= 0.0) {
					menu.spinSpeed = 0.0;
					menu.snapToNearest();
					return;
				}
				menu.handler.sendEmptyMessageDelayed(0, 10);
			}

			// The step uses constant deceleration, v·t ± a·t²/2, with the already reduced speed.
			// For example, speed 1.0 and 10 ms give a speed of 0.965 and a step of 9.65 + 0.175 =
			// 9.825 degrees.
			float step = (float) (menu.spinSpeed * delta + (menu.velocityTracker.forward ? 1 : -1) * 0.0035000001080334187 * delta
					* delta / 2.0);
			menu.dragDelta = step;

			WheelMenu.applyRotation(menu, step);

			menu.lastTouchTime = System.currentTimeMillis();
			menu.invalidate();
			break;
		case 1:
			menu.spinSpeed = 0;
			menu.handler.removeMessages(0);
			menu.handler.removeMessages(2);
			break;
		case 2:
			if (menu.targetAngle <= 0) {
				menu.dragDelta = 0;
				menu.spinSpeed = 0;
				menu.snapToNearest();
				return;
			}
			
			// Plays a tick whenever the remaining angle is a whole multiple of 45.
			if( menu.targetAngle % 45.0F == 0){
				menu.playTick();
				}
			
			if (menu.targetAngle > menu.stepSize) {
				menu.dragDelta = menu.stepSize;
				menu.targetAngle -= menu.stepSize;
			} else {
				menu.dragDelta = menu.targetAngle;
				menu.targetAngle = 0;
			}
			// A nonzero speed stops onDraw from treating the wheel as settled during the stepped
			// spin. onDraw applies the step itself through dragDelta.
			menu.spinSpeed = 0.1;
			menu.handler.sendEmptyMessageDelayed(2, 10);
			menu.invalidate();
			break;
		}
		super.handleMessage(message);
	}

}
