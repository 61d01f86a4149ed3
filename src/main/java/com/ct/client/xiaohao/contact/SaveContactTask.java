/*
 * Writes the fragment's collected changes to XiaohaoDatabase off the UI thread and passes success
 * or failure to showResult. In modify mode it renames the contact when the name box differs and
 * saves pendingContacts only if it holds exactly one record with entries. It also deletes every
 * entry queued in deletedPhones. In add mode it first strips from each pending record any number
 * hasLocalContact finds already stored, then inserts all pending records. Any exception is logged
 * and turns the result into false.
 */
package com.ct.client.xiaohao.contact;

import android.os.AsyncTask;

import com.ct.client.common.PreferenceUtil;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactDataItem;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.Iterator;

class SaveContactTask extends AsyncTask<String, Integer, Boolean> {

	final ModifyContactFragment modifyContactFragment;

	SaveContactTask(ModifyContactFragment modifyContactFragment2) {
		modifyContactFragment = modifyContactFragment2;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return save(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSaved(result);
	}

	protected Boolean save(String[] params) {
		boolean result = true;
		try {
			if (modifyContactFragment.modifying) {// 修改电话
				// Renames only when the box text differs from contact.name; saveClicked has
				// already rejected an empty box.
				if (!modifyContactFragment.contact.name
						.equals("" + modifyContactFragment.nameEdit.getText())) {

					// contact.name is updated before updateUserName because that call receives the
					// whole contact, not just the new name.
					modifyContactFragment.contact.name = ""
							+ modifyContactFragment.nameEdit.getText();
					XiaohaoDatabase.getInstance(
							modifyContactFragment.getActivity()).updateUserName(
							modifyContactFragment.contact);

					PreferenceUtil.putString(
							modifyContactFragment.getActivity(),
							"THE.NAME.HAS.CHANGED",
							modifyContactFragment.contact.name);
				}
				// Each check guards the next step of the chain, so a record with no account or no
				// entries skips the write; only the first and only record is saved.
				if (modifyContactFragment.pendingContacts.size() == 1
						&& modifyContactFragment.pendingContacts.get(0)
								.getPrimaryAccount() != null
						&& modifyContactFragment.pendingContacts.get(0)
								.getPrimaryAccount().entries != null
						&& modifyContactFragment.pendingContacts.get(0)
								.getPrimaryAccount().entries.size() > 0) {
					XiaohaoDatabase.getInstance(
							modifyContactFragment.getActivity()).saveUser(
							modifyContactFragment.pendingContacts.get(0));
				}
				if (modifyContactFragment.deletedPhones.size() > 0) {
					XiaohaoDatabase.getInstance(
							modifyContactFragment.getActivity())
							.deleteUserData(modifyContactFragment.deletedPhones);
				}
			} else {
				for (RecordDetail user : modifyContactFragment.pendingContacts) {
					// 去掉本地已存在的号码
					Iterator<ContactDataItem> it = user.getPrimaryAccount().entries.iterator();
					while (it.hasNext()) {
						ContactDataItem data = it.next();
						if (modifyContactFragment.hasLocalContact(data.value))
							it.remove();
					}
				}
				XiaohaoDatabase.getInstance(modifyContactFragment.getActivity())
						.insertUsers(modifyContactFragment.pendingContacts);
			}
		} catch (Exception e) {
			ContactUtils.logDebug(e.getCause(), 1);
			result = false;
		}
		return result;
	}

	protected void onSaved(Boolean result) {
		// Calls the base onPostExecute, then showResult closes the saving dialog and finishes the
		// activity when result is true.
		super.onPostExecute(result);

		modifyContactFragment.showResult(result);
	}
}
