/*
 * Background task that stores the composer's current text as a new row in the text table for a
 * given thread and address, then updates that thread's conversation summary with the same date and
 * snippet. On the UI thread it shows an error toast on failure. On success it clears any stored
 * draft for the original xh_address, empties the editor, points the activity's intent at the
 * thread, and then reinitialises and refreshes the conversation.
 */
package com.ct.client.xiaohao.activity;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.xiaohao.message.DraftStore;
import com.ct.client.xiaohao.message.ThreadUris;
import com.ct.client.xiaohao.model.XiaohaoContract;
import com.ct.client.xiaohao.model.XiaohaoContract.TextConvTable.TextConvColumn;
import com.ct.client.xiaohao.model.XiaohaoContract.TextTable.TextColumn;

class SaveDraftTask extends AsyncTask<String, Integer, Boolean> {
	private final ComposeMessageActivity activity;
	private final long threadId;
	private final String address;
	SaveDraftTask(ComposeMessageActivity activity, long threadId, String address) {
		this.activity = activity;
		this.threadId = threadId;
		this.address = address; 
	}
	@Override
	protected Boolean doInBackground(String... params) {
		return saveDraft(params);
	}
	protected Boolean saveDraft(String... params) {
		boolean result = true;
		try {
			// save draft
			long date = System.currentTimeMillis();
			// The single timestamp taken above is written to both the message row and the summary,
			// so the two show the same time.
			ContentValues values = new ContentValues();
			values.put(TextColumn.THREAD_ID.getColumnName(), threadId);
			values.put(TextColumn.BODY.getColumnName(), activity.composer.getText() + "");
			values.put(TextColumn.DATE.getColumnName(), date);
			values.put(TextColumn.ADDRESS.getColumnName(), address);
			values.put(TextColumn.MAIN_NO.getColumnName(), MyApplication.commManager.phoneNumber);
			activity.getContentResolver().insert(XiaohaoContract.TextTable.CONTENT_URI3, values);
			// update summary
			values.clear();
			values.put(TextConvColumn.DATE.getColumnName(), date);
			values.put(TextConvColumn.SNIPPET.getColumnName(), activity.composer.getText() + "");
			// Only the conversation row whose id equals threadId is updated. If none matches, the
			// insert above still stands and the task still reports success.
			activity.getContentResolver().update(XiaohaoContract.TextConvTable.CONTENT_URI4, values, TextConvColumn.ID.getColumnName() + "=?", 
					new String[]{"" + threadId});
		}catch(Exception e) {
			// An exception from either provider call yields false, so onSaveResult shows the error
			// toast instead of resetting the screen.
			result = false;
		}
		return result;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		onSaveResult(result);
	}
	/**
	 * Called from onPostExecute, so it runs on the UI thread and may change views directly.
	 */
	protected void onSaveResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			// clear unsaved draft
			if (activity.getIntent().hasExtra("xh_address")) {
				// The DraftStore entry keyed by the original xh_address is overwritten with an
				// empty string, but only when it currently holds text.
				String ons = activity.getIntent().getStringExtra("xh_address");
				if (!TextUtils.isEmpty(DraftStore.getInstance().loadDraft(activity.getApplicationContext(), ons))) {
					DraftStore.getInstance().saveDraft(activity.getApplicationContext(), ons, "");
				}
			}
			activity.messageEditor.setText("");
			// The intent is rewritten before initConversation, so later reads of the intent see
			// this thread's address and URI.
			activity.getIntent().putExtra("xh_address", address);
			activity.getIntent().setData(ThreadUris.getUriForThread(threadId));
			if (ComposeMessageActivity.sNeedsReload) {
			}
			activity.initConversation(null, threadId);
			ComposeMessageActivity.sNeedsReload = false;
			activity.updateRecipientsView();
			activity.updateSendButton();
			activity.refreshAll();
		} else {
			ToastUtil.show(activity.getApplicationContext(), "异常,请稍后再试！");
		}
	}
}
