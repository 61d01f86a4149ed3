/*
 * When run, installs the given index listener on the fragment. setWheelListenerDelayed posts it
 * two seconds late, so wheel stops before that are only recorded.
 */
package com.ct.client.recharge.ltepackage;

class SetWheelListenerTask implements Runnable {
	final LtePackageSuggestFragment fragment;
	final WheelIndexListener listener;
	
	SetWheelListenerTask(LtePackageSuggestFragment fragment,WheelIndexListener listener){
		this.fragment=fragment;
		this.listener=listener;
	}
	
	@Override
	public void run() {
		fragment.wheelChangeListener = listener;
	}
}
