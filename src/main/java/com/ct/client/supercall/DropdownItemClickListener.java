/*
 * When a contact in the dropdown is tapped, it marks that position selected in the panel's adapter
 * and toggles the row's checkbox. It then stores the row's trimmed number as currentSearch and
 * dials it through CallLogUtils.
 */
package com.ct.client.supercall;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.adapter.ContactAdapter;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final ContactsPanel owner;

    DropdownItemClickListener(ContactsPanel panel) {
        owner = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.contactAdapter.selectPosition(position);
        // Depends on each row's tag being a ContactAdapter.ViewHolder, as set by ContactAdapter.
        ContactAdapter.ViewHolder holder = (ContactAdapter.ViewHolder) view.getTag();
        holder.checkBox.toggle();
        owner.currentSearch = holder.numberView.getText().toString().trim();
        CallLogUtils.dialNumber(owner.activity, owner.currentSearch, true);
    }
}
