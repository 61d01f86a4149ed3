package com.ct.client.homepage;

import com.ct.client.common.Logger;

class FlowSwitchListener implements MyHomeCirclesBottom.OnSwitchFlowListener {
	final HomeHuanActivity owner;

	FlowSwitchListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	/**
	 * Forwards flow switches to the circles unchanged. Manual and automatic switches take the same
	 * path.
	 */
	@Override
	public void onFlowSwitch(int type, boolean isSwitch, boolean isManuall) {
		owner.homeCircles.switchFlow(type, isSwitch, isManuall);
		Logger.debug("tracer mMyHomeCircles.ChangeFlowSwitch " + type + ","
				+ isSwitch);
	}
}
