/*
 * Deletes the call history of one number. doInBackground marks the number's logs deleted in
 * XiaohaoDatabase only when deleteAll is set. onPostExecute, on the UI thread, then removes the
 * system call-log rows whose number equals it. The execute arguments are ignored; the number comes
 * from the constructor.
 */
package com.ct.client.xiaohao.calllog;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.CallLog;

import com.ct.client.xiaohao.model.XiaohaoDatabase;

final class DeleteCallLogTask extends AsyncTask {
	final boolean deleteAll;
	final Context context;
	final String number;

	DeleteCallLogTask(boolean deleteAll, Context context, String number) {
		this.deleteAll = deleteAll;
		this.context = context;
		this.number = number;
	}

	protected Boolean deleteInBackground(String... numbers) {
		if (deleteAll) {
			XiaohaoDatabase.getInstance(context).markCallLogsDeleted(
					new String[] { number });
		}
		return true;
	}

	protected void onDeleteFinished(Boolean result) {
		super.onPostExecute(result);
		context.getContentResolver().delete(CallLog.Calls.CONTENT_URI,
				"number = ?", new String[] { number });
	}

	@Override
	protected void onPostExecute(Object result) {
		onDeleteFinished((Boolean) result);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return deleteInBackground((String[]) params);
	}
}
