/*
 * Switches the call-time list adapter into delete mode and notifies it so every visible row is
 * rebound under the new mode.
 */
package com.ct.client.supercall;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {

    final CallTimeListAdapter adapter;

    EditModeClickListener(CallTimeListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mode = CallTimeListAdapter.ListMode.DELETE;
        adapter.notifyDataSetChanged();
    }
}
