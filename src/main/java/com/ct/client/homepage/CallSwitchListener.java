/*
 * Forwards a switch change from the bottom circles bar to the circles view through
 * setFlowSwitchAlt, boxing the selected flag, and logs the position and selection.
 */
package com.ct.client.homepage;

import com.ct.client.common.Logger;

class CallSwitchListener implements MyHomeCirclesBottom.OnFlowSwitchListener {
	final HomeFragment fragment;

	CallSwitchListener(HomeFragment homefragment) {
		fragment = homefragment;
	}

	@Override
	public void onFlowSelected(int position, boolean selected, boolean enabled) {
		fragment.circlesView.setFlowSwitchAlt(position, Boolean.valueOf(selected), enabled);
		Logger.log((new StringBuilder()).append("devuser mMyHomeCircles.ChangeCallSwitch ").append(position).append(",").append(selected).toString());
	}
}
