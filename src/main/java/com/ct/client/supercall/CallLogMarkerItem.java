/*
 * Menu item that, when performed, copies its value into the activity's number input, moves that
 * input's popup up by 50 dp converted with Toolkits.dipToPx, and hides the dial pad page. It is
 * enabled from construction.
 */
package com.ct.client.supercall;

import com.ct.client.R;
import com.ct.client.common.Toolkits;

public class CallLogMarkerItem extends MenuItem {

    private CallLogActivity activity;
    private DialPadPage dialPadPage;

    public CallLogMarkerItem(CallLogActivity activity, DialPadPage dialPadPage) {
        setIcon(R.drawable.marker_phone);
        setLabel("");
        this.activity = activity;
        this.dialPadPage = dialPadPage;
        setEnabled(true);
    }

    @Override
    public void perform() {
        updateMarker();
    }

    /**
     * 将条目内容填入号码输入框
     */
    private void updateMarker() {
        activity.getNumberInput().setText(getValue());
        PopupManager.getPopupOf(activity.getNumberInput()).setOffsetY(-Toolkits.dipToPx(activity, 50.0F));
        dialPadPage.setShowing(false);
    }
}
