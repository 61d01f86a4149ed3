/*
 * Clears the selected mark that DropDownClickListener set on anchorView once the popup closes.
 * Does nothing when no anchor view was given.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final PhoneNumForBdProductActivity activity;
    final View anchorView;

    PopupDismissListener(PhoneNumForBdProductActivity activity, View anchorView)
    {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public void onDismiss()
    {
        if (anchorView != null)
            anchorView.setSelected(false);
    }
}
