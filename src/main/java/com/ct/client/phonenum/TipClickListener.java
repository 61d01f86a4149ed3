/*
 * Click handler that opens a BaseDialog titled as an important notice, with a single acknowledge
 * button and the activity's costText as its body. A new dialog is built on each click.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.widget.BaseDialog;

/**
 * 
 *        重要提示点击处理.<br/>
 */
class TipClickListener implements View.OnClickListener {
    
    final PhoneNumActivity activity;
    
    TipClickListener(final PhoneNumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        BaseDialog dialog = new BaseDialog(activity.activity);
        dialog.setTitleText("重要提示");
        dialog.setSureText("知道了");
        dialog.setContentText(activity.costText);
        dialog.show();
    }
}
