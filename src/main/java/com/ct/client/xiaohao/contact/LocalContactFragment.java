/*
 * Shows contacts read from XiaohaoDatabase as an indexed list with an alphabet bar, a floating
 * section letter, a search box and a popup menu for adding or updating contacts.
 * selectDefaultGroup builds the group list and starts LoadLocalContactsThread, which fills
 * localContacts off the UI thread and posts message 1001. LocalContactsHandler then copies
 * localContacts into contacts, builds sectionIndex and switches between the list, the empty state
 * and the overlay fragment. The scroll, letter and search listeners share currentLetter,
 * lastFirstVisible and pendingScrollToTop with this class. A "sys_cont_change" broadcast repeats
 * the load.
 */
package com.ct.client.xiaohao.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.TabItem;
import com.ct.client.xiaohao.model.XiaohaoContract.ContactTable.ContactColumn;
import com.ct.client.xiaohao.model.XiaohaoDatabase;
import com.ct.client.xiaohao.widget.AlphabetView;
import com.ct.client.xiaohao.widget.DropDownPopup;
import com.ct.client.xiaohao.widget.XhSearchEdit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class LocalContactFragment extends BasePromotionFragment implements View.OnClickListener {
    /**
     * Adapter bound to searchList, with select mode turned off in initData.
     */
    private ContactListView searchAdapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Maps a section letter, or "#" for non-letter keys, to the row where that section starts;
     * buildSectionIndex rebuilds it and the handler passes it to the alphabet bar.
     */
    Map<String, Integer> sectionIndex;
    private BroadcastReceiver changeReceiver;
    /**
     * The group last picked by selectDefaultGroup; the handler's empty text and add-group button
     * depend on its name.
     */
    GroupInfo selectedGroup;
    /**
     * Fixed pool of 10 threads, created once in initData, that runs the per-contact tasks from
     * computePinyin; onDestroy shuts it down.
     */
    private ExecutorService executor;
    private DropDownPopup popupWindow;
    private TextView addContactView;
    private TextView updateContactView;
    TextView nullDataText;
    /**
     * Overlay fragment added in onAttach and shown or hidden by setContactsVisible.
     */
    private EmptyContactFragment contactsFragment;
    XhSearchEdit searchEdit;
    private TextView titleText;
    private LocalBroadcastManager broadcastManager;
    protected Dialog dialog;
    ListView contactsList;
    AlphabetView alphabetView;
    private TextView floatToast;
    ListView searchList;
    LinearLayout nullContainer;
    Button addGroupButton;
    private LinearLayout popupLayout;
    TextView floatAlphabetText;
    RelativeLayout loadingView;
    ContactListAdapter contactAdapter;
    private GroupListAdapter groupAdapter;
    /**
     * Letter shown in the floating views, set by the alphabet bar or from the first visible row.
     */
    String currentLetter;
    /**
     * Backing list of contactAdapter, replaced only by the handler copying localContacts into it.
     */
    List<ContactInfo> contacts;
    /**
     * Filled by LoadLocalContactsThread under its own lock; because contacts is a separate copy,
     * the adapter's list changes only when the handler copies it.
     */
    List<ContactInfo> localContacts;
    private List<GroupInfo> groups;
    private final int loadDoneWhat = 1001;
    private final int pageSize = 10;
    /**
     * Number of finished LocalRefreshRunnable tasks, guarded by the onTaskDone lock and reset when
     * it reaches the contact count.
     */
    private int completedCount = 0;
    /**
     * First visible row at the last handled scroll, so the scroll listener ignores repeats.
     */
    int lastFirstVisible = 0;
    /**
     * CONTACT_ID values from the last non-empty query, handed on under "xhcontact_ids" by the
     * update action; the field gets a new list each time rather than a changed one.
     */
    private volatile ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Created with the fragment, so its messages run on the thread that constructed the fragment.
     */
    Handler handler = new LocalContactsHandler(this);
    /**
     * Set by a letter pick so the next row change keeps the picked letter instead of recomputing
     * it from the row.
     */
    boolean pendingScrollToTop = false;
    private int currentIndex = -1;
    /**
     * Whether the alphabet bar is currently pressed.
     */
    private boolean letterSelected = false;

    /**
     * Alphabet bar callback that jumps the list to the picked section and shows the letter in a
     * toast while pressed.
     */
    public class LetterChangeListener implements AlphabetView.OnLetterChangedListener {
        @Override
        public void onLetterChanged(int position, boolean pressed, String letter) {
            LocalContactFragment.this.currentLetter = letter;
            LocalContactFragment.this.letterSelected = pressed;
            // When pressed is false the toast is hidden and the list does not move.
            if (!LocalContactFragment.this.letterSelected) {
                LocalContactFragment.this.floatToast.setVisibility(View.INVISIBLE);
                return;
            }
            // Raised before the jump so LocalScrollListener keeps the picked letter for the scroll
            // that this jump causes.
            LocalContactFragment.this.pendingScrollToTop = true;
            // Puts row position, the first row of the picked section, at the very top.
            LocalContactFragment.this.contactsList.setSelectionFromTop(position, 0);
            LocalContactFragment.this.floatToast.setText(LocalContactFragment.this.currentLetter);
            LocalContactFragment.this.floatToast.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Adds the overlay fragment into the contacts container; commit only schedules the
        // transaction, which runs later.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        this.contactsFragment = new EmptyContactFragment();
        transaction.add(R.id.xhContactsContainer, this.contactsFragment, EmptyContactFragment.class.getName());
        transaction.commit();
        // The function menu is wired only when the base class's dataSource carries a TabItem,
        // whose tag names the TitleFragment that holds the advance button.
        if (this.dataSource != null && this.dataSource.payload instanceof TabItem) {
            TabItem tabItem = (TabItem) this.dataSource.payload;
            TitleFragment titleFragment = (TitleFragment) getFragmentManager().findFragmentByTag(tabItem.tag);
            titleFragment.advanceButton.setImageResource(R.drawable.xh_func);
            titleFragment.advanceButton.setVisibility(View.VISIBLE);
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.function_localcont_items_pw, null);
            this.popupLayout = (LinearLayout) findViewOf(popupView, R.id.ll_choose_item);
            this.addContactView = (TextView) findViewOf(this.popupLayout, R.id.tv_add_cont);
            this.addContactView.setOnClickListener(this);
            this.updateContactView = (TextView) findViewOf(this.popupLayout, R.id.tv_update_cont);
            this.updateContactView.setOnClickListener(this);
            // The popup drops down from the advance button, 1 dp lower and shifted by the
            // xhPopwindowOffsetX dimension.
            this.popupWindow = new DropDownPopup(getActivity(), popupView, titleFragment.advanceButton);
            this.popupWindow.setYOffset(DensityUtil.dpToPx(getActivity(), 1.0f));
            this.popupWindow.setXOffset(getResources().getDimensionPixelSize(R.dimen.xhPopwindowOffsetX));
            titleFragment.advanceButton.setOnClickListener(new PopupShowListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_contact_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views come first, then the data step that binds adapters and listeners to them, then the
        // first load, which needs groups, groupAdapter and loadingView from the first two steps.
        initViews();
        initData();
        selectDefaultGroup();
    }

    /**
     * true hides the EmptyContactFragment overlay so the list shows, and false shows the
     * overlay. commitAllowingStateLoss lets this run from the handler after state has been
     * saved.
     */
    final void setContactsVisible(boolean showContacts) {
        // Null before onAttach has added the overlay, in which case nothing changes.
        if (this.contactsFragment != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (showContacts) {
                transaction.hide(this.contactsFragment);
            } else {
                transaction.show(this.contactsFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    private void initViews() {
        getView().findViewById(R.id.searchContainer).setVisibility(View.VISIBLE);
        this.searchEdit = (XhSearchEdit) findViewOf(getView(), R.id.xhsearchEdit);
        this.titleText = (TextView) findViewOf(getView(), R.id.localxiaohao);
        this.contactsList = (ListView) getView().findViewById(R.id.lv_contacts);
        this.alphabetView = (AlphabetView) getView().findViewById(R.id.v_alphabets);
        this.floatToast = (TextView) getView().findViewById(R.id.tv_toast);
        this.floatAlphabetText = (TextView) getView().findViewById(R.id.tv_float_alphabet);
        this.loadingView = (RelativeLayout) getView().findViewById(R.id.rl_loading);
        this.searchList = (ListView) getView().findViewById(R.id.lv_contacts_search);
        this.nullContainer = (LinearLayout) getView().findViewById(R.id.ll_gp_contacts_null);
        this.nullDataText = (TextView) getView().findViewById(R.id.tv_nulldata);
        this.addGroupButton = (Button) getView().findViewById(R.id.btn_add_group_contact);
        this.contactsList.setVisibility(View.GONE);
        this.alphabetView.setVisibility(View.GONE);
        this.searchList.setVisibility(View.GONE);
        this.nullContainer.setVisibility(View.GONE);
    }

    private void initData() {
        // The title shows the number from MyApplication.xiaohaoModel, formatted by that model.
        this.titleText.setText(String.format(getString(R.string.localxiaohao), new Object[]{MyApplication.xiaohaoModel.formatNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber)}));
        this.addGroupButton.setOnClickListener(this);
        this.searchAdapter = new ContactListView(getActivity(), this.searchList);
        this.searchAdapter.setSelectMode(false);
        this.alphabetView.setLetterListener(new LetterChangeListener());
        this.contacts = new ArrayList();
        this.localContacts = new ArrayList();
        this.contactAdapter = new ContactListAdapter(getActivity(), this.contacts);
        this.contactsList.setAdapter(this.contactAdapter);
        this.contactAdapter.searchByPhone = true;
        // Must run before the click listener is attached, because itemClickListener stays null
        // until initListeners creates it.
        initListeners();
        this.contactsList.setOnItemClickListener(this.itemClickListener);
        this.groups = new ArrayList();
        this.groupAdapter = new GroupListAdapter(getActivity(), this.groups);
        bindSearch();
        registerReceiver();
        // The guard keeps a single pool if initData runs again for a recreated view.
        if (this.executor == null) {
            this.executor = Executors.newFixedThreadPool(10);
        }
    }

    private void bindSearch() {
        this.searchEdit.setSearchListener(new SearchTextListener(this));
    }

    /**
     * position must index contacts when the list is non-empty. An empty list falls back to "A",
     * and a non-letter first character shows "#".
     */
    void updateFloatLetter(int position) {
        if (this.contacts.size() > 0) {
            // Example: a row with key "Bob" gives "B", and a key "#张三" gives "#", which fails
            // isLetter.
            this.currentLetter = this.contacts.get(position).getSortKey().substring(0, 1);
        } else {
            this.currentLetter = "A";
        }
        if (isLetter(this.currentLetter)) {
            this.floatAlphabetText.setText(this.currentLetter);
        } else {
            this.floatAlphabetText.setText("#");
        }
    }

    private void initListeners() {
        // The scroll listener reads and writes lastFirstVisible, pendingScrollToTop and
        // currentLetter on this fragment.
        this.contactsList.setOnScrollListener(new LocalScrollListener(this));
        this.itemClickListener = new LocalItemClickListener(this);
    }

    final void selectDefaultGroup() {
        // loadGroups always puts the personal group (个人通讯录) first, so get(0) exists and is that
        // group.
        loadGroups();
        this.groups.get(0).setSelected(true);
        this.currentIndex = 0;
        this.selectedGroup = this.groups.get(0);
        this.groupAdapter.notifyDataSetChanged();
        // ContactChangeReceiver also calls this method, so each change broadcast rebuilds the
        // groups and reloads the contacts.
        loadContacts(this.groups.get(0).getGroupId());
    }

    private void loadGroups() {
        // The list is rebuilt from scratch each time: the personal group, then the groups from
        // ContactGroupHelper, then the ungrouped group (未分组) last. Both built-in groups use the
        // same string for id and name.
        this.groups.clear();
        GroupInfo ungroupedGroup = new GroupInfo();
        ungroupedGroup.setGroupName("未分组");
        ungroupedGroup.setGroupId("未分组");
        // The int count becomes a decimal string by appending "".
        ungroupedGroup.setCount(ContactGroupHelper.getInstance().getContactCount(ungroupedGroup.getGroupId()) + "");
        GroupInfo personalGroup = new GroupInfo();
        personalGroup.setGroupName("个人通讯录");
        personalGroup.setGroupId("个人通讯录");
        personalGroup.setCount(ContactGroupHelper.getInstance().getContactCount(personalGroup.getGroupId()) + "");
        List contactGroups = ContactGroupHelper.getInstance().getContactGroups();
        this.groups.add(personalGroup);
        this.groups.addAll(contactGroups);
        this.groups.add(ungroupedGroup);
    }

    private void loadContacts(String groupId) {
        // The handler hides the loading view again on its next message.
        this.loadingView.setVisibility(View.VISIBLE);
        // Each call starts a new thread, and loads from repeated calls take turns on the
        // localContacts lock.
        new LoadLocalContactsThread(this).start();
    }

    final ArrayList<ContactInfo> queryContacts() {
        ArrayList<ContactInfo> result = new ArrayList();
        // A null cursor or one with no rows yields an empty list.
        Cursor allUsers = XiaohaoDatabase.getInstance(getActivity()).getAllUsers();
        if (allUsers != null) {
            // moveToFirst guards the do-while, so the body runs only with a current row.
            if (allUsers.getCount() > 0 && allUsers.moveToFirst()) {
                ArrayList<String> ids = new ArrayList<>();
                do {
                    ContactInfo contactInfo = new ContactInfo();
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is
                    // missing. The KEY column goes to pinyinNumber and the PINYIN2NO column goes
                    // to addTime.
                    contactInfo.pinyinNumber = allUsers.getString(allUsers.getColumnIndexOrThrow(ContactColumn.KEY.getColumnName()));
                    contactInfo.setContactId(allUsers.getString(allUsers.getColumnIndexOrThrow(ContactColumn.ID.getColumnName())));
                    contactInfo.setName(allUsers.getString(allUsers.getColumnIndexOrThrow(ContactColumn.NAME.getColumnName())));
                    contactInfo.setSortKey(allUsers.getString(allUsers.getColumnIndexOrThrow(ContactColumn.SORTKEY.getColumnName())));
                    contactInfo.addTime = allUsers.getString(allUsers.getColumnIndexOrThrow(ContactColumn.PINYIN2NO.getColumnName()));
                    // CONTACT_ID is collected apart from ID, which becomes the contact id.
                    ids.add(allUsers.getString(allUsers.getColumnIndexOrThrow(ContactColumn.CONTACT_ID.getColumnName())));
                    result.add(contactInfo);
                } while (allUsers.moveToNext());
                // Assigned only when rows were read, so an empty query keeps the previous ids.
                this.selectedIds = ids;
            }
            // Closed on every non-null path, including a cursor with no rows.
            allUsers.close();
        }
        return result;
    }

    /**
     * Accepts ASCII A-Z and a-z only, so a key starting with a Chinese character counts as a
     * non-letter. text must be non-empty or charAt(0) throws.
     */
    final boolean isLetter(String text) {
        return (text.charAt(0) >= 'A' && text.charAt(0) <= 'Z') || (text.charAt(0) >= 'a' && text.charAt(0) <= 'z');
    }

    final void buildSectionIndex() {
        // The map is created once and cleared on each call, so the alphabet bar keeps the same map
        // object.
        if (this.sectionIndex == null) {
            this.sectionIndex = new HashMap();
        }
        this.sectionIndex.clear();
        // Null or empty contacts leaves the map empty.
        if (this.contacts != null && this.contacts.size() != 0) {
            // Sort keys must be non-blank after trim. The first row always opens a section, and
            // setFavorite(true) marks it as a section start.
            if (isLetter(this.contacts.get(0).getSortKey().trim().substring(0, 1))) {
                this.sectionIndex.put(this.contacts.get(0).getSortKey().trim().substring(0, 1), Integer.valueOf(0));
            } else {
                ContactInfo contactInfo = this.contacts.get(0);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("#");
                stringBuilder.append(this.contacts.get(0).getSortKey());
                contactInfo.setSortKey(stringBuilder.toString());
                this.sectionIndex.put("#", Integer.valueOf(0));
            }
            this.contacts.get(0).setFavorite(true);
            // Record the first position of every new leading letter
            for (int i = 1; i < this.contacts.size(); i++) {
                // The "#" prefix is added before the comparison below, so every non-letter row
                // compares as "#" and they share one section.
                if (!isLetter(this.contacts.get(i).getSortKey().trim().substring(0, 1))) {
                    ContactInfo contactInfo2 = this.contacts.get(i);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("#");
                    stringBuilder2.append(this.contacts.get(i).getSortKey());
                    contactInfo2.setSortKey(stringBuilder2.toString());
                }
                // Example with keys Amy, Ann, Bob, 张三, 3x: A maps to 0, B to 2 and # to 3. 3x
                // becomes #3x and matches the "#" before it, so it adds no entry.
                if (!this.contacts.get(i).getSortKey().trim().substring(0, 1).equals(this.contacts.get(i - 1).getSortKey().trim().substring(0, 1))) {
                    this.sectionIndex.put(this.contacts.get(i).getSortKey().trim().substring(0, 1), Integer.valueOf(i));
                    this.contacts.get(i).setFavorite(true);
                }
            }
        }
    }

    final void computePinyin() {
        for (int i = 0; i < this.localContacts.size(); i++) {
            // For each contact, stores ContactUtils.getIndexLetter(name) in userId and queues one
            // LocalRefreshRunnable, so localContacts.size() tasks are submitted for onTaskDone to
            // count.
            this.localContacts.get(i).userId = ContactUtils.getIndexLetter(this.localContacts.get(i).getName());
            try {
                this.executor.submit(new LocalRefreshRunnable(this));
            } catch (RejectedExecutionException e) {
                // The pool is shut down in onDestroy; a load still running then submits no more.
                return;
            }
        }
    }

    public synchronized void onTaskDone() {
        // synchronized because up to 10 pool threads call this at once. Example with 3 contacts:
        // the first two calls only count, and the third resets the count to 0 and posts 1001 so
        // the handler redraws.
        this.completedCount++;
        if (this.completedCount == this.localContacts.size()) {
            this.completedCount = 0;
            this.handler.sendEmptyMessage(1001);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the dialog's cancel button and the popup's two items.
        switch (view.getId()) {
            case R.id.btn_cancel:
                this.dialog.dismiss();
                break;
            case R.id.tv_add_cont:
                // Each popup action dismisses the popup before opening the next screen.
                hidePopup();
                ModifyContactFragment.launchNew(getActivity());
                break;
            case R.id.tv_update_cont:
                hidePopup();
                Bundle bundle = new Bundle();
                // Passes the CONTACT_ID list from the last query, stored as a Serializable
                // ArrayList.
                bundle.putSerializable("xhcontact_ids", this.selectedIds);
                EmptyContactFragment.launch(getActivity(), bundle);
                break;
        }
    }

    final void showPopup() {
        // Called from PopupShowListener when the title's advance button is tapped.
        this.popupWindow.show();
    }

    private void hidePopup() {
        this.popupWindow.dismiss();
    }

    private void registerReceiver() {
        this.broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Unregisters any earlier receiver first, so a second call does not leave two receivers
        // that would both reload.
        if (this.changeReceiver != null) {
            this.broadcastManager.unregisterReceiver(this.changeReceiver);
        }
        this.changeReceiver = new ContactChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("sys_cont_change");
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        this.broadcastManager.registerReceiver(this.changeReceiver, intentFilter);
    }

    public void filterContacts(String query) {
        // A non-empty query switches the adapter to filtering and hides the alphabet bar and
        // floating letter.
        if (query.length() > 0) {
            this.contactAdapter.checkState = 19;
            this.floatAlphabetText.setVisibility(View.GONE);
            this.contactAdapter.setSearchKeyword(query);
            this.contactAdapter.setFiltering(true);
            this.contactAdapter.getFilter().filter(query);
            this.alphabetView.setVisibility(View.GONE);
            return;
        }
        // An empty query restores the full list: filtering off, search results cleared, list and
        // alphabet bar shown.
        this.floatAlphabetText.setVisibility(View.VISIBLE);
        this.contactAdapter.setFiltering(false);
        this.contactAdapter.searchResults.clear();
        this.contactsList.setVisibility(View.VISIBLE);
        this.alphabetView.setVisibility(View.VISIBLE);
        this.contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so change broadcasts no longer reach a destroyed fragment.
        if (this.changeReceiver != null) {
            this.broadcastManager.unregisterReceiver(this.changeReceiver);
        }
        if (this.executor != null) {
            // shutdown lets queued tasks run but rejects new ones, which ends computePinyin
            // through its catch.
            this.executor.shutdown();
        }
    }

    @Override
    public boolean allowBack() {
        if (this.viewCreated) {
            if (this.searchEdit != null) {
            }
            this.searchEdit.showKeyboard();
        }
        return super.allowBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
