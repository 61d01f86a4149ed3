/*
 * Mirrors flow-switch state from the circles view onto the bottom bar: an inverted flow disables
 * the bar's flow switch, and a toggle shows or hides it.
 */
package com.ct.client.homepage;

class HomeCirclesSwitchListener implements MyHomeCircles.FlowSwitchStateListener {
	final HomeFragment fragment;

	HomeCirclesSwitchListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onFlowInverted(boolean flag) {
		fragment.circlesBottomView.setSwitchFlowEnable(!flag);
	}

	@Override
	public void onFlowToggled(boolean flag) {
		fragment.circlesBottomView.showSwitchFlow(flag);
	}
}
