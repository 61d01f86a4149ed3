/*
 * Drives the recipient-picking screen over the app's local contact store. onViewCreated runs a
 * fixed order: loadIntentData moves the recipients already in the shared model into originalItems
 * and empties the model, then views and adapters are bound, and refreshGroups selects the first
 * group and starts LoadContactsThread. queryLocalContacts reads rows from XiaohaoDatabase and
 * pre-checks those matching originalItems. Pool tasks report to onTaskDone, which posts doneWhat
 * to ContactsHandler once all have reported. Confirm refills the model from the checked contacts
 * or the typed number, back puts originalItems back, and a local sys_cont_change broadcast reruns
 * refreshGroups.
 */
package com.ct.client.xiaohao.contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.activity.ComposeMessageActivity;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XhListItem;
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

/**
 * Recipient picker. Contacts keep their phone number in the pinyin field, and confirming writes
 * the chosen numbers into MyApplication.xiaohaoModel.contacts.
 */
public class ContactsFragment extends BasePromotionFragment implements View.OnClickListener {

    ListView contactsList;
    ListView searchList;
    TextView nullDataText;
    LinearLayout nullLayout;
    private GroupListAdapter groupAdapter;
    /**
     * Contacts whose index letters fetchPinyinForAll fills; onTaskDone compares its finished count
     * with this list's size.
     */
    List<ContactInfo> pinyinContacts;
    ContactListAdapter contactAdapter;
    /**
     * The same list instance the adapter shows, so changes here appear after notifyDataSetChanged;
     * buildLetterIndex and updateFloatLetter read it.
     */
    List<ContactInfo> contacts;
    RelativeLayout loadingLayout;
    private Class<?>[] excludedActivities = new Class[]{ComposeMessageActivity.class};
    private TextView toastView;
    private ContactListView contactListView;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Set by refreshGroups to the first group in the list.
     */
    GroupInfo selectedGroup;
    /**
     * Fixed pool of threadPoolSize (10) threads created at the end of setupViews and shut down in
     * onDestroy.
     */
    private ExecutorService executor;
    private BroadcastReceiver contactsReceiver;
    private LocalBroadcastManager broadcastManager;
    private DropDownPopup dropDownPopup;
    private boolean letterTouched = false;
    String currentLetter;
    AlphabetView alphabetView;
    TextView floatLetterView;
    private XhSearchEdit searchEdit;
    private TextView localXiaohaoText;
    Button confirmButton;
    TitleFragment titleFragment;
    /**
     * Recipients the shared model held when the screen opened; used to pre-check loaded contacts,
     * to compare in checkSelection, and restored by saveSelection.
     */
    public ArrayList<XhListItem> originalItems = new ArrayList<XhListItem>();
    protected Dialog dialog;
    /**
     * Message code sent to the handler once every submitted task has reported.
     */
    private final int doneWhat = 1001;
    private final int threadPoolSize = 10;
    /**
     * Changed only inside the synchronized onTaskDone, because pool threads report concurrently.
     */
    private int finishedCount = 0;
    /**
     * Maps a first letter, or "#", to the position of the first contact with it; rebuilt by
     * buildLetterIndex.
     */
    Map<String, Integer> letterIndex;
    /**
     * Set true when the alphabet bar jumps the list.
     */
    boolean suppressFloatUpdate = false;
    int lastFirstVisible = 0;
    /**
     * Contact ids from the last non-empty query, handed to EmptyContactFragment under the
     * xhcontact_ids key.
     */
    private ArrayList<String> selectedIds = new ArrayList<String>();
    Button addGroupButton;
    Handler handler = new ContactsHandler(this);
    /**
     * Taken from the go_to_next_activity extra, 0 if absent; the value 10 makes both exits finish
     * with a bare result code.
     */
    int nextActivity = 0;

    private List<GroupInfo> groups;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_contact_activity, container, false);
    }

    /**
     * loadIntentData must run before the load that refreshGroups starts, since pre-checking reads
     * originalItems and the model has to be emptied first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title fragment must already be added under its class name tag, or the next line
        // throws NullPointerException.
        titleFragment = (TitleFragment) getFragmentManager().findFragmentByTag(TitleFragment.class.getName());
        titleFragment.showBackButton();
        titleFragment.backButton.setOnClickListener(new BackButtonClickListener(this));
        loadIntentData();
        bindViews();
        setupViews();
        refreshGroups();
    }

    private void bindViews() {
        getView().findViewById(R.id.searchContainer).setVisibility(View.VISIBLE);
        searchEdit = (XhSearchEdit) findViewOf(getView(), R.id.xhsearchEdit);
        localXiaohaoText = (TextView) findViewOf(getView(), R.id.localxiaohao);
        confirmButton = (Button) findViewOf(getView(), R.id.surebtn);
        confirmButton.setText(R.string.confirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        contactsList = (ListView) getView().findViewById(R.id.lv_contacts);
        alphabetView = (AlphabetView) getView().findViewById(R.id.v_alphabets);
        toastView = (TextView) getView().findViewById(R.id.tv_toast);// 提示框
        floatLetterView = (TextView) getView().findViewById(R.id.tv_float_alphabet);// 悬浮框
        loadingLayout = (RelativeLayout) getView().findViewById(R.id.rl_loading);
        searchList = (ListView) getView().findViewById(R.id.lv_contacts_search);
        nullLayout = (LinearLayout) getView().findViewById(R.id.ll_gp_contacts_null);
        nullDataText = (TextView) getView().findViewById(R.id.tv_nulldata);
        addGroupButton = (Button) getView().findViewById(R.id.btn_add_group_contact);
        contactsList.setVisibility(View.GONE);
        alphabetView.setVisibility(View.GONE);
        searchList.setVisibility(View.GONE);
        nullLayout.setVisibility(View.GONE);
    }

    /**
     * Disables confirm and posts EnableConfirmRunnable 500 ms later, so taps within that window
     * trigger nothing.
     */
    final void launchPicker() {
        confirmButton.setEnabled(false);
        SelectionInfo info = new SelectionInfo();
        info.value = ContactsPickFragment.class.getName();
        AliaActivityHelper.getInstance().startWithoutFinish(getActivity(), null, info);
        handler.postDelayed(new EnableConfirmRunnable(this), 500);
    }

    private void setupViews() {
        // Shows the local xiaohao number, formatted by the model, inside the localxiaohao string.
        localXiaohaoText.setText(String.format(getString(R.string.localxiaohao), MyApplication.xiaohaoModel
                .formatNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber)));
        addGroupButton.setOnClickListener(this);
        contactListView = new ContactListView(getActivity(), searchList);
        contactListView.setShowCheckBox(true);
        contactListView.setSelectMode(true);
        alphabetView.setLetterListener(new LetterListener());
        contacts = new ArrayList<ContactInfo>();
        pinyinContacts = new ArrayList<ContactInfo>();
        contactAdapter = new ContactListAdapter(getActivity(), contacts);
        contactAdapter.showCheckBox = true;
        contactAdapter.showPhone = true;
        contactsList.setAdapter(contactAdapter);
        bindScrollListener();
        // itemClickListener is created in bindScrollListener, so that call has to come first or a
        // null listener is set here.
        contactsList.setOnItemClickListener(itemClickListener);
        this.groups = new ArrayList<GroupInfo>();
        this.groupAdapter = new GroupListAdapter(getActivity(), this.groups);
        bindSearch();
        registerContactReceiver();
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    private void bindSearch() {
        searchEdit.setSearchListener(new SearchTextChangedListener(this));
    }

    /**
     * firstVisible must be a valid index into contacts; for example, a sort key "zhang" shows "z",
     * and "3abc" shows "#".
     */
    void updateFloatLetter(int firstVisible) {
        if (contacts.size() > 0) {
            currentLetter = contacts.get(firstVisible).getSortKey().substring(0, 1);
        } else {
            currentLetter = "A";// 默认值
        }
        if (isLetter(currentLetter)) {
            floatLetterView.setText(currentLetter);
        } else {
            floatLetterView.setText("#");
        }
    }

    private void bindScrollListener() {
        contactsList.setOnScrollListener(new ContactScrollListener(this));
        this.itemClickListener = new GroupItemClickListener(this);
    }

    /**
     * loadGroups always adds at least two groups, so index 0 exists and is the personal address
     * book group.
     */
    final void refreshGroups() {
        loadGroups();
        groups.get(0).setSelected(true);
        selectedGroup = groups.get(0);
        groupAdapter.notifyDataSetChanged();
        startLoadContacts(groups.get(0).getGroupId());
    }

    /**
     * Builds the group list in a fixed order: personal address book first, the user's groups, then
     * the ungrouped entry last; counts come from ContactGroupHelper as strings.
     */
    private void loadGroups() {
        this.groups.clear();
        GroupInfo group = new GroupInfo();
        group.setGroupName("未分组");
        group.setGroupId("未分组");
        group.setCount(ContactGroupHelper.getInstance().getContactCount(group.getGroupId()) + "");
        GroupInfo other = new GroupInfo();
        other.setGroupName("个人通讯录");
        other.setGroupId("个人通讯录");
        other.setCount(ContactGroupHelper.getInstance().getContactCount(other.getGroupId()) + "");
        List<GroupInfo> userGroups = ContactGroupHelper.getInstance().getContactGroups();
        this.groups.add(other);
        this.groups.addAll(userGroups);
        this.groups.add(group);
    }

    /**
     * Shows the loading layout before LoadContactsThread starts.
     */
    private void startLoadContacts(String query) {
        loadingLayout.setVisibility(View.VISIBLE);
        new LoadContactsThread(this).start();
    }

    /**
     * Columns are read by position: 0 name, 1 sort key, 2 add time, 3 phone number, 4 contact id.
     */
    final ArrayList<ContactInfo> queryLocalContacts() {
        ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
        Cursor cursor = XiaohaoDatabase.getInstance(getActivity()).queryUserDataJoin();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Cleared only when the cursor has a row, so a null or empty result leaves the
                // previous ids in place.
                selectedIds.clear();
                do {
                    ContactInfo contact = new ContactInfo();
                    contact.setPinyin(cursor.getString(3));
                    contact.setContactId(cursor.getString(4));
                    contact.setName(cursor.getString(0));
                    contact.setSortKey(cursor.getString(1));
                    contact.addTime = cursor.getString(2);
                    selectedIds.add(contact.getContactId());
                    if (this.originalItems.size() > 0) {
                        for (XhListItem item : originalItems) {
                            // Both numbers go through StringUtils.normalize before comparing; the
                            // first match pre-checks the contact and stops the scan.
                            if (StringUtils.normalize(item.displayNumber).equals(
                                    StringUtils.normalize(contact.getPinyin()))) {
                                contact.selected = true;
                                break;
                            }
                        }
                    }
                    contacts.add(contact);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                // Runs in finally so the cursor is closed even when reading a row throws.
                cursor.close();
            }
        }
        return contacts;
    }

    /**
     * ASCII letters only; for example, "张" and "3" give false, and an empty string throws
     * StringIndexOutOfBoundsException.
     */
    final boolean isLetter(String input) {
        return ((input.charAt(0) >= 'A' && input.charAt(0) <= 'Z') || (input.charAt(0) >= 'a' && input.charAt(0) <= 'z'));
    }

    /**
     * Expects sort keys not yet marked: each call puts another "#" before every key that starts
     * with a non-letter. For keys "ann", "bob", "bill", "3x", the index becomes a→0, b→1, #→3, the
     * last key becomes "#3x", and contacts 0, 1 and 3 get the favorite flag as section heads.
     */
    final void buildLetterIndex() {
        if (letterIndex == null) {
            letterIndex = new HashMap<String, Integer>();
        }
        letterIndex.clear();
        if (contacts == null || contacts.size() == 0) {// 没有数据
            return;
        }
        if (isLetter(contacts.get(0).getSortKey().trim().substring(0, 1))) {// 第一项
            letterIndex.put(contacts.get(0).getSortKey().trim().substring(0, 1), 0);
        } else {
            // The "#" goes before the untrimmed key, while the checks use the trimmed key.
            contacts.get(0).setSortKey("#" + contacts.get(0).getSortKey());
            letterIndex.put("#", 0);
        }
        contacts.get(0).setFavorite(true);
        for (int i = 1; i < contacts.size(); i++) {
            if (!isLetter(contacts.get(i).getSortKey().trim().substring(0, 1))) {
                contacts.get(i).setSortKey("#" + contacts.get(i).getSortKey());
            }
            // Compares with the previous contact's first character, so a letter counts once only
            // when equal keys sit together in the list.
            if (!contacts.get(i).getSortKey().trim().substring(0, 1)
                    .equals(contacts.get(i - 1).getSortKey().trim().substring(0, 1))) {
                // 去除重复项
                letterIndex.put(contacts.get(i).getSortKey().trim().substring(0, 1), i);
                contacts.get(i).setFavorite(true);
            }
        }
    }

    /**
     * Stores each contact's index letter from its name, then submits one RefreshRunnable per
     * contact.
     */
    final void fetchPinyinForAll() {
        for (int i = 0; i < pinyinContacts.size(); i++) {
            pinyinContacts.get(i).userId = ContactUtils.getIndexLetter(pinyinContacts.get(i).getName());
            try {
                executor.submit(new RefreshRunnable(this));
            } catch (RejectedExecutionException e) {
                // The pool is shut down in onDestroy; a load still running then submits no more.
                return;
            }
        }
    }

    /**
     * Synchronized because pool threads call it. Expects one call per task: with 3 contacts the
     * third call resets the count and sends doneWhat.
     */
    public synchronized void onTaskDone() {
        finishedCount++;
        if (finishedCount == pinyinContacts.size()) {
            finishedCount = 0;
            handler.sendEmptyMessage(doneWhat);
        }
    }

    /**
     * Handles the cancel button of dialog and the update entry of the drop-down popup; other ids
     * do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.tv_update_cont:
                dismissPopup();
                Bundle bundle = new Bundle();
                // Passes the ids gathered by the last queryLocalContacts call.
                bundle.putSerializable("xhcontact_ids", selectedIds);
                EmptyContactFragment.launch(getActivity(), bundle);
                break;

            default:
                break;
        }

    }

    private void dismissPopup() {
        dropDownPopup.dismiss();
    }

    /**
     * Removes any receiver from an earlier call first, so repeated calls leave one registration.
     */
    private void registerContactReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (contactsReceiver != null) {
            broadcastManager.unregisterReceiver(contactsReceiver);
        }
        contactsReceiver = new LocalContactsChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sys_cont_change");
        broadcastManager.registerReceiver(contactsReceiver, filter);
    }

    /**
     * Non-empty text filters through the adapter's filter and hides the alphabet bar and float
     * letter; empty text clears the results and shows the full list again.
     */
    public void onSearchTextChanged(String text) {
        if (text.length() > 0) {
            contactAdapter.setFiltering(true);
            floatLetterView.setVisibility(View.GONE);
            alphabetView.setVisibility(View.GONE);
            contactAdapter.getFilter().filter(text);
        } else {
            contactAdapter.setFiltering(false);
            floatLetterView.setVisibility(View.VISIBLE);
            contactAdapter.searchResults.clear();
            contactsList.setVisibility(View.VISIBLE);
            alphabetView.setVisibility(View.VISIBLE);
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerContactReceiver.
        if (contactsReceiver != null) {
            broadcastManager.unregisterReceiver(contactsReceiver);
        }
        if (executor != null) {
            // shutdownNow interrupts running tasks, and later submits throw
            // RejectedExecutionException, which fetchPinyinForAll catches.
            executor.shutdownNow();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Moves the model's recipients into originalItems and empties the model, so it stays empty
     * until confirm refills it or back restores it.
     */
    private void loadIntentData() {
        nextActivity = getActivity().getIntent().getIntExtra("go_to_next_activity", 0);
        this.originalItems.clear();
        this.originalItems.addAll(MyApplication.xiaohaoModel.contacts);
        MyApplication.xiaohaoModel.contacts.clear();
    }

    /**
     * appeared is true while the bar is touched: the list jumps to position and the letter shows
     * in the toast view; release hides the toast.
     */
    public class LetterListener implements AlphabetView.OnLetterChangedListener {
        @Override
        public void onLetterChanged(int position, boolean appeared, String letter) {
            currentLetter = letter;
            letterTouched = appeared;
            if (!letterTouched) {
                toastView.setVisibility(View.INVISIBLE);
            } else {
                suppressFloatUpdate = true;
                contactsList.setSelectionFromTop(position, 0);
                toastView.setText(currentLetter);
                toastView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setKeyboardVisible(boolean state) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (state) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean checkSelection() {
        // Its result becomes the changed flag of finishWithResult.
        if (originalItems.size() == MyApplication.xiaohaoModel.contacts.size()) {
            boolean changed = true;
            for (int i = 0; i < originalItems.size(); i++) {
                for (int j = 0; j < MyApplication.xiaohaoModel.contacts.size(); j++) {
                    if (!originalItems.get(i).displayNumber
                            .equals(MyApplication.xiaohaoModel.contacts.get(j).displayNumber)) {
                        changed = false;
                        break;
                    }
                }
                if (!changed) {
                    return changed;
                }
            }
            return changed;
        }
        return true;
    }

    /**
     * The model was emptied in loadIntentData, so it receives only what this method adds.
     */
    final void confirmSelection() {
        ArrayList<XhListItem> selected = new ArrayList<XhListItem>();
        // While a search filter is active, the checked search results are added first.
        if (this.contactAdapter.filtering) {
            for (ContactInfo info : this.contactListView.getCheckedItems()) {
                selected.add(new XhListItem(info.getPinyin(), info.getName(), null));
            }
        }
        for (ContactInfo info : this.contacts) {
            if (info.selected) {
                if (!MyApplication.xiaohaoModel.contacts.contains(info)) {
                    selected.add(new XhListItem(info.getPinyin(), info.getName(), null));
                }
            }
        }

        // With no contact checked, the text typed in the search box is tried as a recipient.
        if (selected.size() == 0) {
            addTypedNumber();
        } else {
            MyApplication.xiaohaoModel.contacts.addAll(selected);
        }
        // If the model is still empty, nothing finishes and a toast asks the user to add a
        // recipient.
        if (MyApplication.xiaohaoModel.contacts.size() > 0) {
            boolean changed = checkSelection();
            originalItems.clear();
            finishWithResult(changed);
        } else {
            ToastUtil.show(getActivity(), "请添加短信收件人");
        }
    }

    /**
     * The normalized search text becomes both the number and the name of one new item; empty text
     * adds nothing.
     */
    private void addTypedNumber() {
        String key = StringUtils.normalize(searchEdit.getText() + "");
        ContactUtils.logDebug(key);
        if (!"".equals(key)) {
            RecordDetail detail = null;
            if (detail == null) {
                detail = new RecordDetail();
                detail.pinyin = key;
                detail.name = key;
            }
            ContactUtils.logDebug(detail.name + " " + detail.pinyin);
            MyApplication.xiaohaoModel.contacts.add(new XhListItem(detail.pinyin, detail.name, null));
        }
    }

    /**
     * Mode 10 finishes with code 100 alone. Otherwise it finishes with RESULT_OK (-1) and sms_body
     * from the launching intent; changed passes on thread_id and data from that intent, unchanged
     * sends thread_id 0 and no data.
     */
    final void finishWithResult(boolean changed) {
        setKeyboardVisible(false);
        if (10 == nextActivity) {
            getActivity().setResult(100);
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("sms_body", getActivity().getIntent().getStringExtra("sms_body"));
            if (!changed) {
                intent.putExtra("thread_id", 0);
                intent.setData(null);
            } else {
                intent.putExtra("thread_id", getActivity().getIntent().getLongExtra("thread_id", 0));
                intent.setData(getActivity().getIntent().getData());
            }
            getActivity().setResult(-1, intent);
            getActivity().finish();
        }
    }

    /**
     * Puts the recipients held at start back into the model and empties originalItems.
     */
    final void saveSelection() {
        MyApplication.xiaohaoModel.contacts.clear();
        MyApplication.xiaohaoModel.contacts.addAll(originalItems);
        originalItems.clear();
    }
}
