/*
 * Shows the device's contacts as a checkable list with an alphabet sidebar, a floating section
 * letter and a search list, and hands the chosen contacts to ImportTask. onViewCreated runs
 * initTitle, initViews, initAdapters and loadData in that order, each relying on what the previous
 * one set up. loadData builds the group list with the personal address book first and selects it.
 * It then restores the id list stored under "xhcontact_ids" and starts LoadContactsThread2 for
 * that group. Contacts in pendingContacts are processed by PinyinTask jobs on a ten-thread pool,
 * and onTaskDone tells the handler once the whole batch has reported back.
 */
package com.ct.client.xiaohao.contact;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.TitleFragment;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.widget.AlphabetView;
import com.ct.client.xiaohao.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * 加载联系人和联系人分组显示
 */
public class ContactsPickFragment extends BasePromotionFragment implements View.OnClickListener {
    /**
     * Runs the PinyinTask jobs; created in initAdapters and shut down in onDestroyView, after
     * which further submissions are rejected.
     */
    private ExecutorService executor;

    TextView floatLetterView;
    ListView contactsList;
    AlphabetView alphabetView;
    ContactListAdapter contactAdapter;
    String currentLetter;
    RelativeLayout loadingLayout;

    protected Dialog dialog;
    private Button confirmButton;
    private TextView toastView;
    ListView searchList;

    private AdapterView.OnItemClickListener itemClickListener;
    private GroupListAdapter groupAdapter;
    private boolean letterTouched = false;
    LinearLayout nullLayout;
    TextView emptyView;
    private int selectedGroupIndex = -1;

    LoadingDialog loadingDialog;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver contactsReceiver;

    ImportTask importTask;

    GroupInfo selectedGroup;
    /**
     * contacts backs contactAdapter and the main list; pendingContacts is the batch whose task
     * completions onTaskDone counts against.
     */
    List<ContactInfo> contacts;
    List<ContactInfo> pendingContacts;
    private List<GroupInfo> groups;



    // Sent to the handler once every pinyin task has finished
    private final int MSG_TASKS_DONE = 1001;
    /**
     * Completions counted in the current batch; only changed inside the synchronized onTaskDone.
     */
    private int finishedCount;
    Handler handler;
    /**
     * Maps a section's first character, or "#", to the list position where that section starts;
     * rebuilt by buildLetterIndex.
     */
    Map<String, Integer> letterIndex;
    /**
     * Last first-visible position seen by the scroll listener; -1 makes the first real scroll
     * update the floating letter.
     */
    int lastFirstVisible;
    Button addGroupButton;
    TitleFragment titleFragment;

    private ContactListView searchHelper;


    public ContactsPickFragment() {
        finishedCount = 0;
        lastFirstVisible = -1;
        handler = new MessageHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_contact_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle();
        initViews();
        initAdapters();
        loadData();
    }

    /**
     * Puts the id list stored under "xhcontact_ids" in the target bundle into the adapter's
     * checkedPhones; it must run after initAdapters has created contactAdapter.
     */
    private void restoreSelection() {
        Bundle bundle = AliaActivityHelper.getInstance().getTargetBundle(getActivity());
        if (bundle != null && bundle.getSerializable("xhcontact_ids") != null) {
            contactAdapter.checkedPhones =
                    (ArrayList<String>) bundle.getSerializable("xhcontact_ids");
        }
    }

    private void initTitle() {
        titleFragment =
                (TitleFragment) getFragmentManager().findFragmentByTag(TitleFragment.class.getName());
        titleFragment.rightText.setText(getString(R.string.check_all));
        titleFragment.rightText.setTag(getString(R.string.cancel));
        titleFragment.rightText.setVisibility(View.VISIBLE);
        titleFragment.rightText.setOnClickListener(new TitleCheckClickListener(this));
        titleFragment.backButton.setVisibility(View.VISIBLE);
        titleFragment.setTitleRes(R.string.addLocalContactsTitle);
    }

    /**
     * If the title shows the check-all string, checkState becomes 1, otherwise -1, and the text
     * and tag swap. Starting with text check-all and tag cancel, one tap sets 1 and shows cancel,
     * and the next tap sets -1 and shows check-all again.
     */
    final void toggleCheckAll() {
        CharSequence checkText = titleFragment.rightText.getText();
        contactAdapter.checkState = getString(R.string.check_all).equals(checkText)?1:-1;
        titleFragment.rightText.setText(titleFragment.rightText.getTag() + "");
        titleFragment.rightText.setTag(checkText);
        contactAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        confirmButton = (Button) findViewOf(getView(), R.id.surebtn);
        confirmButton.setVisibility(View.VISIBLE);
        contactsList = (ListView) getView().findViewById(R.id.lv_contacts);
        alphabetView = (AlphabetView) getView().findViewById(R.id.v_alphabets);
        toastView = (TextView) getView().findViewById(R.id.tv_toast);
        floatLetterView = (TextView) getView().findViewById(R.id.tv_float_alphabet);

        loadingLayout = (RelativeLayout) getView().findViewById(R.id.rl_loading);

        searchList = (ListView) getView().findViewById(R.id.lv_contacts_search);

        nullLayout = (LinearLayout) getView().findViewById(R.id.ll_gp_contacts_null);
        emptyView = (TextView) getView().findViewById(R.id.tv_nulldata);


        addGroupButton = (Button) getView().findViewById(R.id.btn_add_group_contact);

        contactsList.setVisibility(View.GONE);
        alphabetView.setVisibility(View.GONE);
        searchList.setVisibility(View.GONE);
        nullLayout.setVisibility(View.GONE);
    }

    private void initAdapters() {
        confirmButton.setOnClickListener(this);
        addGroupButton.setOnClickListener(this);

        searchHelper = new ContactListView(getActivity(), searchList);

        alphabetView.setLetterListener(new LetterChangeListener());

        contacts = new ArrayList<>();
        pendingContacts = new ArrayList<>();
        this.contactAdapter = new ContactListAdapter(this.getActivity(), this.contacts);
        this.contactAdapter.showCheckBox = true;
        this.contactsList.setAdapter(this.contactAdapter);
        // Must run before the next line, because bindScrollListener is what assigns
        // itemClickListener; in the other order a null click listener would be set.
        this.bindScrollListener();
        this.contactsList.setOnItemClickListener(itemClickListener);
        groups = new ArrayList<>();
        this.groupAdapter = new GroupListAdapter(this.getActivity(), groups);

        // Registered here once per view and unregistered in onDestroy.
        this.registerContactReceiver();

        executor = Executors.newFixedThreadPool(10);
    }

    public class LetterChangeListener implements AlphabetView.OnLetterChangedListener {

        @Override
        public void onLetterChanged(int position, boolean touch, String letter) {
            currentLetter = letter;
            letterTouched = touch;

            // While a letter is touched, the list jumps to that section. suppressFloatUpdate makes
            // the resulting scroll show this letter instead of recomputing it from the first
            // visible row, and releasing the touch hides the toast.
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

    /**
     * firstVisibleItem must be a valid index into contacts; an empty list falls back to "A". The
     * first character of that row's sort key is shown, or "#" when it is not an ASCII letter.
     */
    void updateFloatLetter(int firstVisibleItem) {
        if (contacts.size() > 0) {
            currentLetter = contacts.get(firstVisibleItem).getSortKey().substring(0, 1);
        } else {
            currentLetter = "A";
        }
        if (isLetter(currentLetter)) {
            floatLetterView.setText(currentLetter);
        } else {
            floatLetterView.setText("#");
        }
    }

    /**
     * Set by the sidebar before it moves the list, so the scroll it causes keeps the touched
     * letter; the scroll listener clears it after one use.
     */
    boolean suppressFloatUpdate = false;

    private void bindScrollListener() {

        /**
         * 滑动事件
         */
        contactsList.setOnScrollListener(new ContactsScrollListener(this));

        /**
         * 点击事件
         */
        itemClickListener = new ItemClickListener(this);
    }

    /**
     * 加载所有联系人
     */
    final void loadData() {
        loadGroups();

        // Index 0 is the personal address book, because loadGroups adds it before the device
        // groups and the ungrouped entry.
        groups.get(0).setSelected(true);
        selectedGroupIndex = 0;
        selectedGroup = groups.get(0);
        groupAdapter.notifyDataSetChanged();

        restoreSelection();
        loadContactsAsync(groups.get(0).getGroupId());
    }

    private void loadGroups() {
        groups.clear();
        GroupInfo noGroup = new GroupInfo();
        noGroup.setGroupName("未分组");
        noGroup.setGroupId("未分组");
        // The fixed entries use their label as group id, the same labels
        // ContactLoader.loadContacts treats as its two special selections.
        noGroup.setCount(ContactGroupHelper.getInstance().getContactCount(noGroup.getGroupId()) + "");

        GroupInfo mine = new GroupInfo();
        mine.setGroupName("个人通讯录");
        mine.setGroupId("个人通讯录");
        mine.setCount(ContactGroupHelper.getInstance().getContactCount(mine.getGroupId()) + "");

        List<GroupInfo> contactGroups = ContactGroupHelper.getInstance().getContactGroups();

        groups.add(mine);
        groups.addAll(contactGroups);
        groups.add(noGroup);
    }

    private int lastPosition = -1;
    private final int THREAD_POOL_SIZE = 10;

    private void loadContactsAsync(String group) {
        loadingLayout.setVisibility(View.VISIBLE);
        lastPosition = -1;
        new LoadContactsThread2(this, group).start();
    }

    /**
     * True only for ASCII letters in either case, so digits, symbols and Han characters count as
     * non-letters; an empty string throws on charAt.
     */
    boolean isLetter(String param) {
        return param.charAt(0) >= 'A' && param.charAt(0) <= 'Z' || param.charAt(0) >= 'a'
                && param.charAt(0) <= 'z';
    }

    /**
     * Expects contacts sorted so that equal first characters are contiguous. A section opens at
     * each position whose first character differs from the previous row's, and it is recorded in
     * letterIndex and flagged with setFavorite(true). Non-letter keys get a "#" prefix, so they
     * share one "#" section. For example, keys "A1", "AB", "B2" and "3X" give A at 0, B at 2 and #
     * at 3, and "3X" becomes "#3X".
     */
    final void buildLetterIndex() {
        if (letterIndex == null) {
            letterIndex = new HashMap<String, Integer>();
        }

        // Cleared first so positions from the previous list don't survive; an empty list leaves
        // the map empty.
        letterIndex.clear();

        if (contacts == null || contacts.size() == 0) {
            return;
        }

        // Index 0 always starts a section. If its key does not start with a letter, it gets the
        // "#" prefix and the "#" entry.
        if (isLetter(contacts.get(0).getSortKey().trim().substring(0, 1))) {
            String key = contacts.get(0).getSortKey().trim().substring(0, 1);
            letterIndex.put(key, 0);
        } else {
            contacts.get(0).setSortKey("#" + contacts.get(0).getSortKey());
            letterIndex.put("#", 0);
        }
        contacts.get(0).setFavorite(true);

        for (int i = 1; i < contacts.size(); i++) {
            if (!isLetter(contacts.get(i).getSortKey().trim().substring(0, 1))) {
                contacts.get(i).setSortKey("#" + contacts.get(i).getSortKey());
            }

            if (!contacts.get(i).getSortKey().trim().substring(0, 1)
                    .equals(contacts.get(i - 1).getSortKey().trim().substring(0, 1))) {
                String key = contacts.get(i).getSortKey().trim().substring(0, 1);
                letterIndex.put(key, i);
                contacts.get(i).setFavorite(true);
            }
        }
    }

    /**
     * Each pending contact gets its index letter in userId on this thread before its PinyinTask is
     * queued with the contact's position.
     */
    final void fetchPinyinForAll() {
        for (int i = 0; i < pendingContacts.size(); i++) {
            ContactInfo info = pendingContacts.get(i);
            info.userId = ContactUtils.getIndexLetter(info.getName());
            try {
                executor.submit(new PinyinTask(this, i));
            } catch (RejectedExecutionException e) {
                // The pool is shut down in onDestroyView; a load still running then submits no more.
                return;
            }
        }
    }

    /**
     * Synchronized so completions from different pool threads are counted one at a time. When the
     * count reaches the batch size, it resets to zero for the next batch and MSG_TASKS_DONE is
     * posted. An empty pendingContacts submits no tasks, so no message is sent.
     */
    public synchronized void onTaskDone() {
        finishedCount++;
        if (finishedCount == pendingContacts.size()) {
            finishedCount = 0;
            handler.sendEmptyMessage(MSG_TASKS_DONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.surebtn:
                importSelected();
                break;
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            default:
        }
    }

    void removeSelfAndExcluded(List<ContactInfo> list) {// 不显示自己的小号
        // Walks backwards and removes only the last contact whose name contains the marker, then
        // stops. Contacts the adapter reports as checked are collected first and removed
        // afterwards, so the list is never modified while it is being iterated.
        for (int index = list.size() - 1; index > -1; index--) {
            String num = list.get(index).getName();
            if (num.contains("我的小号")) {
                list.remove(index);
                break;
            }
        }

        if (contactAdapter.checkedPhones.size() > 0) {
            List<ContactInfo> result = new ArrayList<>();

            for (ContactInfo item : list) {
                String contactId = item.getContactId();
                if (contactAdapter.isChecked(contactId)) {
                    result.add(item);
                }
            }

            if (result.size() > 0) {
                list.removeAll(result);
            }
        }
    }

    private void importSelected() {
        ArrayList<ContactInfo> selected = new ArrayList<ContactInfo>();
        // checkState 1 means check-all was tapped, so every contact that isChecked does not report
        // is imported; otherwise only contacts with their selected flag set, minus those isChecked
        // reports, are imported.
        if (contactAdapter.checkState == 1){

            for (ContactInfo item : contacts) {
                if (!contactAdapter.isChecked(item.getContactId())){
                    selected.add(item);
                }
            }

        }else{

            for (ContactInfo item : contacts) {
                if (item.selected) {
                    if (!contactAdapter.isChecked(item.getContactId())){
                        selected.add(item);
                    }
                }
            }

        }

        // With nothing to import only a toast appears; otherwise the loading dialog is shown
        // before ImportTask starts with the list.
        if (selected.size() < 1) {
            ToastUtil.showToast(getActivity(), "请选择需要导入的联系人！");
        } else {
            showImportProgress();
            importTask = new ImportTask(this);
            importTask.execute(selected);
        }
    }

    private void showImportProgress() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("正在导入");
        loadingDialog.show();
    }


    private void registerContactReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Unregisters any earlier receiver first, so calling this again never leaves two receivers
        // listening for "sys_cont_change".
        if (contactsReceiver != null) {
            broadcastManager.unregisterReceiver(contactsReceiver);
        }
        contactsReceiver = new ContactsChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sys_cont_change");
        broadcastManager.registerReceiver(contactsReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancels a running import with interruption and shuts the pool down; already queued tasks
        // may still run, but fetchPinyinForAll can no longer submit.
        super.onDestroyView();
        if (importTask != null) {
            importTask.cancel(true);
        }
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contactsReceiver != null) {
            broadcastManager.unregisterReceiver(contactsReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
