/*
 * Forwards taps on the title bar's right text to the owning fragment's toggleCheckAll.
 */
package com.ct.client.xiaohao.contact;

import android.view.View;

class TitleCheckClickListener implements View.OnClickListener {
    final ContactsPickFragment owner;

    TitleCheckClickListener(ContactsPickFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.toggleCheckAll();
    }
}
