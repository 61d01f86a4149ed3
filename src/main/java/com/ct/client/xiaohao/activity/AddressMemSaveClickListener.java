/*
 * Opens a call-choice dialog for one contact entry when it is clicked, reaching the activity by
 * casting the adapter's context.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.xiaohao.dial.CallSelectDialog;
import com.ct.client.xiaohao.model.RecordDetail;

class AddressMemSaveClickListener implements View.OnClickListener {
    final AddressMemDetailActivity.ContactEntry item;
    final AddressMemDetailActivity.ContactAdapter outer;

    AddressMemSaveClickListener(AddressMemDetailActivity.ContactAdapter outer, AddressMemDetailActivity.ContactEntry item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The record combines this entry's alias, used as the number, with the name and detail
        // info of the contact the activity shows.
        RecordDetail record = new RecordDetail();
        record.number = item.alias;
        record.name = ((AddressMemDetailActivity) outer.context).contactInfo.name;
        record.setDetailInfo(((AddressMemDetailActivity) outer.context).contactInfo.getDetailInfo());

        // The dialog is created once per activity and stored on it, so later clicks on any entry
        // reuse the same instance.
        if (((AddressMemDetailActivity) outer.context).contactsHelper == null) {
            ((AddressMemDetailActivity) outer.context).contactsHelper = new CallSelectDialog(((AddressMemDetailActivity) outer.context));
        }
        ((AddressMemDetailActivity) outer.context).contactsHelper.showContact(record);
    }
}
