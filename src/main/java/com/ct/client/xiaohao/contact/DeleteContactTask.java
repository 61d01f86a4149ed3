/*
 * Deletes the fragment's current contact by its userId on a background thread and reports the
 * outcome to the fragment on the UI thread. Any exception during deletion is logged and turned
 * into a false result, which showResult shows as a failure toast.
 */
package com.ct.client.xiaohao.contact;

import android.os.AsyncTask;

import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.ArrayList;

class DeleteContactTask extends AsyncTask<String, Integer, Boolean> {

	final ModifyContactFragment modifyContactFragment;

	DeleteContactTask(ModifyContactFragment modifyContactFragment2) {
		modifyContactFragment = modifyContactFragment2;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return delete(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onDeleted(result);
	}

	protected Boolean delete(String[] params) {
		boolean result = true;
		try {
			ArrayList<String> ids = new ArrayList<String>();
			ids.add(modifyContactFragment.contact.userId);

			XiaohaoDatabase.getInstance(modifyContactFragment.getActivity())
					.deleteUsers(ids);
		} catch (Exception e) {
			ContactUtils.logDebug(e.getCause(), 1);
			result = false;
		}
		return result;
	}

	protected void onDeleted(Boolean result) {
		// Calls the base onPostExecute first, then hands the result to showResult, which dismisses
		// the saving dialog opened by deleteClicked.
		super.onPostExecute(result);
		modifyContactFragment.showResult(result);
	}
}
