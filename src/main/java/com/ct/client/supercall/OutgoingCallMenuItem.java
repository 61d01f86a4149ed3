/*
 * A menu item that starts out selected. When clicked, it copies its title into the activity's
 * title view, moves its popup 20dp to the left and tells the listener to show the menu.
 */
package com.ct.client.supercall;

import com.zentarel.client.R;
import com.ct.client.common.util.DensityUtil;

public class OutgoingCallMenuItem extends PopupMenuItem {
    private OutgoingCallListener listener;

    private CallLogActivity activity;

    public OutgoingCallMenuItem(CallLogActivity activity, OutgoingCallListener listener) {
        setIconRes(R.drawable.marker_double);
        setTitle("小号拨出通话");
        this.activity = activity;
        this.listener = listener;
        setSelected(true);
    }

    @Override
    public void onClick() {
        refreshLabel();
    }

    private void refreshLabel() {
        this.activity.getTitleView().setText(getTitle());

        PopupManager manager = PopupManager.getInstance(activity);
        // PopupManager.showItem runs applyItem before onClick, so this offset goes onto the newly
        // built popup and is not lost when that popup is rebuilt.
        manager.findPopupFor(this).setXOffset(-DensityUtil.dpToPx(activity, 20.0F));

        this.listener.setMenuVisible(true);
    }
}
