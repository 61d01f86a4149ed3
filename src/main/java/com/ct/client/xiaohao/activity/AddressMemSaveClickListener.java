package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.xiaohao.dial.CallSelectDialog;
import com.ct.client.xiaohao.model.RecordDetail;

/**
 * Builds a RecordDetail from the entry's number and details and the contact's current name.
 */
class AddressMemSaveClickListener implements View.OnClickListener {
    final AddressMemDetailActivity.ContactEntry item;
    final AddressMemDetailActivity.ContactAdapter outer;

    AddressMemSaveClickListener(AddressMemDetailActivity.ContactAdapter outer, AddressMemDetailActivity.ContactEntry item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RecordDetail record = new RecordDetail();
        record.number = item.number;
        record.name = outer.activity.contactInfo.name;
        record.setDetailInfo(item.detailInfo);

        // Created on the first click and kept on the activity, so later clicks reuse the same
        // dialog.
        if (outer.activity.contactsHelper == null) {
            outer.activity.contactsHelper = new CallSelectDialog(outer.activity);
        }
        outer.activity.contactsHelper.showContact(record);
    }
}
