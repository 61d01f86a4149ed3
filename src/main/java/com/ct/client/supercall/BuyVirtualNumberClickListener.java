/*
 * Handles taps on the purchase screen. The service row opens VirtualNoServiceActivity for a result
 * under the screen's sessionFlag request code. The info header opens or closes the embedded web
 * view and its loading container together, flipping the arrow icon to match.
 */
package com.ct.client.supercall;

import android.content.Intent;
import android.view.View;

import com.ct.client.R;

class BuyVirtualNumberClickListener implements View.OnClickListener {

    final BuyVirtualNumberActivity activity;

    BuyVirtualNumberClickListener(BuyVirtualNumberActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_service:
                Intent intent = new Intent();
                intent.setClass(activity.activity, VirtualNoServiceActivity.class);
                activity.activity.startActivityForResult(intent, BuyVirtualNumberActivity.sessionFlag);
                break;

            case R.id.phone_pic_info_layout:
                // Whether the web view is showing decides the direction; when opening, the
                // screen's delayed task is posted to run 100 ms later, after the views have been
                // made visible.
                if (activity.webView.isShown()) {
                    activity.webView.setVisibility(View.GONE);
                    activity.loadingContainer.setVisibility(View.GONE);
                    activity.picInfoImage.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.loadingContainer.setVisibility(View.VISIBLE);
                    activity.picInfoImage.setImageResource(R.drawable.ic_arrow_up);
                    activity.delayHandler.postDelayed(activity.delayedTask, 100);
                }
                break;
        }
    }
}
