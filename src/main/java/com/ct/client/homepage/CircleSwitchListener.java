/*
 * Relays flow-switch state from the top circles to the bottom bar. The inverted flag arrives
 * negated as the enable value.
 */
package com.ct.client.homepage;

class CircleSwitchListener implements MyHomeCircles.FlowSwitchStateListener {
	final HomeHuanActivity owner;

	CircleSwitchListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onFlowToggled(boolean visible) {
		owner.homeCirclesBottom.showSwitchFlow(visible);
	}

	@Override
	public void onFlowInverted(boolean enabled) {
		owner.homeCirclesBottom.setSwitchFlowEnable(!enabled);
	}
}
