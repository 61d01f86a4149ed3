/*
 * Menu entry with no icon, titled with the virtual number followed by the logged-in phone number;
 * each construction overwrites the static fields, and selecting it does nothing.
 */
package com.ct.client.supercall;

import com.ct.client.common.MyApplication;

public class VirtualNoItem extends MenuItem {
	public static String virtualNo;
	public static String virtualNoLabel;
	private CallLogActivity activity;

	public VirtualNoItem(CallLogActivity a, String label) {
		virtualNo = VirtualNoState.virPhone;
		virtualNoLabel = virtualNo
				+ MyApplication.communicationManager.phoneNumber;
		setTitle("小号\n" + virtualNoLabel);
		setIcon(null);
		this.activity = a;
	}

	@Override
	public void onSelected() {
	}
}
