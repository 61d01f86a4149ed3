/*
 * Animates a ShanMenu through messages that re-post themselves every 2 ms. Message 0 slows
 * flingVelocity by 0.0035 per ms² and calls autoSpin once the speed crosses zero. Message 1 stops
 * both animations. Message 2 turns the menu through pendingSpin. Each fling step rotates by v·t ±
 * a·t²/2 and then resets lastTouchTime, so t is the time since the previous step.
 */
package com.ct.client.widget.wheelmenu;

import android.os.Handler;
import android.os.Message;

class FlingHandler extends Handler {
	FlingHandler(ShanMenu menu) {
		super();
		this.menu = menu;
	}

	final ShanMenu menu;

	@Override
	public void handleMessage(Message message) {
		double delta = System.currentTimeMillis() - menu.lastTouchTime;
		switch (message.what) {
		case 0:

			if (menu.scroller.forward) {
				menu.flingVelocity -= 0.0035000001080334187 * delta;
				if (menu.flingVelocity <= 0.0) {
					menu.flingVelocity = 0.0;
					menu.autoSpin();
					return;
				}
				menu.handler.sendEmptyMessageDelayed(0, 2);
			} else {
				menu.flingVelocity += 0.0035000001080334187 * delta;
				if (menu.flingVelocity >= 0.0) {
					menu.flingVelocity = 0.0;
					menu.autoSpin();
					return;
				}
				menu.handler.sendEmptyMessageDelayed(0, 2);
			}

			float step = (float) (menu.flingVelocity * delta + (menu.scroller.forward ? 1 : -1) * 0.0035000001080334187 * delta
					* delta / 2.0);
			menu.angleDelta = step;

			menu.rotate(step);

			menu.lastTouchTime = System.currentTimeMillis();
			if (!menu.isAngleInRange(menu.angleDelta)) {
				menu.angleDelta = menu.getSnapOffset();
			}
			menu.commitRotation();
			menu.invalidate();
			break;
		case 1:
			menu.flingVelocity = 0;
			menu.handler.removeMessages(0);
			menu.handler.removeMessages(2);
			break;
		case 2:
			if (menu.pendingSpin <= 0) {
				menu.angleDelta = 0;
				menu.flingVelocity = 0;
				menu.autoSpin();
				if (menu.firstDraw) {
					menu.firstDraw = false;
					menu.startFling();
				}
				return;
			}
			
			if( menu.pendingSpin % 8 == 0){
				}
			
			// On the first draw speedFactor equals pendingSpin, so the whole remaining angle goes
			// in one positive step. After that the menu moves 2 per message and the step is
			// negated.
			if( menu.firstDraw){
				menu.speedFactor = menu.pendingSpin;
			}else{
				menu.speedFactor = 2.0F;
				}
			
			if (menu.pendingSpin > menu.speedFactor) {
				menu.angleDelta = menu.speedFactor;
				menu.pendingSpin -= menu.speedFactor;
			} else {
				menu.angleDelta = menu.pendingSpin;
				menu.pendingSpin = 0;
			}
			if(!menu.firstDraw){
				menu.angleDelta = -menu.angleDelta;
			}
			menu.handler.sendEmptyMessageDelayed(2, 2);
			menu.commitRotation();
			menu.invalidate();
			break;
		}
		super.handleMessage(message);
	}

}
