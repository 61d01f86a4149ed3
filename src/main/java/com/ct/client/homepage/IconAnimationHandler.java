/*
 * Starts edit-mode button animations from messages: what 1 plays showAnimation on addButton and
 * what 2 plays hideAnimation on addVirtualButton. The animation starts before normal dispatch, and
 * other codes go straight to normal dispatch.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class IconAnimationHandler extends Handler {
    final FaviroteIcon2Activity.EditModeController holder;
    IconAnimationHandler(FaviroteIcon2Activity.EditModeController holder)
    {
        this.holder=holder;
    }
    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                holder.activity.addButton.startAnimation(holder.showAnimation);
                break;
            case 2:
                holder.activity.addVirtualButton.startAnimation(holder.hideAnimation);
                break;
        }

        super.dispatchMessage(msg);
    }
}
