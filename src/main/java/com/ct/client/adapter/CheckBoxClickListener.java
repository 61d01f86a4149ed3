/*
 * On a click, keeps at most one contact checkbox checked. It unchecks the previously clicked box,
 * found by id in the activity, then records the clicked id and, if the box ends checked, the
 * selected index (else -1).
 */
package com.ct.client.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final ContactAdapter adapter;

    CheckBoxClickListener(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (v.getId() != adapter.lastCheckedId && adapter.lastCheckedId != -1) {
            // The cast requires adapter.context to be an Activity; a null result means the old row
            // is off screen, so nothing is unchecked.
            CheckBox chk = (CheckBox) ((Activity) adapter.context).findViewById(adapter.lastCheckedId);
            if (chk != null) chk.setChecked(false);
        }
        adapter.lastCheckedId = v.getId();
        if (((CheckBox) v).isChecked()) adapter.checkedItemId = v.getId();
        else adapter.checkedItemId = -1;
    }
}
