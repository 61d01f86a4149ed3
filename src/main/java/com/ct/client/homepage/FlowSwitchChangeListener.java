/*
 * Forwards a call-switch selection from the bottom circles bar to the circles view through
 * setFlowSwitch, boxing the selected flag, and logs the position and choice.
 */
package com.ct.client.homepage;

import com.ct.client.common.Logger;

class FlowSwitchChangeListener implements MyHomeCirclesBottom.OnCallSwitchListener {
	final HomeFragment fragment;

	FlowSwitchChangeListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onCallSelected(int position, boolean selected, boolean enabled) {
		fragment.circlesView.setFlowSwitch(position, Boolean.valueOf(selected), enabled);
		Logger.log((new StringBuilder()).append("devuser mMyHomeCircles.ChangeFlowSwitch ").append(position).append(",").append(selected).toString());
	}
}
