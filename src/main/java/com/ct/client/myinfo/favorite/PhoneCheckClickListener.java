/*
 * Records a product row's checkbox state in the phone adapter after a tap, then posts the updated
 * checked and unchecked counts with code 1.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;
import android.widget.CheckBox;

class PhoneCheckClickListener implements View.OnClickListener {
    final PhoneFavoriteAdapter adapter;
    final int position;

    PhoneCheckClickListener(PhoneFavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        boolean chk = ((CheckBox) view).isChecked();
        adapter.checkedStates.put(position, chk);
        adapter.sendSelectionCount(1);
    }
}
