/*
 * Does the same single-selection bookkeeping as the click listener, but is driven by checked-state
 * changes and acts only while selectPosition has set selectionPending.
 */
package com.ct.client.adapter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ContactAdapter adapter;

    CheckedChangeListener(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (adapter.selectionPending) {
            if (button.getId() != adapter.lastCheckedId && adapter.lastCheckedId != -1) {
                CheckBox chk = (CheckBox) ((Activity) adapter.context).findViewById(adapter.lastCheckedId);
                if (chk != null) chk.setChecked(false);
            }
            adapter.lastCheckedId = button.getId();
            // Cleared here so only the first change after selectPosition is recorded; later
            // changes, including those from setChecked during row binding, are ignored.
            adapter.selectionPending = false;
            if (isChecked) adapter.checkedItemId = button.getId();
            else adapter.checkedItemId = -1;
        }
    }
}
