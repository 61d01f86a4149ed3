/*
 * Shows a message dialog with a fixed title and confirm label and the activity's costText as the
 * message.
 */
package com.ct.client.phonenum;

import android.view.View;

import com.ct.client.widget.MessageDialog;

class ImportantNoticeClickListener implements View.OnClickListener {
    final PhoneNumActivity activity;

    ImportantNoticeClickListener(PhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(activity.activity);
        dialog.setTitleText("重要提示");
        dialog.setConfirmText("知道了");
        // costText is read at click time, so the dialog shows its latest value.
        dialog.setMessageText(activity.costText);
        dialog.show();
    }
}
