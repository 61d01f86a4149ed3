package com.ct.client.supercall;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

/**
 * Entry for calling out through the virtual number. It is checkable, so PopupManager shows the
 * header arrow while it is selected.
 */
public class DialMenuItem extends MenuItem {
	private CallLogActivity activity;
	private DialPadPage dialPadPage;

	public DialMenuItem(CallLogActivity a, DialPadPage d) {
		setIcon(R.drawable.marker_double);
		setTitle("小号拨出通话");

		this.activity = a;
		this.dialPadPage = d;
		super.setCheckable(true);
	}

	@Override
	public void onSelected() {
		showDialMenu();
	}

	/**
	 * Copies the title into the header, shifts this item's popup 20dp left and switches the dial
	 * pad to prefix mode.
	 */
	private void showDialMenu() {
		activity.getTitleView().setText(getTitle());
		PopupManager.getInstance(activity).getPopupFor(this)
				.setXOffset(-Toolkits.dipToPx(activity, 20));
		dialPadPage.setPrefixMode(true);
	}
}
