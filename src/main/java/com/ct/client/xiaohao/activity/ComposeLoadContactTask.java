/*
 * Looks up contact details by the first contact's display number when searchKey is empty, or by
 * searchKey otherwise. On the main thread it then optionally shows the loaded name as the second
 * title. The shared contacts list must hold at least one entry.
 */
package com.ct.client.xiaohao.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.model.XiaohaoContract;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

/**
 * Fills activity.draft from the local database in the background. It copies the result into
 * the first entry of xiaohaoModel.contacts.
 */
class ComposeLoadContactTask extends AsyncTask {
    final String searchKey;
    final boolean refresh;
    final ComposeMessageActivity activity;

    ComposeLoadContactTask(ComposeMessageActivity outer, String searchKey, boolean refresh) {
        this.activity = outer;
        this.searchKey = searchKey;
        this.refresh = refresh;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The execute arguments are cast to String[], so callers must pass strings.
        return loadContact((String[])params);
    }

    @Override
    protected void onPostExecute(Object param) {
        onContactLoaded((Boolean)param);
    }

    /**
     * Always returns null; the outcome lives in the fields written on activity.draft, not in the
     * return value.
     */
    protected Boolean loadContact(String... phones) {
        // A null or empty searchKey selects the lookup by number.
        if (TextUtils.isEmpty(searchKey)) {
            String number = MyApplication.xiaohaoModel.contacts.get(0).displayNumber;
            Cursor cursor = XiaohaoDatabase.getInstance(activity.getApplicationContext()).searchUserGroups(number);
            if (cursor != null) {
                // Columns are read by fixed position: 0 is name, 4 is number, 1 is id and 5 is
                // title, with 7 and 6 passed to setRecipientNumber. The query's column order must
                // stay the same. An empty cursor leaves the draft untouched.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    activity.draft.type = 13;
                    activity.draft.name = cursor.getString(0);
                    activity.draft.number = cursor.getString(4);
                    activity.draft.id = cursor.getString(1);
                    activity.draft.setTitle(cursor.getString(5));
                    activity.setRecipientNumber(cursor.getInt(7), cursor.getString(6));
                    MyApplication.xiaohaoModel.contacts.get(0).label = activity.draft.name;
                }
                cursor.close();
            }
        } else {
            Cursor cursor = XiaohaoDatabase.getInstance(activity.getApplicationContext()).getUserDataByKey(searchKey, true);
            if (cursor != null) {
                // Only the first row is used. Name and title come from positions 0 and 1, and the
                // other values are found by column name.
                if (cursor.moveToFirst()) {
                    activity.draft.type = 13;
                    activity.draft.name = cursor.getString(0);
                    activity.draft.setTitle(cursor.getString(1));
                    activity.draft.number = cursor.getString(cursor.getColumnIndex(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName()));
                    activity.setRecipientNumber(
                            cursor.getInt(cursor.getColumnIndex(XiaohaoContract.UserDataTable.UserDataColumn.DATA2.getColumnName())),
                            cursor.getString(cursor.getColumnIndex(XiaohaoContract.UserDataTable.UserDataColumn.ID.getColumnName()))
                    );
                    MyApplication.xiaohaoModel.contacts.get(0).label = activity.draft.name;
                    // Unlike the lookup by number, this branch also overwrites the first contact's
                    // displayNumber with the number read from the database.
                    MyApplication.xiaohaoModel.contacts.get(0).displayNumber = activity.draft.number;
                }
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Runs on the main thread after the lookup. When refresh is false the title bar is left alone,
     * although the draft fields were updated either way.
     */
    protected void onContactLoaded(Boolean result) {
        super.onPostExecute(result);
        if (refresh) {
            activity.titleFragment.setTitle2(activity.draft.name);
        }
    }
}
