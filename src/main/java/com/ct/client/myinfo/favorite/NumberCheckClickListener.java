/*
 * Records a number row's checkbox state in the adapter after a tap, then posts the new checked and
 * unchecked counts with code 1.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;
import android.widget.CheckBox;

class NumberCheckClickListener implements View.OnClickListener {
    final NumberFavoriteAdapter adapter;
    final int position;

    NumberCheckClickListener(NumberFavoriteAdapter adapter, int position) {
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
