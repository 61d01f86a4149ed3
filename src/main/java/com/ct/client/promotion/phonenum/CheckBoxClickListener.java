/*
 * Forwards a checkbox click on one phone number entry to the adapter's handler as message 5.
 */
package com.ct.client.promotion.phonenum;

import android.view.View;
import android.widget.CheckBox;

import com.ct.client.phonenum.PhoneNumOrderInfo;

class CheckBoxClickListener implements View.OnClickListener {
    final PhoneNumAdapter adapter;
    final int position;
    final PhoneNumOrderInfo item;

    CheckBoxClickListener(PhoneNumAdapter adapter, int position, PhoneNumOrderInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // arg1 is the index into the flat entry list, not the row; arg2 is 1 once checked, else 0.
        adapter.handler.sendMessage(adapter.handler.obtainMessage(5,
                position, ((CheckBox) v).isChecked() ? 1 : 0, item));
    }
}
