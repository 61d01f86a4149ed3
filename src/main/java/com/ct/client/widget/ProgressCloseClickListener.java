/*
 * Dismisses the simple progress dialog when its close view is clicked. Unlike the rotating
 * dialog's close listener, it runs no callback.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 可关闭的ProgressDialog的点击事件监听器
 * 
 */
class ProgressCloseClickListener implements View.OnClickListener {
    final SimpleProgressDialog dialog;
    
    ProgressCloseClickListener(SimpleProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
