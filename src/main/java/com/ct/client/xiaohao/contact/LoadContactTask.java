/*
 * Looks up the fragment's contact by phone number off the UI thread, shows a loading dialog
 * meanwhile, then fills the form. When a stored id is found, ContactHelper loads that contact's
 * data into the fragment's contact. When the lookup gives -1, the contact is reset to a single
 * type-2 phone entry holding its phone and an empty name. Exceptions in the lookup are swallowed
 * and load still returns true, so applyResult refreshes the form whenever it runs.
 */
package com.ct.client.xiaohao.contact;

import android.os.AsyncTask;

import com.ct.client.common.Logger;
import com.ct.client.xiaohao.contact2.ContactHelper;
import com.ct.client.xiaohao.model.ContactDataItem;
import com.ct.client.xiaohao.model.ContactGroup;
import com.ct.client.xiaohao.model.XiaohaoDatabase;
import com.ct.client.xiaohao.widget.LoadingDialog;

import java.util.ArrayList;

class LoadContactTask extends AsyncTask<String, Integer, Boolean> {

	final ModifyContactFragment modifyContactFragment;
	private LoadingDialog progressDialog;

	LoadContactTask(ModifyContactFragment modifyContactFragment) {
		this.modifyContactFragment = modifyContactFragment;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return load(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		applyResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created in onPreExecute because it runs on the UI thread before doInBackground;
		// applyResult dismisses this same dialog.
		progressDialog = new LoadingDialog(modifyContactFragment.getActivity());
		progressDialog.setMessage("查询数据");
		progressDialog.show();
	}

	protected Boolean load(String[] params) {
		try {
			long id = XiaohaoDatabase
					.getInstance(modifyContactFragment.getActivity())
					.findContactIdByPhone(modifyContactFragment.contact.phone);
			Logger.info("ctcdev", "isModifing:"
					+ modifyContactFragment.modifying + " getLocaleDetails>id:"
					+ id);
			// -1 is the lookup's result when no stored contact has this phone, so the form falls
			// back to a blank contact carrying just the number.
			if (id != -1) {
				ContactHelper.loadContactInfo(
						modifyContactFragment.getActivity(), id + "",
						modifyContactFragment.contact);
			} else {
				ContactGroup group = new ContactGroup();
				group.title = "vnd.android.cursor.item/phone_v2";
				ArrayList<ContactDataItem> list = new ArrayList<ContactDataItem>();
				list.add(new ContactDataItem(2, "",
						modifyContactFragment.contact.phone,
						"vnd.android.cursor.item/phone_v2"));
				group.entries = list;
				modifyContactFragment.contact.setPrimaryAccount(group);
				modifyContactFragment.contact.name = "";
			}
		} catch (Exception e) {
		}
		return true;
	}

	protected void applyResult(Boolean result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the result check, so it closes even when result is false.
		progressDialog.dismiss();
		if (result) {
			modifyContactFragment.nameEdit
					.setText(modifyContactFragment.contact.name);
			modifyContactFragment.fillFromContact();
		}
	}
}
