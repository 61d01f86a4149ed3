/*
 * A popup-menu item for the phone view of the call log: it starts selected, and a click copies its
 * title into the activity's title view, moves that title's popup and hides the call-log panel.
 */
package com.ct.client.supercall;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

public class CallLogPhoneAction extends PopupMenuItem {

	private CallLogActivity activity;
	private CallLogPanel callLogPanel;

	public CallLogPhoneAction(CallLogActivity activity, CallLogPanel panel) {
		setIconRes(Integer.valueOf(R.drawable.marker_phone));
		setTitle("");
		this.activity = activity;
		this.callLogPanel = panel;
		setSelected(true);
	}

	@Override
	public void onClick() {
		showTitle();
	}

	private void showTitle() {

		activity.getTitleView().setText(getTitle());
		// The negative offset moves the popup left, and dipToPx turns 50 dp into pixels for the
		// screen's density.
		PopupManager.getPopupOf(activity.getTitleView()).setXOffset(
				-DensityUtil.dipToPx(activity, 50.0F));
		callLogPanel.setShown(false);

	}
}
