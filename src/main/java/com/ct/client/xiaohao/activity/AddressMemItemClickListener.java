/*
 * Sends an SMS to one contact entry's alias when its row is clicked, passing the alias together
 * with the contact's name.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.xiaohao.contact2.ContactUtils;

class AddressMemItemClickListener implements View.OnClickListener {
    final AddressMemDetailActivity.ContactEntry item;
    final AddressMemDetailActivity.ContactAdapter outer;

    AddressMemItemClickListener(AddressMemDetailActivity.ContactAdapter outer, AddressMemDetailActivity.ContactEntry item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an AddressMemDetailActivity, because it is cast to that
        // type to read contactInfo.
        ContactUtils.sendSms(outer.context, new Object[] { item.alias, ((AddressMemDetailActivity) outer.context).contactInfo.name });
    }
}
