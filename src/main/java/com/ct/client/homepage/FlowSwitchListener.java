/*
 * Passes a call-switch selection from the bottom bar to the top circles with the type, switch and
 * manual flags unchanged, and logs it.
 */
package com.ct.client.homepage;

import com.ct.client.common.Logger;

class FlowSwitchListener implements MyHomeCirclesBottom.OnCallSwitchListener {
	final HomeHuanActivity owner;

	FlowSwitchListener(HomeHuanActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCallSelected(int type, boolean isSwitch, boolean isManuall) {
		owner.homeCircles.setFlowSwitch(type, isSwitch, isManuall);
		Logger.debug("tracer mMyHomeCircles.ChangeFlowSwitch " + type + ","
				+ isSwitch);
	}
}
