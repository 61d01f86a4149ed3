/*
 * Background task that sets each search result's extra text to the names of contacts whose phone
 * equals one of its comma-separated addresses. It redraws the adapter only if the pass finished
 * without an exception.
 */
package com.ct.client.xiaohao.message;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ct.client.xiaohao.contact2.ContactSearcher;
import com.ct.client.xiaohao.model.RecordDetail;

class ResolveNamesTask extends AsyncTask<String, Void, Boolean> {
	final SearchResultAdapter adapter;

	ResolveNamesTask(SearchResultAdapter searchResultAdapter) {
		super();
		adapter = searchResultAdapter;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return resolveNamesInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}

	protected Boolean resolveNamesInBackground(String... params) {
		try {
			StringBuilder filteredNames = new StringBuilder();
			for (ConversationItem item : adapter.items) {
				filteredNames.setLength(0);
				String[] addresses = item.address.split(",");
				for (int index = 0; index < addresses.length; index++) {
					for (RecordDetail contact : ContactSearcher.allContacts) {
						// A non-digit address stops the scan at once and adds no name. For
						// "123,abc" and a contact whose phone is "123", extra gets only that
						// contact's name.
						if (TextUtils.isDigitsOnly(addresses[index])) {
							if (addresses[index].equals(contact.phone)) {
								// Only the first matching contact counts for each address; commas
								// go only between names.
								filteredNames.append(filteredNames.length() == 0 ? "" : ",").append(contact.name);
								break;
							}
						} else {
							break;
						}
					}
				}
				item.extra = filteredNames.toString();
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			adapter.notifyDataSetChanged();
		}
	}
}
