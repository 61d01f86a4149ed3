/*
 * Opens the contact-editing fragment for the detail activity's contactInfo when the edit control
 * is clicked, reading that field at click time rather than at construction.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.ct.client.xiaohao.contact.ModifyContactFragment;

class AddressMemEditClickListener implements View.OnClickListener {
    final AddressMemDetailActivity activity;

    AddressMemEditClickListener(AddressMemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ModifyContactFragment.launch(activity, activity.contactInfo);
    }
}
