/*
 * Saves each new wheel menu sector index through PreferenceUtil.saveSelection, using the
 * activity's context, as soon as the selection changes.
 */
package com.ct.client;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.widget.wheelmenu.WheelMenu;

class MoreWheelMenuListener implements WheelMenu.SectorChangeListener {

	final MoreActivity activity;

	MoreWheelMenuListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSectorChanged(int selection) {
		PreferenceUtil.saveSelection(activity.context, selection);
	}
}
