/*
 * Saves the wheel's sector whenever it changes; MoreFragment.getDisplayCount reads it back as the
 * rotation offset on the next applyWheelItems.
 */
package com.zentarel.client;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.widget.wheelmenu.WheelMenu;

class WheelPositionListener implements WheelMenu.SectorChangeListener {

	final MoreFragment fragment;
	
	WheelPositionListener(MoreFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSectorChanged(int sectors) {
		PreferenceUtil.setWheelPosition(fragment.getActivity(), sectors);
	}

}
