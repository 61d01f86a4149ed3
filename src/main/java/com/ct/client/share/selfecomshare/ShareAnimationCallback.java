/*
 * Restores the share widget when the share dialog reports its dismissal. It calls
 * SharePopup.playFadeAnimation with false on the widget and the left layout, then makes both
 * visible again, undoing the hiding done when the dialog opened.
 */
package com.ct.client.share.selfecomshare;

import android.view.View;

class ShareAnimationCallback implements ShareDialog.ShareDismissListener {

    final ShareWidgetListener parent;

    ShareAnimationCallback(ShareWidgetListener shareWidgetListener) {
        this.parent = shareWidgetListener;
    }

    @Override
    public void onDismiss() {
        parent.controller.playFadeAnimation(parent.controller.widget, parent.controller.leftLayout, false);
        parent.controller.widget.setVisibility(View.VISIBLE);
        parent.controller.leftLayout.setVisibility(View.VISIBLE);
    }
}
