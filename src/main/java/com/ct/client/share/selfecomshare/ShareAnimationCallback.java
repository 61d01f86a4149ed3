package com.ct.client.share.selfecomshare;

/**
 * Runs when the share dialog reports a dismiss. It plays the popup animation in reverse and makes
 * its two views visible again.
 */
class ShareAnimationCallback implements ShareDialog.ShareDismissListener {

    final ShareWidgetListener parent;

    ShareAnimationCallback(ShareWidgetListener shareWidgetListener) {
        this.parent = shareWidgetListener;
    }

    @Override
    public void onDismiss() {
        parent.controller.playFadeAnimation(parent.controller.widget, parent.controller.leftLayout, false);
        // 0 is View.VISIBLE.
        parent.controller.widget.setVisibility(0);
        parent.controller.leftLayout.setVisibility(0);
    }
}
