/*
 * Dials the number stored under "number" in one row's contact values, using the adapter's context;
 * ContactAdapter.getView binds a new instance to each row's call button.
 */
package com.ct.client.adapter;

import android.content.ContentValues;
import android.view.View;

import com.ct.client.supercall.CallLogUtils;

class CallClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final ContentValues values;

    CallClickListener(ContactAdapter adapter, ContentValues values) {
        this.adapter = adapter;
        this.values = values;
    }

    public void onClick(View v) {
        CallLogUtils.dialNumber(adapter.context, values.getAsString("number"), true);
    }
}
