/*
 * Replaces each conversation's extra with the contact names for its address on a worker thread,
 * then redraws the adapter. An address may hold several numbers separated by commas; each is
 * matched exactly against ContactSearcher.allContacts and the matched names are joined with
 * commas. For example, "100,200" where only 200 is a saved contact gives just that contact's name;
 * with no match, extra becomes empty and the adapter shows the address.
 */
package com.ct.client.xiaohao.message;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ct.client.xiaohao.contact2.ContactSearcher;
import com.ct.client.xiaohao.model.RecordDetail;

class ResolveNamesTask2 extends AsyncTask<String, String, Boolean> {
    final ConversationListAdapter adapter;

    ResolveNamesTask2(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return resolveNames(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onNamesResolved(result);
    }

    protected Boolean resolveNames(String... params) {
        try {
            StringBuilder sb = new StringBuilder();
            for (ConversationItem item : adapter.conversations) {
                sb.setLength(0);
                String arr[] = item.address.split(",");
                for (int i = 0; i < arr.length; i++) {
                    for (RecordDetail detail : ContactSearcher.allContacts) {
                        // Any non-digit character ends the search for that number at once, so a
                        // number such as "+100" never matches.
                        if (!TextUtils.isDigitsOnly(arr[i]))
                            break;
                        if (arr[i].equals(detail.number)) {
                            sb.append(sb.length() == 0 ? "" : ",");
                            sb.append(detail.name);
                            break;
                        }
                    }
                }
                item.extra = sb.toString();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    protected void onNamesResolved(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            adapter.notifyDataSetChanged();
        }
    }
}
