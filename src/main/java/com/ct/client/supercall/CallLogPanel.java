package com.ct.client.supercall;

import com.zentarel.client.R;

/**
 * The dial pad and call log entry of the advance menu. The page itself is DialPadPage, built the
 * first time this entry becomes active.
 */
public class CallLogPanel extends PopupMenuItem implements OutgoingCallListener {
	private DialPadPage dialPadPage;

	public CallLogPanel(CallLogActivity activity) {
		setIconRes(R.drawable.marker_phone);
		setTitle("拨号");
		setSelected(true);
		dialPadPage = new DialPadPage(activity);
	}

	@Override
	public void onClick() {
		dialPadPage.initDialPage();
		setView(dialPadPage.getView());
	}

	/**
	 * True lists only the calls made through the virtual number prefix, false every call.
	 */
	public void setShown(boolean prefixMode) {
		dialPadPage.setPrefixMode(prefixMode);
	}

	@Override
	public void setMenuVisible(boolean prefixMode) {
		dialPadPage.setPrefixMode(prefixMode);
	}
}
