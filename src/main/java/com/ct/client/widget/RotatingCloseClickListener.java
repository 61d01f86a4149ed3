/*
 * Runs the rotating progress dialog's close callback, if one is set, before dismissing the dialog,
 * so the callback sees the dialog still showing.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 可关闭的ProgressDialog的点击事件监听器
 * 
 *
 */
class RotatingCloseClickListener implements View.OnClickListener {
    final RotatingProgressDialog dialog;
    
    RotatingCloseClickListener(RotatingProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	if(dialog.callback != null) dialog.callback.onClose();
    	dialog.dismiss();
    }
}
