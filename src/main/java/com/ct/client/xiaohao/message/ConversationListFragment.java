/*
 * Shows the text conversations and lets the user search, open and delete them.
 * LoadConversationsTask fills the shared conversations list that ConversationListAdapter displays;
 * search text swaps in SearchResultAdapter, filled by SearchConversationsTask, and clearing the
 * text swaps back. The title bar's right text toggles edit mode, where taps flag rows and the
 * delete button removes the flagged rows' messages before reloading. Single-thread deletes go
 * through ThreadUris on ConversationQueryHandler, whose delete callbacks refresh caches and
 * notifications and then reload. Views and adapters are built in onViewCreated, every onStart
 * reloads, and a local broadcast can also force a reload.
 */
package com.ct.client.xiaohao.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewConfigurationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.ComposeMessageActivity;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.message.util.DraftCache;
import com.ct.client.xiaohao.model.TabItem;
import com.ct.client.xiaohao.model.XiaohaoContract;
import com.ct.client.xiaohao.widget.XhSearchEdit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public class ConversationListFragment extends BasePromotionFragment implements AdapterView.OnItemClickListener, DraftCache.DraftListener {
    public static final String TAG = ConversationListFragment.class.getName();
    private static final int SEARCH_QUERY_TOKEN = 1702;
    /**
     * Delete tokens choose the follow-up in ConversationQueryHandler.onDeleteComplete; the
     * single-thread token shares the thread-delete follow-up there.
     */
    static final int CONVERSATION_DELETE_TOKEN = 1801;
    static final int CONVERSATION_DELETE_SINGLE_TOKEN = 1802;
    static final int CONVERSATION_DELETE_BATCH_TOKEN = 1804;
    /**
     * Found in onAttach by the tab's tag; it stays null without a TabItem payload, and
     * LoadConversationsTask then skips all its screen updates.
     */
    TitleFragment titleFragment;
    /**
     * Built in initViews on the main thread, so runnables posted to it and its delete completions
     * run there.
     */
    ConversationQueryHandler queryHandler;
    ConversationListAdapter conversationAdapter;
    SearchResultAdapter searchAdapter;
    /**
     * Same list object the adapter holds: LoadConversationsTask clears and refills it on the main
     * thread, and deleteSelectedConversations reads its flagged items.
     */
    ArrayList<ConversationItem> conversations = new ArrayList<ConversationItem>();

    private ListView listView;
    private String searchText;
    private Handler handler;
    private XhSearchEdit searchEdit;
    private boolean started;
    private SharedPreferences preferences;

    private View editBar;

    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    private final View.OnKeyListener keyListener = new DeleteKeyListener(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only when dataSource carries a TabItem does this find the title fragment under the tab's tag
     * and turn its right text into the Edit toggle. The tagged fragment must already be in the
     * manager, since the lookup result is used without a null check.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if(dataSource!=null && dataSource.payload instanceof TabItem){
            final TabItem tabItem = (TabItem) dataSource.payload;
            titleFragment = (TitleFragment) getFragmentManager().findFragmentByTag(tabItem.tag);
            titleFragment.rightText.setText(getString(R.string.edit));
            titleFragment.rightText.setVisibility(View.VISIBLE);
            titleFragment.rightText.setOnClickListener(new EditToggleListener(this));
        }
    }

    @Override
    public boolean allowBack() {
        // Once viewCreated is set, searchEdit.showKeyboard() runs on every back press. In edit
        // mode the press is consumed: clicking the title toggle leaves edit mode and false keeps
        // the screen. Otherwise the base class decides.
        if(viewCreated){
            searchEdit.showKeyboard();
            if (conversationAdapter.isEditMode()) {
                titleFragment.rightText.performClick();
                return false;
            }
        }
        return super.allowBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_list_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private FragmentActivity hostActivity() {
        return getActivity();
    }

    /**
     * Return the ListView that displays the conversation list.
     */
    final ListView getListView() {
        return listView;
    }

    private ListAdapter currentAdapter() {
        return listView.getAdapter();
    }

    void setListAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    private void setItemClickListener() {
        listView.setOnItemClickListener(this);
    }

    /**
     * Called from onViewCreated. queryHandler and listView must be assigned before initAdapters,
     * because setListAdapter dereferences listView; the refresh receiver is registered each time
     * the view is created.
     */
    private void initViews() {
        getView().findViewById(R.id.localxiaohao).setVisibility(View.GONE);

        searchEdit = (XhSearchEdit) findViewOf(getView(), R.id.xhsearchEdit);
        searchEdit.setSearchListener(new SearchTextListener(this));
        getView().findViewById(R.id.newsmsContainer).setOnClickListener(new NewMessageClickListener(this));
        // The delete button passes the adapter's current mode, so it does nothing outside edit
        // mode.
        getView().findViewById(R.id.surebtn).setOnClickListener(new DeleteSelectedClickListener(this));

        queryHandler = new ConversationQueryHandler(hostActivity().getContentResolver());
        listView = (ListView) getView().findViewById(R.id.conversation_listview);
        setItemClickListener();

        ListView lv = getListView();
        LayoutInflater inflater = LayoutInflater.from(hostActivity());

        lv.setOnKeyListener(keyListener);

        ViewConfiguration vc = ViewConfiguration.get(hostActivity());
        int mPagingTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
        initAdapters();
        registerRefreshReceiver();
        handler = new Handler();
        preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity());
        preferences.getBoolean("checked_message_limits", false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Empty text restores the full conversation adapter without any query. Any other text is
     * stored and highlighted, and a new SearchConversationsTask starts; that task swaps
     * searchAdapter in when it finishes.
     */
    public void onSearchTextChanged(CharSequence s) {
        if (TextUtils.isEmpty(s)) {
            setListAdapter(conversationAdapter);
        } else {
            searchText = s.toString();
            searchAdapter.setHighlightText(searchText);
            queryHandler.cancelOperation(SEARCH_QUERY_TOKEN);
            searchConversations(s + "");

        }

    }

    /**
     * For each flagged row, ids is split on commas and each part is deleted from the text table by
     * ID. For example, "12,15,20" gives three deletes; empty or non-digit parts are skipped. The
     * deletes run synchronously on the calling thread. If nothing is flagged, only the
     * tipForDeleteConv toast appears and no reload happens.
     */
    void deleteSelectedConversations(boolean editMode) {
        if (editMode) {
            ArrayList<String> ids = new ArrayList<String>();
            for (ConversationItem conversation : conversations) {
                if (conversation.flagged) {
                    ids.addAll(Arrays.asList(conversation.ids.split(",")));
                }
            }
            if(ids.size()>0){
                for(String s:ids){
                    if(!TextUtils.isEmpty(s)&& TextUtils.isDigitsOnly(s)){
                        getActivity().getContentResolver().delete(XiaohaoContract.TextTable.CONTENT_URI3, XiaohaoContract.TextTable.TextColumn.ID.getColumnName()+"=?",new String[]{s});
                    }
                }
                // The reload also ends edit mode, because LoadConversationsTask resets it when the
                // title still reads Done.
                reloadConversations();
            }else{
                ToastUtil.show(getActivity(), getString(R.string.tipForDeleteConv));
            }

        }
    }

    /**
     * Uses the in-process LocalBroadcastManager, so only broadcasts sent through it within this
     * app arrive here.
     */
    private void registerRefreshReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BROADCAST.UI.CONVERSATION_LIST_REFRESH");
        intentFilter.addAction("xiaohao.contacts.and.locale.contacts.loaded");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, intentFilter);
    }

    private void unregisterRefreshReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
    }


    public void onDestroy() {
        unregisterRefreshReceiver();
        super.onDestroy();
    }

    /**
     * The conversation adapter wraps the shared list and is shown first; searchAdapter starts with
     * null data and is shown only once a search returns.
     */
    private void initAdapters() {
        conversationAdapter = new ConversationListAdapter(hostActivity(), conversations);
        setListAdapter(conversationAdapter);
        searchAdapter = new SearchResultAdapter(hostActivity(), null);
    }

    /**
     * Start the conversation list query in the background.
     */
    @Override
    public void onStart() {
        // Each start reloads the list, so changes made on other screens appear on return. A
        // failure to add the draft listener is ignored; onStop removes it.
        super.onStart();
        try {
            DraftCache.getInstance().addListener(this);
        } catch (Exception e) {
        }

        started = true;
        reloadConversations();

        if (!ThreadUris.isInitialized()) {
            ContactInfo.invalidateAll();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        DraftCache.getInstance().removeListener(this);
    }

    @Override
    public void onDraftChanged(final long threadId, final boolean hasDraft) {
        // Run notifyDataSetChanged() on the main thread.
        queryHandler.post(new ListRefreshRunnable(this));
    }


    /**
     * Run a query to get the conversation list.
     */
    final Cursor queryConversations() {
        // If conversation list fragment has been detached from its activity,
        // then we can safely bail out of the query here.
        if (getActivity() != null)
            return getActivity().getContentResolver().query(XiaohaoContract.TextTable.CONTENT_URI3, null, null, null, XiaohaoContract.TextTable.TextColumn.DATE.getColumnName()+" DESC");
        else
            return null;
    }

    /**
     * Query for the conversation list in a background thread.
     */
    final void reloadConversations() {
        // Each call starts a fresh LoadConversationsTask. Overlapping calls are not merged, and
        // each task's onPostExecute clears and refills the shared list in turn.
        try {
            new LoadConversationsTask(this).execute();
        } catch (SQLiteException e) {
        }
    }


    /**
     * In edit mode a tap flips the row's flagged mark and redraws. Otherwise it clears the shared
     * contacts list and opens the compose screen for the row's thread and address. The cast needs
     * the current adapter's getItem to return a ConversationItem.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        if (conversationAdapter.isEditMode()) {
            conversationAdapter.getConversation(position).flagged = !conversationAdapter.getConversation(position).flagged;
            conversationAdapter.notifyDataSetChanged();
        } else {

            MyApplication.xiaohaoModel.contacts.clear();
            ConversationItem conversationItem = (ConversationItem) getListView().getItemAtPosition(position);
            long threadId = conversationItem.threadId;
            if (currentAdapter() instanceof ConversationListAdapter) {
                openConversation(threadId, conversationItem.address);
            } else {
                openConversation(threadId, conversationItem.address);
            }
        }
    }

    /**
     * Clears the shared contacts list in xiaohaoModel, as row taps do, before opening the compose
     * screen with no thread.
     */
    final void composeNewMessage() {

        MyApplication.xiaohaoModel.contacts.clear();
        Intent intent = new Intent(getActivity(), ComposeMessageActivity.class);
        startActivity(intent);
        ContactUtils.overrideTransition(getActivity(), "edit");
    }

    private void openConversation(long threadId, String address) {
        Intent open = ComposeMessageActivity.createIntent(hostActivity(), threadId, address);
        startActivity(open);
        ContactUtils.overrideTransition(hostActivity(), "edit");
    }

    /**
     * Prefills the address as a mobile number; ACTION_INSERT_OR_EDIT lets the contacts app add it
     * to an existing contact or create a new one.
     */
    public static Intent buildInsertOrEditContactIntent(String address) {

        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        String p = address;
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, p);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    /**
     * setType after setData clears the data URI, so the intent carries only the legacy person MIME
     * type plus the mobile number extra.
     */
    public static Intent buildInsertContactIntent(String address) {

        Intent intent = new Intent(Intent.ACTION_INSERT);
        String p = address;
        intent.setData(Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
        intent.setType("vnd.android.cursor.dir/person");
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, p);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }

    /**
     * Menu ids are fixed numbers: 0 delete, 1 open, 2 view contact, 3 add or edit contact, 11 new
     * contact. Cases 2, 3 and 11 read the thread's first recipient, so the thread must have at
     * least one. Every handled case still returns the base class result.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ConversationItem conversation = (ConversationItem) getListView().getItemAtPosition(info.position);
        // A null item falls through to the default handling.
        if (conversation == null) {
            return super.onContextItemSelected(item);
        }
        ThreadUris tu = ThreadUris.getOrCreate(hostActivity(), conversation.threadId, true);

        long threadId = tu.getThreadId();
        switch (item.getItemId()) {
            case 0: // delete
                // Deletes at once, with no confirmation dialog.
                deleteConversationAsync(threadId, queryHandler);
                break;
            case 1: // open
                openConversation(threadId, (String) null);
                break;
            case 2: // view contact
                ContactInfo ci = tu.getRecipients().get(0);

                Intent intent = new Intent(Intent.ACTION_VIEW, ci.getUri());

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                startActivity(intent);
                break;
            case 3: // add to an existing or new contact
                String addressA = tu.getRecipients().get(0).getNumber();
                System.out.println("addressA=" + addressA);
                startActivity(buildInsertOrEditContactIntent(addressA));
                break;
            case 11: // insert a new contact
                startActivity(buildInsertContactIntent(tu.getRecipients().get(0).getNumber()));
                break;

        }
        return super.onContextItemSelected(item);
    }

    /**
     * Switches the adapter mode and the edit bar together; while editBar is null only the adapter
     * changes.
     */
    private void setEditMode(boolean editMode) {
        conversationAdapter.setEditMode(editMode);
        setEditBarVisible(editMode);
    }

    private void setEditBarVisible(boolean visible) {
        if (editBar == null) {
            return;
        }
        if (visible) {
            editBar.setVisibility(View.VISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Static so any handler can be passed; completion arrives in that handler's onDeleteComplete
     * with the single token, which in ConversationQueryHandler reloads the list.
     */
    public static void deleteConversationAsync(final long threadId, AsyncQueryHandler asyncQueryHandler) {
        ThreadUris.deleteThread(asyncQueryHandler, threadId, CONVERSATION_DELETE_SINGLE_TOKEN);
    }

    /**
     * Reached from a row's delete control through ConversationItemClickListener; using this
     * fragment's handler means completion reloads this list.
     */
    public void deleteConversation(long threadId) {
        ThreadUris.deleteThread(queryHandler, threadId, CONVERSATION_DELETE_SINGLE_TOKEN);
    }

    /**
     * Show a confirmation dialog whose delete button runs the given listener.
     * 
     * @param listener gets called when the delete button is pressed
     * @param context used to load the various UI elements
     */
    public static void confirmDeleteThreadDialog(final DeleteConfirmListener listener, boolean deleteAll, boolean hasLockedMessages,
            Context context) {

        // Cancel has no listener and only dismisses; the delete button calls listener, which posts
        // the actual delete.
        new AlertDialog.Builder(context).setTitle(R.string.delete1).setCancelable(true).setPositiveButton(R.string.delete1, listener)
                .setNegativeButton(R.string.cancel, null).setMessage(R.string.confirm_delete_conversation).show();
    }

    private void searchConversations(String subString) {
        new SearchConversationsTask(this, subString).execute();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onListItemClick(getListView(), view, position, id);
    }

    /**
     * An inner class, so its callbacks act on the fragment that created it; query completions are
     * ignored and only deletes get follow-up work.
     */
    final class ConversationQueryHandler extends AsyncQueryHandler {
        public ConversationQueryHandler(ContentResolver cr) {
            super(cr);
        }

        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        }

        /**
         * Only the thread-delete, single-delete and batch tokens get follow-up work; any other
         * token completes with no effect here.
         */
        protected void onDeleteComplete(int token, Object cookie, int result) {
            switch (token) {
                case CONVERSATION_DELETE_SINGLE_TOKEN:
                case CONVERSATION_DELETE_TOKEN:
                    // The delete count in result is not checked, so the caches, notifications and
                    // list are refreshed even when no row was removed.
                    ThreadUris.reloadCache(hostActivity());
                    MessagingNotification.updateFailedNotification(hostActivity(), false, false);
                    MessagingNotification.updateNewMessageNotification(hostActivity());
                    // Reload threads when delete success.
                    reloadConversations();
                    break;

                case CONVERSATION_DELETE_BATCH_TOKEN:

                    // cookie must be the mutable Set<Long> of thread ids still to delete. Each
                    // completion removes one id and starts its delete with the same set as cookie,
                    // so the deletes run one after another. For example, {4,7} leads to a delete
                    // for one id leaving one, then a delete for the other leaving {}, then the
                    // finish below.
                    @SuppressWarnings("unchecked")
                    Set<Long> ids = (Set<Long>) cookie;
                    Iterator<Long> iter = ids.iterator();
                    if(iter.hasNext()){
                        // Delete the remaining threads one at a time.
                        Long id = iter.next();
                        iter.remove();
                        ThreadUris.startBatchDelete(queryHandler, CONVERSATION_DELETE_BATCH_TOKEN, true, ids, id);
                    }else{
                        // Once the set is empty the batch is done: leave edit mode, refresh
                        // drafts, the thread cache and notifications, then reload the list.
                        setEditMode(false);
                        DraftCache.getInstance().refreshAsync();
                        ThreadUris.reloadCache(hostActivity());
                        MessagingNotification.updateFailedNotification(hostActivity(), false, false);
                        MessagingNotification.updateNewMessageNotification(hostActivity());
                        reloadConversations();
                    }

                    break;

            }
        }
    }


    /**
     * Carries what the confirm dialog needs to delete. A threadId of -1 means every thread, as
     * DeleteConversationRunnable shows. deleteFlag starts false and is passed to ThreadUris as it
     * stands.
     */
    public static class DeleteConfirmListener implements DialogInterface.OnClickListener {
        final long threadId;
        boolean deleteFlag;
        final AsyncQueryHandler queryHandler;
        private final Context context;

        public DeleteConfirmListener(long threadId, AsyncQueryHandler queryHandler, Context context) {
            this.threadId = threadId;
            this.queryHandler = queryHandler;
            this.context = context;
        }

        /**
         * The delete runs later on the handler's thread instead of inside this click, and the
         * dialog closes right away.
         */
        public void onClick(DialogInterface dialog, int whichButton) {
            queryHandler.post(new DeleteConversationRunnable(this));
            dialog.dismiss();
        }
    }

}
