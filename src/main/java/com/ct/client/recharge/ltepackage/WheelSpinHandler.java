/*
 * Drives the wheel's motion with three message codes. Code 1 stops it and drops any pending 0 and
 * 2 messages. Code 0 advances a fling that slows until its velocity crosses zero. Code 2 steps
 * toward targetAngle by at most scrollStep. Codes 0 and 2 repost themselves every 10 ms, and both
 * finish by calling beginAutoRotate.
 */
package com.ct.client.recharge.ltepackage;

import android.os.Handler;
import android.os.Message;

class WheelSpinHandler extends Handler {
	final PartWheelMenu wheelMenu;
	
	WheelSpinHandler(PartWheelMenu wheelMenu){
		this.wheelMenu=wheelMenu;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// Milliseconds since the last step; case 0 rewrites lastTouchTime after each step, so
		// during a fling this is the interval between steps.
		double time = System.currentTimeMillis() - wheelMenu.lastTouchTime;
		switch (msg.what) {
		case 1:
			wheelMenu.velocity = 0;
			wheelMenu.handler.removeMessages(0);
			wheelMenu.handler.removeMessages(2);
			break;
		case 0:
			// A forward fling loses 0.0035 per elapsed ms: a velocity of 1.0 after 10 ms becomes
			// 0.965, and the step then moves 0.965*10 + 0.0035*100/2 = 9.825.
			if (wheelMenu.spinTracker.forward) {
				// 逐渐减速
				wheelMenu.velocity -= (0.0035F * time);
				if (wheelMenu.velocity <= 0) {
					wheelMenu.velocity = 0;
					wheelMenu.beginAutoRotate();
					// Returning ends the fling without a repost and skips super.handleMessage.
					return;
				}
				wheelMenu.handler.sendEmptyMessageDelayed(0, 10);
			} else {
				// 逐渐减速
				wheelMenu.velocity += (0.0035F * time);
				if (wheelMenu.velocity >= 0) {
					wheelMenu.velocity = 0;
					wheelMenu.beginAutoRotate();
					return;
				}
				wheelMenu.handler.sendEmptyMessageDelayed(0, 10);
			}
			float accel = wheelMenu.spinTracker.forward ? 0.0035F : -0.0035F;
			wheelMenu.scrollDelta = (float) (wheelMenu.velocity * time + (accel
					* time * time / 2));
			wheelMenu.rotateBy(wheelMenu.scrollDelta);
			wheelMenu.lastTouchTime = System.currentTimeMillis();
			wheelMenu.invalidate();
			break;
		case 2:
			if (wheelMenu.targetAngle == 0) {
				wheelMenu.scrollDelta = 0;
				wheelMenu.velocity = 0;
				wheelMenu.beginAutoRotate();
				return;
			}else {
				// A tick plays whenever the remaining angle is a multiple of 15.
				if (wheelMenu.targetAngle % 15.0F == 0.0F) {
					wheelMenu.playTock();
				}
			}
			// With targetAngle 25 and scrollStep 10, the steps are 10, 10 and then 5. The tick
			// plays when 15 remains, and the next message finds 0 and stops.
			if (wheelMenu.targetAngle > wheelMenu.scrollStep) {
				wheelMenu.scrollDelta = wheelMenu.scrollStep;
				wheelMenu.targetAngle = wheelMenu.targetAngle - wheelMenu.scrollStep;
			} else if (wheelMenu.targetAngle < -wheelMenu.scrollStep) {
				wheelMenu.scrollDelta = -wheelMenu.scrollStep;
				wheelMenu.targetAngle = wheelMenu.targetAngle + wheelMenu.scrollStep;
			} else {
				wheelMenu.scrollDelta = wheelMenu.targetAngle;
				wheelMenu.targetAngle = 0;
			}
			wheelMenu.velocity = 0.1;
			wheelMenu.handler.sendEmptyMessageDelayed(2, 10);
			wheelMenu.invalidate();
			break;
		default:
			break;
		}
	    super.handleMessage(msg);		
	}
}
