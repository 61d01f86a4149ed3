package com.ct.client.share.selfecomshare;

import android.view.View;
import android.widget.Toast;

class ShareWidgetListener implements UserIconShareBaseWidget.ShareWidgetListener {

    final SharePopup controller;

    ShareWidgetListener(SharePopup sharePopup) {
        this.controller = sharePopup;
    }

    @Override
    public void onLoad() {
        controller.playHideAnimation(controller.widget, controller.leftLayout);
    }

    @Override
    public void onPopup() {
    }

    /**
     * With no share data, only a "failed to get share info" toast appears. Otherwise the share
     * dialog opens and the popup's own views are hidden.
     */
    @Override
    public void onClick() {
        if (controller.shareData != null) {
            ShareDialog shareDialog = new ShareDialog(controller.context, controller.anchorView, controller.shareData);
            // show passes no location, so the dialog uses its slide-in mode (mode 2).
            shareDialog.show();
            shareDialog.setListener(new ShareAnimationCallback(this));
            controller.playFadeAnimation(controller.widget, controller.leftLayout, true);
            // These views keep their layout space while hidden.
            // ShareAnimationCallback shows primary and secondary again, but not anchorView.
            controller.widget.setVisibility(View.INVISIBLE);
            controller.leftLayout.setVisibility(View.INVISIBLE);
            controller.anchorView.setVisibility(View.INVISIBLE);
            return;
        }
        Toast.makeText(controller.context, "获取分享信息失败", Toast.LENGTH_SHORT).show();
    }
}
