/*
 * Header item for the virtual number. Its constructor copies VirtualNoManager.virtualPhone into
 * the static virtualNumber, which PopupManager reads for the header row, and builds a two-line
 * title. Clicking it does nothing.
 */
package com.ct.client.supercall;

import com.ct.client.common.MyApplication;

public class VirtualNoHeaderItem extends PopupMenuItem {

    public static String numberLabel;

    public static String virtualNumber;
    private CallLogActivity activity;

    public VirtualNoHeaderItem(CallLogActivity activity, String title) {
        virtualNumber = VirtualNoManager.virtualPhone;
        numberLabel = virtualNumber + MyApplication.commManager.phoneNumber;
        setTitle("小号\n" + numberLabel);
        setIconRes(null);
        this.activity = activity;
    }

    @Override
    public void onClick() {
    }

}
