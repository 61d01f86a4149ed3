/*
 * Returns the tapped contact to the caller: the row's number and name are read from its view
 * holder, stored on the activity as lastKey and currentKey, placed in a result intent, and the
 * activity finishes.
 */
package com.zentarel.client;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ct.client.adapter.ContactAdapter;
import com.ct.client.common.Logger;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        this.activity.adapter.selectPosition(position);
        ContactAdapter.ViewHolder viewHolder = (ContactAdapter.ViewHolder) v.getTag();
        viewHolder.checkBox.toggle();
        this.activity.lastKey = viewHolder.numberView.getText().toString().trim();
        this.activity.currentKey = viewHolder.nameView.getText().toString().trim();
        Intent intent = new Intent();
        // The number passes through normalizeNumber before being stored under "phonenum", while
        // the name goes under "name" as trimmed text.
        intent.putExtra("phonenum", this.activity.normalizeNumber(this.activity.lastKey));
        intent.putExtra("name", this.activity.currentKey);
        // contactType is used as the result code, so the caller receives which contact request
        // this answers.
        this.activity.setResult(this.activity.contactType, intent);
        Logger.log("Request", this.activity.lastKey + "type：" + this.activity.contactType);
        this.activity.finish();
    }
}
