/*
 * Dials a call-log entry's number on click: the context and option fixed at construction are
 * passed to CallLogUtils.dialNumber with true.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.view.View;

final class CallButtonListener implements View.OnClickListener {

    final Context context;
    final MenuOption callItem;

    CallButtonListener(Context c, MenuOption i) {
        this.context = c;
        this.callItem = i;
    }

    // 将电话号码传入拨号的方法中
    @Override
    public void onClick(View v) {
        CallLogUtils.dialNumber(context, callItem.getText(), true);
    }
}
