/*
 * Runs a conversation search on a worker thread. It rereads the whole text table and keeps rows
 * whose address is non-empty and not the user's own number and whose body contains the search
 * text. The rows go to the search adapter ungrouped; that adapter then becomes the list's adapter
 * and resolves names.
 */
package com.ct.client.xiaohao.message;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;

import java.util.ArrayList;

class SearchConversationsTask extends AsyncTask<String, String, ArrayList<ConversationItem>> {
    final ConversationListFragment fragment;
    final String searchText;

    SearchConversationsTask(ConversationListFragment fragment, String searchText) {
        this.fragment = fragment;
        this.searchText = searchText;
    }

    @Override
    protected ArrayList<ConversationItem> doInBackground(String... params) {
        return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(ArrayList<ConversationItem> result) {

        onSearchResults(result);
    }

    protected ArrayList<ConversationItem> searchInBackground(String... params) {
        ArrayList<ConversationItem> conversationItems = new ArrayList<ConversationItem>();
        try {
            // Any exception ends the scan, and the rows gathered so far are still returned.
            Cursor cursor = fragment.queryConversations();
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            ConversationItem item = new ConversationItem(cursor);
                            if (!TextUtils.isEmpty(item.address) && !item.address.equals(MyApplication.xiaohaoModel.info.xiaoHaoNumber)) {
                                // contains is an exact, case-sensitive match, so searching "hi"
                                // does not match a body "Hi there".
                                if (!TextUtils.isEmpty(item.address) && !item.address.equals(MyApplication.xiaohaoModel.info.xiaoHaoNumber)
                                        && item.body.contains(searchText)) {
                                    conversationItems.add(item);

                                }

                            }
                        } while (cursor.moveToNext());
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
        }

        return conversationItems;
    }

    protected void onSearchResults(ArrayList<ConversationItem> result) {
        super.onPostExecute(result);
        // searchInBackground always returns a list, so even an empty result swaps in the search
        // adapter and shows no rows.
        if (result != null) {
            fragment.searchAdapter.setItems(result);
            fragment.setListAdapter(fragment.searchAdapter);
            fragment.searchAdapter.resolveNames();
        }

    }
}
