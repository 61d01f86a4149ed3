/*
 * After the first global layout, unregisters itself, stores addButton's on-screen position in
 * activity.offsets, and only then switches edit mode, so the switch sees a measured position.
 */
package com.ct.client.homepage;

import android.view.ViewTreeObserver;

class FavIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaviroteIcon2Activity activity;
    FavIconLayoutListener(FaviroteIcon2Activity _activity)
    {
        activity=_activity;
    }
    @Override
    public void onGlobalLayout() {
        activity.addButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        activity.addButton.getLocationOnScreen(activity.offsets);
        activity.editMode.switchMode();
    }
}
