/*
 * Drives the contact edit form. The main number lives in contentEdit, and each extra number is a
 * line inflated into container; rows[0] describes the main number and rows[i+1] describes
 * container child i. fillFromContact puts the entries on screen, either right away for an editable
 * record or after LoadContactTask looks the contact up by phone. On save, collectNewContact or
 * collectModifications turns the form into pendingContacts and deletedPhones, which
 * SaveContactTask writes on a background thread; DeleteContactTask removes the whole contact. Both
 * tasks end in showResult, which closes the saving dialog and finishes the activity on success.
 */
package com.ct.client.xiaohao.contact;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactDataItem;
import com.ct.client.xiaohao.model.ContactGroup;
import com.ct.client.xiaohao.model.ContactItem;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XiaohaoDatabase;
import com.ct.client.xiaohao.widget.LoadingDialog;

import java.util.ArrayList;

/**
 * Edits an existing contact or adds a new one. modifying is true only when the launch bundle
 * carries a RecordDetail with a non-empty title and userId. In modify mode for type 13 the save
 * button deletes the contact and the rightText "done" control saves it.
 */
public class ModifyContactFragment extends BasePromotionFragment implements View.OnClickListener {

    /**
     * Main number box. Row 0 of rows never gets a numberView, so both collect methods read this
     * box for the first number.
     */
    private EditText contentEdit;
    private Button saveButton;
    private ImageView opView;
    /**
     * Holds the load or save task so that onDestroyView can cancel it.
     */
    private AsyncTask<String, Integer, Boolean> task;
    private LoadingDialog savingDialog;
    private TextView rightText;

    EditText nameEdit;
    LinearLayout container;
    RecordDetail contact;// 将被修改的联系人，并不一定是修改后的数据,删除与修改共用
    /**
     * Must hold exactly one more element than container has children, because the collect methods
     * read rows.get(i + 1) for child i.
     */
    ArrayList<PhoneRow> rows;
    /**
     * RecordDetails built by the collect methods for SaveContactTask; in modify mode
     * collectModifications puts at most one record here, carrying contact's userId.
     */
    ArrayList<RecordDetail> pendingContacts;
    /**
     * Stored entries to remove on save, filled by DeleteRowListener and by collectModifications.
     */
    ArrayList<ContactDataItem> deletedPhones;
    boolean modifying;
    /**
     * Index into initialRows of the preset used by the next added line; reset to 0 when a line is
     * deleted or the line limit is reached.
     */
    int rowIndex;
    private final int maxPhoneCount = 110;
    /**
     * Five presets with types 2, 17, 1, 110 and 110 in that order, filled in onViewCreated; added
     * lines reuse these objects, not copies.
     */
    private ArrayList<PhoneRow> initialRows = new ArrayList<PhoneRow>();

    /**
     * One phone line. index is the position of its entry in contact's primary account, or -1 for a
     * line the user added; numberView is the EditText the collect methods read.
     */
    class PhoneRow {

        int index;
        TextView numberView;
        int phoneType;
        String number;

        PhoneRow() {
            this.index = -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (task != null) {
            task.cancel(true);
        }
    }

    public ModifyContactFragment() {
        initialRows = new ArrayList<PhoneRow>();
        rows = new ArrayList<PhoneRow>();
        pendingContacts = new ArrayList<RecordDetail>();
        deletedPhones = new ArrayList<ContactDataItem>();
        modifying = false;
        rowIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_contact,
                container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PhoneRow row5 = new PhoneRow();
        row5.phoneType = 2;
        initialRows.add(row5);
        PhoneRow row6 = new PhoneRow();
        row6.phoneType = 17;
        initialRows.add(row6);
        PhoneRow row7 = new PhoneRow();
        row7.phoneType = 1;
        initialRows.add(row7);
        // Only the first three presets go into rows here; fillFromContact clears rows and rebuilds
        // it before the form is used.
        rows.addAll(initialRows);
        PhoneRow row11 = new PhoneRow();
        row11.phoneType = 110;
        initialRows.add(row11);
        PhoneRow row12 = new PhoneRow();
        row12.phoneType = 110;
        initialRows.add(row12);
        // Default contact with one empty type-2 entry, so fillFromContact can read entries.get(0)
        // when the bundle carries no record.
        contact = new RecordDetail();
        ContactGroup group = new ContactGroup();
        group.title = "vnd.android.cursor.item/phone_v2";
        ArrayList<ContactDataItem> list = new ArrayList<ContactDataItem>();
        list.add(new ContactDataItem(2, "", "",
                "vnd.android.cursor.item/phone_v2"));
        group.entries = list;
        contact.setPrimaryAccount(group);
        contact.phone = "";
        contact.name = "";

        Bundle bundle = AliaActivityHelper.getInstance()
                .getTargetBundle(getActivity());
        if (bundle != null
                && bundle.getSerializable("MY.CONTACT.NEED.MODIFYING") instanceof RecordDetail) {
            contact = (RecordDetail) bundle
                    .getSerializable("MY.CONTACT.NEED.MODIFYING");
            // A record without a title or userId stays in add mode and is looked up by its phone
            // in LoadContactTask.
            if (!TextUtils.isEmpty(contact.getTitle()) && !TextUtils.isEmpty(contact.userId))
                modifying = true;
        }
        initViews();
        bindListeners();
        // A record in modify mode already carries its entries; in add mode the form is filled
        // later from LoadContactTask.applyResult.
        if (!modifying)
            loadContact();
        else
            fillFromContact();
    }

    private void loadContact() {
        task = new LoadContactTask(this).execute();
    }

    /**
     * Returns true when the database search for this phone yields at least one row; an empty phone
     * or a null cursor gives false, and the cursor is closed before returning. SaveContactTask
     * calls it from its background thread.
     */
    boolean hasLocalContact(String phone) {
        boolean has = false;
        if (!TextUtils.isEmpty(phone)) {
            Cursor cur = XiaohaoDatabase.getInstance(getActivity())
                    .searchUserGroups(phone);
            if (cur != null) {
                if (cur.getCount() > 0) {
                    has = true;
                }
                cur.close();
            }
        }
        return has;
    }

    private void initViews() {
        // rightText is looked up in the activity rather than this fragment's view, so it belongs
        // to the hosting screen's layout.
        rightText = (TextView) ModifyContactFragment.findViewOf(getActivity(),
                R.id.rightText);
        rightText.setText(getString(R.string.done));

        opView = (ImageView) findViewOf(getView(), R.id.op);
        nameEdit = (EditText) findViewOf(getView(), R.id.name);
        contentEdit = (EditText) findViewOf(getView(), R.id.content);
        container = (LinearLayout) findViewOf(getView(), R.id.container);
        saveButton = (Button) findViewOf(getView(), R.id.save);
        // For a type-13 record, the bottom button becomes the delete button and rightText becomes
        // the save control, matching how onClick routes them.
        if (modifying) {
            switch (contact.type) {
                case 13:
                    rightText.setVisibility(View.VISIBLE);
                    saveButton.setBackgroundResource(R.drawable.logout);
                    saveButton.setText(getString(R.string.deleteContact));
                    break;
                default:
                    break;
            }
        }
    }

    private void bindListeners() {
        opView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        styleEditText(contentEdit);
    }

    /**
     * Needs at least one entry in the primary account, since entries.get(0) is read
     * unconditionally. Entry 0 becomes row 0 and sets the main label, while the main box text
     * comes from contact.phone. Each later entry i gets a row with index i and an inflated line,
     * which keeps rows one longer than container's children.
     */
    final void fillFromContact() {
        // 填充数据到界面中
        if (contact != null) {
            nameEdit.setText(contact.name);
            contentEdit.setText(contact.phone);
        }

        ContactGroup group = contact.getPrimaryAccount();
        rows.clear();

        PhoneRow row0 = new PhoneRow();
        row0.number = group.entries.get(0).id;
        row0.index = 0;
        row0.phoneType = group.entries.get(0).type;
        rows.add(row0);

        TextView typeText = (TextView) findViewOf(getView(), R.id.label);
        typeText.setText(ContactUtils.getPhoneTypeLabel(row0.phoneType));
        int count = group.entries.size();
        for (int i = 1; i < count; i++) {
            PhoneRow row1 = new PhoneRow();
            row1.index = i;
            row1.number = group.entries.get(i).id;
            row1.phoneType = group.entries.get(i).type;
            rows.add(row1);
            addPhoneRow(row1, -1);
        }
    }

    private void styleEditText(EditText edit) {

    }

    /**
     * Two tags link the line to the model. R.id.op holds the PhoneRow, which DeleteRowListener
     * removes from rows. R.id.content holds the stored ContactDataItem, which collectModifications
     * compares against and DeleteRowListener queues for deletion. A pos of -1 appends the line at
     * the end.
     */
    private void addPhoneRow(PhoneRow phoneRow, int pos) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.xh_item_modify_contact, null);
        ImageView deleteRow = (ImageView) findViewOf(v, R.id.op);
        TextView label = (TextView) findViewOf(v, R.id.label);
        EditText edit = (EditText) findViewOf(v, R.id.content);
        edit.setTag(R.id.op, phoneRow);
        if (phoneRow != null) {
            label.setText(ContactUtils.getPhoneTypeLabel(phoneRow.phoneType));

            phoneRow.numberView = edit;
            if (phoneRow.index != -1) {
                edit.setText(contact.getPrimaryAccount().entries
                        .get(phoneRow.index).value);
                edit.setTag(R.id.content, contact.getPrimaryAccount().entries
                        .get(phoneRow.index));
            }
        }

        styleEditText(edit);

        deleteRow.setImageResource(R.drawable.xh_op_del);
        deleteRow.setOnClickListener(new DeleteRowListener(this, v));
        if (pos != -1) {
            container.addView(v, pos);
        } else {
            container.addView(v);
        }
    }

    /**
     * Builds one RecordDetail for insertion. The main box becomes an entry typed by rows[0], then
     * each non-empty line adds an entry typed by its PhoneRow. Example: main number filled plus
     * two extra lines, one of them blank, gives two entries. Nothing is queued when every box is
     * empty.
     */
    private void collectNewContact() {
        ContactGroup group = new ContactGroup();
        group.title = "vnd.android.cursor.item/phone_v2";
        if (!TextUtils.isEmpty(contentEdit.getText())) {
            ContactDataItem item = new ContactDataItem(rows.get(0).phoneType, "",
                    contentEdit.getText() + "", "vnd.android.cursor.item/phone_v2");
            group.entries.add(item);
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            Logger.info("ctcdev",(i + "  " + rows.size()));
            String pno = rows.get(i + 1).numberView.getText() + "";
            if (!TextUtils.isEmpty(pno)) {
                ContactDataItem item = new ContactDataItem(rows.get(i + 1).phoneType,
                        "", pno, "vnd.android.cursor.item/phone_v2");
                group.entries.add(item);
            }
        }
        RecordDetail item = new RecordDetail();
        item.name = nameEdit.getText() + "";
        item.setPrimaryAccount(group);
        if (group.entries.size() > 0) {
            pendingContacts.add(item);
        }
    }

    /**
     * Returns a new entry with the old entry's id, mime type, label and type but the given number,
     * leaving the old entry unchanged.
     */
    private ContactDataItem copyPhone(ContactDataItem oldPhone, String pno) {
        ContactDataItem entry = new ContactDataItem();
        entry.id = oldPhone.id;
        entry.value = pno;
        entry.mimeType = oldPhone.mimeType;
        entry.label = oldPhone.label;
        entry.type = oldPhone.type;
        return entry;
    }

    // 收集对电话号码的修改
    private void collectModifications() {
        // Cleared first so repeated saves do not stack records; SaveContactTask writes
        // pendingContacts in modify mode only when it holds exactly one.
        pendingContacts.clear();
        ContactGroup editGroup = new ContactGroup();
        editGroup.title = "vnd.android.cursor.item/phone_v2";
        ContactDataItem entry = contact.getPrimaryAccount().entries.get(0);
        String pno = entry.value;
        ContactUtils.logDebug(new Object[] { "getModifiedData pno: " + pno + "  "
                + contentEdit.getText() });

        // This compares raw text, while the extra lines are formatted before comparing. When the
        // main box was emptied, the untouched original entry is added, and the matching loop below
        // turns it into a deletion.
        if (!pno.equals(contentEdit.getText() + "")) {// 直接在修改的界面中的修改主要电话
            if (!TextUtils.isEmpty(contentEdit.getText())) {
                String newPno = contentEdit.getText() + "";
                ContactDataItem newPhone = copyPhone(entry, newPno);
                editGroup.entries.add(newPhone);
            } else {
                editGroup.entries.add(entry);
            }
        }

        int count = container.getChildCount();
        // A blank extra line contributes nothing here; removing a stored number goes through that
        // line's delete button instead.
        for (int i = 0; i < count; i++) {
            String pnoNew = rows.get(i + 1).numberView.getText() + "";
            ContactUtils.logDebug(new Object[] { "getModifiedData pnoNew: " + pnoNew });

            /**
             * 处理两类情况： 1类是添加了新的号码，2类是修改了已有的号码
             * */
            if (!TextUtils.isEmpty(pnoNew)) {
                pnoNew = StringUtils.formatNumber(pnoNew);
                ContactDataItem newPhone;
                if (rows.get(i + 1).index == -1) {// 添加新的号码，作为其它号码
                    newPhone = new ContactDataItem(rows.get(i + 1).phoneType, "", pnoNew,
                            "vnd.android.cursor.item/phone_v2");
                } else {// 修改已有的电话号码的情况
                    // Existing line: start from the stored entry tagged on its EditText. An
                    // unchanged number is dropped as null, and a changed one becomes a copy
                    // carrying the stored entry's id.
                    newPhone = (ContactDataItem) rows.get(i + 1).numberView.getTag(R.id.content);
                    String phoneNumber = newPhone.value;
                    if (pnoNew.equals(phoneNumber)) {
                        newPhone = null;
                    }

                    if (!TextUtils.isEmpty(phoneNumber)
                            && !pnoNew.equals(phoneNumber)) {
                        newPhone = copyPhone(newPhone, pnoNew);
                        newPhone.id = contact.getPrimaryAccount().entries
                                .get(rows.get(i + 1).index).id;
                    }
                }
                if (newPhone != null)
                    editGroup.entries.add(newPhone);
            }
        }

        ContactUtils.logDebug(new Object[] { "newPhone : "
                + editGroup.entries.size() });

        // Shadows the field; its items are appended to this.deletedPhones at the end, after
        // anything DeleteRowListener already queued.
        ArrayList<ContactDataItem> deletedPhones = new ArrayList<ContactDataItem>();

        // Any collected entry whose number the contact already has is moved out of editGroup and
        // queued for deletion. An emptied main number therefore becomes a delete, and a number
        // duplicating an existing one is not written. The break right after remove is required,
        // because going on with the for-each over editGroup.entries after removing from it would
        // throw ConcurrentModificationException.
        for (ContactDataItem phone : contact.getPrimaryAccount().entries) {
            for (ContactDataItem cur : editGroup.entries) {
                if (phone.value.equals(cur.value)) {
                    deletedPhones.add(cur);
                    editGroup.entries.remove(cur);
                    break;
                }
            }
        }

        // Example: stored numbers 111 and 222. The main box is changed to 333 and the extra line
        // is left at 222. That gives one entry 333 carrying 111's id, so one record with contact's
        // userId is queued and nothing is deleted.
        if (editGroup.entries.size() > 0) {
            RecordDetail item = new RecordDetail();
            item.userId = contact.userId;
            item.setPrimaryAccount(editGroup);
            pendingContacts.add(item);
        }
        if (deletedPhones.size() > 0) {
            this.deletedPhones.addAll(deletedPhones);
        }
    }

    private void saveClicked() { // 保存
        if (TextUtils.isEmpty(nameEdit.getText())) {
            ToastUtil.show(getActivity(), "姓名不能为空！");
            return;
        }
        if (modifying) {
            collectModifications();
        } else {
            collectNewContact();
        }

        // In modify mode this passes when only the name changed, because the main box still holds
        // a number; SaveContactTask then only renames.
        if (pendingContacts.size() <= 0 && TextUtils.isEmpty(contentEdit.getText())
                && deletedPhones.size() == 0) {
            ToastUtil.show(getActivity(), "请输入号码！");
            return;
        }
        // The dialog is shown before the task starts because showResult dismisses savingDialog
        // without a null check.
        showSavingDialog();
        // save
        task = new SaveContactTask(this);

        task.execute();
    }

    private void deleteClicked() {
        showSavingDialog();
        new DeleteContactTask(this).execute();
    }

    private void showSavingDialog() {
        savingDialog = new LoadingDialog(getActivity());
        savingDialog.setMessage("正在保存");
        savingDialog.show();
    }

    /**
     * Runs from the save and delete tasks' onPostExecute on the UI thread; on success, the hosting
     * activity is closed.
     */
    void showResult(boolean success) {
        savingDialog.dismiss();
        savingDialog = null;
        ToastUtil.show(getActivity(),
                success ? "操作成功。" : "操作失败！");
        if (success) {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save: {
                if (modifying && contact.type == 13) {
                    deleteClicked();
                } else {
                    saveClicked();
                }
                break;
            }
            case R.id.rightText:
                saveClicked(); // 保存联系人电话
                break;
            // Adds a line with the next preset type while container has fewer than four lines.
            // rowIndex is at most the current line count here, so it stays within the first four
            // presets. Example: a contact with two extra numbers allows two more clicks, giving
            // types 2 then 17; the third click shows the limit toast and resets rowIndex.
            case R.id.op: {
                int count = container.getChildCount();
                Logger.info("ctcdev", count + " added:" + rows.size());
                if (count < 4) {
                    ArrayList<PhoneRow> rowss = new ArrayList<PhoneRow>();
                    rowss.addAll(initialRows);
                    if (rows.size() > 0) {
                        PhoneRow row = rowss.get(rowIndex);
                        rows.add(row);
                        addPhoneRow(row, -1);
                    } else {
                        PhoneRow row = initialRows.get(rowIndex);
                        rows.add(row);
                        addPhoneRow(row, -1);
                    }
                    rowIndex++;
                } else {
                    rowIndex = 0;
                    ToastUtil.show(getActivity(),
                            getString(R.string.addPhoneNumLimitTip));
                }
                break;
            }
        }
    }

    public static void launchNew(Activity activity) {
        launch(activity, null);
    }

    /**
     * The title is title3 unless the record has type 13, which uses title2. The record travels in
     * the bundle under the key onViewCreated reads back; a null record leaves the bundle empty, so
     * the form opens in add mode.
     */
    public static void launch(Activity activity, RecordDetail record) {
        SelectionInfo selection = new SelectionInfo();
        selection.value = ModifyContactFragment.class.getName();
        ContactItem item = new ContactItem();
        item.selected = true;
        String name = activity.getString(R.string.title3);
        if (record != null) {
            switch (record.type) {
                case 13:
                    name = activity.getString(R.string.title2);
                    break;
            }
        }
        item.name = name;
        selection.payload = item;

        Bundle bundle = new Bundle();
        if (record != null)
            bundle.putSerializable("MY.CONTACT.NEED.MODIFYING", record);
        AliaActivityHelper.getInstance().start(
                activity, bundle, selection);
    }
}
