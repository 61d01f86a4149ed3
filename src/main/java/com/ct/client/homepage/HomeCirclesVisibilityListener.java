/*
 * Mirrors visibility changes from the circles view onto the bottom bar: the call switch follows
 * the flag, and an inverted state disables the flow switch.
 */
package com.ct.client.homepage;

class HomeCirclesVisibilityListener implements MyHomeCircles.FlowSwitchListener {
	final HomeFragment fragment;

	HomeCirclesVisibilityListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onVisibilityChanged(boolean flag) {
		fragment.circlesBottomView.showSwitchCall(flag);
	}

	@Override
	public void onVisibilityInverted(boolean flag) {
		fragment.circlesBottomView.setSwitchFlowEnabled(!flag);
	}
}
