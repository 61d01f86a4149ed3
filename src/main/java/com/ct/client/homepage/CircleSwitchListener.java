package com.ct.client.homepage;

class CircleSwitchListener implements MyHomeCircles.CirclesStateListener {
	final HomeHuanActivity owner;

	CircleSwitchListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		owner.homeCirclesBottom.updateSwitchVisibility(visible);
	}

	@Override
	public void onEnabledChanged(boolean enabled) {
		// Inverted: the switch is enabled when the circles report disabled, and the reverse.
		owner.homeCirclesBottom.setSwitchEnabled(!enabled);
	}
}
