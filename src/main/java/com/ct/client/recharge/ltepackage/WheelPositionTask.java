/*
 * When run, turns the wheel to its initialIndex through rotateToIndex.
 */
package com.ct.client.recharge.ltepackage;

class WheelPositionTask implements Runnable {
	final PartWheelMenu wheelMenu;
	
	WheelPositionTask(PartWheelMenu wheelMenu) {
		this.wheelMenu = wheelMenu;
	}
	
	@Override
	public void run() {
		wheelMenu.rotateToIndex(wheelMenu.initialIndex);
	}
}
