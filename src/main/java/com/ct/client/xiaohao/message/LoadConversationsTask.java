/*
 * Loads the conversation list on a worker thread and publishes it to the fragment on the main
 * thread. loadConversations reads the text table newest first, filters the rows, and groups them
 * by address into loadedItems. onConversationsLoaded then swaps them into the fragment's shared
 * list. When the screen is attached, it also updates the empty view, edit state and rows, then
 * starts name resolution.
 */
package com.ct.client.xiaohao.message;

import android.database.Cursor;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.promotion.BasePromotionFragment;

import java.util.ArrayList;

class LoadConversationsTask extends AsyncTask<String, String, Boolean> {
    final ConversationListFragment fragment;
    private ArrayList<ConversationItem> loadedItems;

    LoadConversationsTask(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return loadConversations(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onConversationsLoaded(result);
    }

    protected Boolean loadConversations(String... params) {
        Cursor cursor = fragment.queryConversations();
        ArrayList<ConversationItem> conversationItems = new ArrayList<ConversationItem>();
        if (cursor != null) {
            // A null cursor (fragment detached) or an empty one still yields an empty list, so the
            // shared list is cleared when the task posts.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ConversationItem item = new ConversationItem(cursor);
                        // Rows with no address, or addressed to the user's own xiaohao number, are
                        // dropped.
                        if (!TextUtils.isEmpty(item.address) && !item.address.equals(MyApplication.xiaohaoModel.info.xiaoHaoNumber)) {

                            // A non-empty draft saved for the address marks the row as a draft and
                            // replaces its preview body with the draft text.
                            String draftBody = DraftStore.getInstance().loadDraft(MyApplication.appContext, item.address);
                            if (!TextUtils.isEmpty(draftBody)) {
                                item.draft = true;
                                item.body = draftBody;
                            }
                            conversationItems.add(item);
                        }
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        }
        // The items are grouped here on the worker thread; the shared list is cleared and
        // refilled with them on the main thread once loading finishes.
        loadedItems = ConversationItem.groupByAddress(conversationItems);
        return true;
    }

    protected void onConversationsLoaded(Boolean result) {
        super.onPostExecute(result);
        // onPostExecute runs only after loadConversations returned, so loadedItems is set.
        fragment.conversations.clear();
        if (loadedItems.size() > 0)
            fragment.conversations.addAll(loadedItems);
        FragmentActivity activity= fragment.getActivity();
        // Screen updates run only while the fragment is attached and has a title bar; otherwise
        // the shared list still changes but nothing is redrawn.
        if(activity!= null &&fragment.titleFragment!=null&& fragment.titleFragment.rightText!=null){
            BasePromotionFragment.findViewOf(fragment.getView(), R.id.emptyview).setVisibility(fragment.conversations.size() == 0 ? View.VISIBLE : View.GONE);
            if(result!=null && result){
                // A title reading Done is how edit mode is detected here, so any reload, such as
                // the one after deleting flagged rows, also leaves edit mode and restores the
                // new-message control.
                if(fragment.getString(R.string.done).equals(fragment.titleFragment.rightText.getText())){
                    fragment.conversationAdapter.setEditMode(false);
                    fragment.titleFragment.rightText.setText(fragment.getString(R.string.edit));
                    fragment.getView().findViewById(R.id.newsmsContainer).setVisibility(View.VISIBLE);
                    fragment.getView().findViewById(R.id.surebtn).setVisibility(View.GONE);
                }
                // Rows are drawn with raw addresses first; resolveRecipientNames fills contact
                // names and redraws again later.
                fragment.conversationAdapter.notifyDataSetChanged();
                fragment.conversationAdapter.resolveRecipientNames();
            }
            cancel(true);
        }

    }
}
