/*
 * Builds the full searchable contact list off the main thread. It reads contacts from the app's
 * own database first, then adds phone-book numbers not already present, filling the pinyin and
 * keypad-digit fields that ContactSearcher.search matches against. The database pass must run
 * first because its numbers are what the phone-book pass filters against. The static
 * ContactSearcher.allContacts is replaced only after both queries finish, and a local broadcast
 * then announces the load.
 */
package com.ct.client.xiaohao.contact2;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.xiaohao.model.RecordDetail;
import com.ct.client.xiaohao.model.XiaohaoContract;
import com.ct.client.xiaohao.model.XiaohaoDatabase;

import java.util.ArrayList;
import java.util.Locale;

class ContactLoadTask extends AsyncTask<String, Integer, Boolean> {
    final ContactSearcher owner;

    ContactLoadTask(ContactSearcher searcher) {
        this.owner = searcher;
    }

    @Override
    protected Boolean doInBackground(String ... params) {
        ArrayList loadedContacts = new ArrayList();
        ArrayList databaseNumbers = new ArrayList();
        // Each database row becomes a RecordDetail tagged with pageNumber 13, and its DATA1 number
        // is remembered for de-duplication.
        Cursor loadContactsCursor = XiaohaoDatabase.getInstance(MyApplication.appContext).searchContacts((String) null);
        if(loadContactsCursor != null) {
            // moveToFirst with a do-while reads the first row before advancing; an empty cursor
            // skips the loop but is still closed.
            if(loadContactsCursor.getCount() > 0 && loadContactsCursor.moveToFirst()) {
                do {
                    RecordDetail bean = new RecordDetail();
                    bean.extraFive = loadContactsCursor.getString(loadContactsCursor.getColumnIndex(XiaohaoContract.ContactTable.ContactColumn.SORTKEY.getColumnName()));
                    bean.phone = loadContactsCursor.getString(loadContactsCursor.getColumnIndex(XiaohaoContract.ContactTable.ContactColumn.NAME.getColumnName()));
                    bean.extraFour = loadContactsCursor.getString(loadContactsCursor.getColumnIndex(XiaohaoContract.ContactTable.ContactColumn.PINYIN2NO.getColumnName()));
                    bean.xiaohaoNumber = loadContactsCursor.getString(loadContactsCursor.getColumnIndex(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName()));
                    bean.selectedId = loadContactsCursor.getString(loadContactsCursor.getColumnIndex(XiaohaoContract.ContactTable.ContactColumn.KEY.getColumnName()));
                    bean.pageNumber = 13;
                    databaseNumbers.add(bean.xiaohaoNumber);
                    loadedContacts.add(bean);
                } while(loadContactsCursor.moveToNext());
            }

            loadContactsCursor.close();
        }

        // Phone contacts whose number is neither already listed nor the current user's own
        String[] projection = new String[]{"_id", "display_name", "data1", "sort_key"};
        // Rows are sorted by sort_key with localized collation, so loadedContacts ends up holding
        // database entries first, then phone entries in that order.
        loadContactsCursor = MyApplication.appContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, (String)null, (String[])null, " sort_key COLLATE LOCALIZED ASC");
        if(loadContactsCursor != null) {
            if(loadContactsCursor.getCount() > 0) {
                ArrayList tokenList = new ArrayList();
                StringBuilder decoded = new StringBuilder();

                while(loadContactsCursor.moveToNext()) {
                    String uNumber = loadContactsCursor.getString(2);
                    // Skips empty numbers and the literal text "null" in any letter case.
                    if(!TextUtils.isEmpty(uNumber) && !uNumber.toLowerCase(Locale.US).equals("null")) {
                        // Removing "+86" first lets a number stored with that prefix match the
                        // same number held without it in databaseNumbers.
                        uNumber = uNumber.replace("+86", "");
                        uNumber = StringUtils.normalizePhone(uNumber);
                        // contains is an exact string match. Phone-book rows sharing a number are
                        // all kept, since databaseNumbers holds only database numbers.
                        if(!databaseNumbers.contains(uNumber) && !uNumber.equals(MyApplication.commManager.phoneNumber)) {
                            RecordDetail bean = new RecordDetail();
                            bean.pageNumber = 2;
                            bean.phone = loadContactsCursor.getString(1);
                            bean.xiaohaoNumber = uNumber;
                            String normalizedName = ContactHelper.normalizeName(bean.phone);
                            bean.extraThree = ContactUtils.toPinyin(normalizedName);
                            // tokenList and decoded are reused across rows, so both are reset for
                            // each contact.
                            tokenList.clear();
                            PinyinSearchHelper.buildPinyinTokens(bean.phone, tokenList);
                            // For a name such as 李, joinNames gives "li 李 ", which is uppercased
                            // to "LI 李 " and kept by toIndexKey because it starts with a letter. A
                            // name starting with a digit gets a "#" prefix, and a name yielding no
                            // tokens stays null throughout.
                            String name = PinyinSearchHelper.joinNames(tokenList);
                            if(!TextUtils.isEmpty(name)) {
                                name = name.toUpperCase(Locale.US);
                            }

                            bean.extraFive = PinyinSearchHelper.toIndexKey(name);
                            decoded.setLength(0);

                            // extraFour is built by mapping each character of extraThree through
                            // CharUtils.toKeypadDigit; digit queries in search are matched against
                            // it.
                            for(int i = 0; i < bean.extraThree.length(); ++i) {
                                char c = bean.extraThree.charAt(i);
                                decoded.append(CharUtils.toKeypadDigit(c));
                            }

                            bean.extraFour = decoded.toString();
                            loadedContacts.add(bean);
                        }
                    }
                }
            }

            loadContactsCursor.close();
        }

        // The shared static list is replaced only here, with all rows from both passes; if both
        // cursors are null or empty, it ends up empty.
        this.owner.allContacts.clear();
        this.owner.allContacts.addAll(loadedContacts);
        loadedContacts.clear();
        databaseNumbers.clear();
        // Receivers registered for this action on LocalBroadcastManager learn the list is ready;
        // the task's return value is always true.
        Intent intent = new Intent("xiaohao.contacts.and.locale.contacts.loaded");
        LocalBroadcastManager.getInstance(MyApplication.appContext).sendBroadcast(intent);
        return Boolean.valueOf(true);
    }
}
