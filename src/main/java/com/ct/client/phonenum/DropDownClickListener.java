/*
 * Opens a popup window below the view that was clicked, with no offset, and marks anchorView as
 * selected. PopupDismissListener clears that mark when the popup closes.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.PopupWindow;

class DropDownClickListener implements android.view.View.OnClickListener
{
    final PhoneNumForBdProductActivity activity;
    final PopupWindow window;
    final View anchorView;

    DropDownClickListener(PhoneNumForBdProductActivity activity, PopupWindow window, View anchorView)
    {
        this.activity = activity;
        this.window = window;
        this.anchorView = anchorView;
    }

    public void onClick(View v)
    {
        window.showAsDropDown(v, 0, 0);
        anchorView.setSelected(true);
    }
}
