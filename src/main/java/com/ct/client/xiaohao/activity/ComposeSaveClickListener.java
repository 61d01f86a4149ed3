/*
 * Opens a call-choice dialog for the compose screen's first contact when clicked.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.model.BaseModel;
import com.ct.client.xiaohao.dial.CallSelectDialog;

class ComposeSaveClickListener implements View.OnClickListener{
    final ComposeMessageActivity activity;

    ComposeSaveClickListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        // The model takes phone from the first contact's displayNumber and xiaohaoNumber from its
        // label, so the contacts list must not be empty.
        BaseModel contactInfo = new BaseModel();
        contactInfo.phone = MyApplication.xiaohaoModel.contacts.get(0).displayNumber;
        contactInfo.xiaohaoNumber = MyApplication.xiaohaoModel.contacts.get(0).label;
        // The dialog is created on the first click and kept on the activity for reuse.
        if (activity.callDialog == null) {
            activity.callDialog = new CallSelectDialog(activity);
        }
        activity.callDialog.showContact(contactInfo);
    }
}
