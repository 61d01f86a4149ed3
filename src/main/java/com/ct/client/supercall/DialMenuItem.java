package com.ct.client.supercall;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

/**
 * Entry for calling out through the virtual number. It is selected, so PopupManager shows the
 * header arrow while it is selected.
 */
public class DialMenuItem extends PopupMenuItem {
	private CallLogActivity activity;
	private DialPadPage dialPadPage;

	public DialMenuItem(CallLogActivity a, DialPadPage d) {
		setIconRes(R.drawable.marker_double);
		setTitle("小号拨出通话");

		this.activity = a;
		this.dialPadPage = d;
		super.setSelected(true);
	}

	@Override
	public void onClick() {
		showDialMenu();
	}

	/**
	 * Copies the title into the header, shifts this item's popup 20dp left and switches the dial
	 * pad to prefix mode.
	 */
	private void showDialMenu() {
		activity.getTitleView().setText(getTitle());
		PopupManager.getInstance(activity).findPopupFor(this)
				.setXOffset(-Toolkits.dipToPx(activity, 20));
		dialPadPage.setPrefixMode(true);
	}
}
