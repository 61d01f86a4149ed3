/*
 * Wraps a ListView and gives it a ContactListAdapter that shares this object's items list, with
 * filtering turned on from the start. Tap handling goes through ContactItemClickListener, which
 * reads the adapter flags and the items held here.
 */
package com.ct.client.xiaohao.contact;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ct.client.xiaohao.model.ContactInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactListView {
	private ListView listView;
	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;
	ContactListAdapter adapter;
	Context context;
	List<ContactInfo> items;

	public ContactListView(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
		this.items = new ArrayList<ContactInfo>();
		// The adapter receives the same list instance, so contacts added to items show up once the
		// adapter is refreshed.
		adapter = new ContactListAdapter(this.context, items);
		adapter.setFiltering(true);
		this.listView.setAdapter(adapter);
		createItemClickListener();
		this.listView.setOnItemClickListener(itemClickListener);
		this.listView.setOnItemLongClickListener(itemLongClickListener);
	}

	private void createItemClickListener() {
		itemClickListener = new ContactItemClickListener(this);
	}

	/**
	 * Returns a new list, in list order, of the contacts whose selected flag is set; if none are
	 * checked, the list is empty.
	 */
	public ArrayList<ContactInfo> getCheckedItems() {
		ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();
		for (ContactInfo contact : items) {
			if (contact.selected) {
				list.add(contact);
			}
		}
		return list;
	}

	/**
	 * Sets only the adapter's showPhone flag; nothing here refreshes the list.
	 */
	public void setSelectMode(boolean b) {
		this.adapter.showPhone = b;
	}

	public void setShowCheckBox(boolean b) {
		this.adapter.showCheckBox = b;
	}
}
