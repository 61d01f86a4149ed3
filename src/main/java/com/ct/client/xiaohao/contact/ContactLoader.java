/*
 * Reads raw contacts from the Android contacts provider for one of three selections (contacts in
 * no group, every non-deleted contact, or members of one group id) and builds ContactInfo items
 * from them. It also looks up a contact's phone number and filters a contact list by text.
 * loadContacts runs the chosen query ordered by sort_key. It then rewrites keys that start with a
 * Han character, or for which ContactHelper.findPolyphone returns a match, so they begin with
 * pinyin. It re-sorts with ContactNameComparator only when such a rewrite happened. filterContacts
 * picks digit, Han-character or fuzzy letter matching from the form of the query, and all provider
 * access goes through the static appContext that getInstance refreshes on every call.
 */
package com.ct.client.xiaohao.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.contact2.ContactHelper;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.model.ContactInfo;
import com.ct.client.xiaohao.model.DeviceAccountHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 加载联系人
 */

public class ContactLoader {
	private static Context appContext;
	private static ContactLoader instance;
	/**
	 * Creates the single instance lazily and reassigns appContext from MyApplication on every
	 * call, so the instance must be obtained through here before any query method runs.
	 */
	public static ContactLoader getInstance() {
		if (instance == null) {
			instance = new ContactLoader();
		}
		appContext = MyApplication.appContext;
		return instance;
	}

	/**
	 * group is either one of the fixed labels "未分组" and "个人通讯录" or a group id matched against the
	 * membership row's data1 column; a null group throws before any query. Each item's key is the
	 * raw contact id and its contactId is the aggregate contact id.
	 */
	public List<ContactInfo> loadContacts(String group) {

		Cursor cursor = null;

		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_U_UNICODE);

		Logger.log("ctcdev", "a-从系统获得联系人   " + group);

		List<ContactInfo> contacts = new ArrayList<ContactInfo>();

		// Set false when a key gains a pinyin prefix; while false at the end, the list is
		// re-sorted, because the provider's sort_key order no longer matches the rewritten keys.
		boolean nonechinese = true;

		if (group.equals("未分组")) {
            String[] projection = new String[] { RawContacts._ID, RawContacts.CONTACT_ID, "display_name", "sort_key" };
            String selection = "";
            String[] selectionArgs = null;
            // With a local account name, both the membership subquery and the outer rows are
            // limited to that account, so the two ? placeholders get the same value; without one,
            // raw contacts of every account are considered.
            if (!TextUtils.isEmpty(DeviceAccountHelper.getLocalAccountName(appContext))) {
                // A raw contact whose id never appears in a group-membership data row counts as
                // ungrouped; the subquery reads view_data directly inside this raw SQL selection.
                selection = "_id not in (select "
                        + Data.RAW_CONTACT_ID
                        + " from view_data where mimetype='vnd.android.cursor.item/group_membership' and "
                        + RawContacts.ACCOUNT_NAME + "=?"
                        + ")    and " + RawContacts.ACCOUNT_NAME + "=?"
                        + " and " + RawContacts.DELETED + "=0";
                selectionArgs = new String[] {
                        DeviceAccountHelper.getLocalAccountName(appContext),
                        DeviceAccountHelper.getLocalAccountName(appContext) };
            } else {
                selection = "_id not in (select "
                        + Data.RAW_CONTACT_ID
                        + " from view_data where mimetype='vnd.android.cursor.item/group_membership') and "
                        + " " + RawContacts.DELETED + "=0 ";
            }
			String sortOrder = "sort_key asc ";
			try {
				// A failed query is only logged; cursor stays null and this branch contributes no
				// contacts, so the method returns an empty list.
				cursor = appContext.getContentResolver().query(RawContacts.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
			} catch (Exception e) {
				Logger.log("ctcdev", "1-" + e.getMessage());
			}

			if (cursor != null) {

				nonechinese = true;

				while (cursor.moveToNext()) {

					// Rows without a display name or contact id are dropped here, before trim
					// would throw on null.
					if (cursor.getString(2)==null||cursor.getString(1)==null){
						continue;
					}

					ContactInfo info = new ContactInfo();
					info.setKey(cursor.getString(0));
					info.setContactId(cursor.getString(1));
					info.setName(cursor.getString(2).trim());

					info.setSortKey(cursor.getString(3).toUpperCase().trim());
					// A blank sort key is skipped, as the row guard of "个人通讯录" does.
					if (info.getSortKey().length() == 0) {
						continue;
					}

                    // Only the first character is tested. For a key starting with a Han character,
                    // the output of ContactUtils.toPinyin for that normalized character is put in
                    // front of the whole key, and the flag records that a re-sort is needed.
                    if(info.getSortKey().substring(0, 1).matches("[\\u4e00-\\u9fa5]+")){//中文
                        info.setSortKey(ContactUtils.toPinyin(ContactHelper.normalizeName(info.getSortKey().substring(0, 1)))+info.getSortKey());
                        nonechinese =false;
                    }

					contacts.add(info);

				}

				cursor.close();

			}

		} else if (group.equals("个人通讯录")) {
			String[] projection = new String[] { RawContacts._ID, RawContacts.CONTACT_ID, "display_name", "sort_key" };
            String selection= "";

            // Only the deleted flag filters here, so this branch lists raw contacts from every
            // account, grouped or not.
            selection = selection + " " + RawContacts.DELETED+"=0 ";
			String sortOrder = "sort_key asc ";

			try {
				cursor = appContext.getContentResolver().query(RawContacts.CONTENT_URI, projection, selection, null, sortOrder);
			} catch (Exception e) {
				Logger.log("ctcdev", "2-" + e.getMessage());
			}

			if (cursor != null) {

				nonechinese = true;

				Logger.log("ctcdev", "个人通讯录  " + cursor.getCount() + "\n"+selection);

				while (cursor.moveToNext()) {

                    // The per-row try turns any failure, such as a null sort_key or an empty key
                    // reaching substring, into a skipped row instead of ending the loop.
                    try{

                        Logger.log("ctcdev",cursor.getString(1)+"  "+cursor.getString(2));

                        if (cursor.getString(2)==null||cursor.getString(1)==null){
                            continue;
                        }

                        ContactInfo info = new ContactInfo();
                        info.setKey(cursor.getString(0));
                        info.setContactId(cursor.getString(1));
                        info.setName(cursor.getString(2).trim());
                        info.setSortKey(cursor.getString(3).toUpperCase().trim());

                        if(info.getSortKey().substring(0, 1).matches("[\\u4e00-\\u9fa5]+")){//中文
                            nonechinese =false;
                            info.setSortKey(ContactUtils.toPinyin(ContactHelper.normalizeName(info.getSortKey().substring(0, 1)))+info.getSortKey());

                            nonechinese =false;
                        }

                        contacts.add(info);


                    }catch (Exception e){
                            Logger.log("ctcdev", e.getMessage());

                    }



				}

				cursor.close();

			}

		} else {

			String[] projection = new String[] { Data.RAW_CONTACT_ID, RawContacts.CONTACT_ID, "display_name", "sort_key" };

			// Keeps group-membership data rows whose data1 equals the group argument, bound as the
			// single ? parameter, and only those whose raw contact is not marked deleted.
			String selection = Data.MIMETYPE+"='"+ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE+"' and data1=?"+" and raw_contact_id in (select rawcont."+RawContacts._ID+" from raw_contacts rawcont " + " where " + "  rawcont."+RawContacts.DELETED+"=0"+") "	;

            String sortOrder = "sort_key asc ";

            try {
				// This branch queries the Data table, so column 0 is the raw contact id taken from
				// the membership row.
				cursor = appContext.getContentResolver().query(Data.CONTENT_URI, projection, selection, new String[] { group }, sortOrder);
            } catch (Exception e) {

				Logger.log("ctcdev", "3-" + e.getMessage());
			}

			if (cursor != null) {

				nonechinese = true;

				while (cursor.moveToNext()) {

					if (cursor.getString(2)==null||cursor.getString(1)==null){
						continue;
					}


					ContactInfo info = new ContactInfo();
					info.setKey(cursor.getString(0));
					info.setContactId(cursor.getString(1));
					info.setName(cursor.getString(2).trim());
					info.setSortKey(cursor.getString(3).toUpperCase().trim());
					if (info.getSortKey().length() == 0) {
						continue;
					}



					if(info.getSortKey().substring(0, 1).matches("[\\u4e00-\\u9fa5]+")){//中文
						nonechinese =false;
						info.setSortKey(ContactUtils.toPinyin(ContactHelper.normalizeName(info.getSortKey().substring(0, 1)))+info.getSortKey());
                    }

					contacts.add(info);


				}

				cursor.close();

			}

		}

		// Runs after every branch, on keys that may already carry a pinyin prefix. When
		// findPolyphone returns a pair, element 1 goes through ContactUtils.toPinyin and is
		// upper-cased with Locale.US. It then replaces everything before the first occurrence of
		// element 0, joined by a space. For a key where element 0 starts at index 3, the new key
		// is that pinyin, a space, and the key from index 3 on.
		for (ContactInfo info : contacts) {

			String name = info.getSortKey();

			String[] fp = ContactHelper.findPolyphone(name);

			if (fp != null) {
				String surname = fp[1];
				String py = ContactUtils.toPinyin(surname);
				int start = name.indexOf(fp[0]);
				info.setSortKey(py.toUpperCase(Locale.US) + " " + name.substring(start,name.length()));
				// Overwrites the flag with whether the key came out unchanged, so each match
				// decides afresh and the last match sets whether the final sort runs.
				nonechinese = name.equals(info.getSortKey());

			}

		}

		// The provider already returned rows ordered by sort_key, so sorting again is only needed
		// when some key was rewritten.
		if (!nonechinese) {
			sortContacts(contacts);
		}
		return contacts;
	}

	private void sortContacts(List<ContactInfo> contacts) {
		Collections.sort(contacts, new ContactNameComparator());
	}

	/**
	 * Returns the first phone number the provider gives for the contact id, with spaces removed.
	 * It returns an empty string when there is no phone row or the query fails, and row order is
	 * the provider's because no sort order is passed.
	 */
	public String getPhoneNumber(String contactId) {
		Cursor cursor = null;
		String number = "";

		String[] projection = new String[] { Phone.NUMBER };
		String selection = Phone.CONTACT_ID + "=?";
		try {

			cursor = appContext.getContentResolver().query(Phone.CONTENT_URI,
					projection, selection, new String[] { contactId }, null);

		} catch (Exception e) {
		}
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToNext();
				number = cursor.getString(0).replace(" ", "");
			}
			cursor.close();
		}
		return number;
	}

    /**
     * Digit-only queries match the pinyin field, then addTime for contacts not already matched, so
     * a contact is added at most once. An all-Han query matches by name substring. Anything else,
     * including an empty query, goes to matchFuzzy, and a null query throws.
     */
    public List<ContactInfo> filterContacts(String query, List<ContactInfo> contacts) {
        List<ContactInfo> filtered = new ArrayList<ContactInfo>();

        if (query.matches("\\d+")) {// digits
            for (int i = 0; i < contacts.size(); i++) {

                if (!TextUtils.isEmpty(contacts.get(i).getPinyin())) {
                    if (contacts.get(i).getPinyin().contains(query))
                        filtered.add(contacts.get(i));
                }

                if (!filtered.contains(contacts.get(i))) {
                    if (!TextUtils.isEmpty(contacts.get(i).addTime)) {
                        if (contacts.get(i).addTime.contains(query))
                            filtered.add(contacts.get(i));
                    }
                }

            }

        } else if (query.matches("[\\u4e00-\\u9fa5]+")) {// Chinese characters
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getName().contains(query))
                    filtered.add(contacts.get(i));
            }

        } else {// letters
            filtered = matchFuzzy(query, contacts);
        }

        return filtered;
    }

    // 模糊搜索
    private LinkedList<ContactInfo> matchFuzzy(String matchWord, List<ContactInfo> contactList) {
        LinkedList<ContactInfo> searchResult = new LinkedList<ContactInfo>();

        // A query containing an asterisk returns an empty list, as does a null or empty contact
        // list below.
        if (matchWord.contains("*")) {
            return searchResult;

        } else {

            if (contactList != null && contactList.size() > 0) {

                // Each query character becomes a quoted literal followed by \S*, so "ab" matches
                // any key where an A is later followed by a B with no whitespace between them. An
                // empty query yields an empty regex, which matches every contact, and find lets
                // the match start anywhere.
                String regex = "";
                for (int i = 0; i < matchWord.length(); i++) {
                    regex = regex + Pattern.quote(matchWord.substring(i, i + 1)) + "\\S*";
                }

                for (int index = 0; index < contactList.size(); index++) {
                    ContactInfo searchItem = contactList.get(index);

                    // Spaces and Han characters are removed before matching, so a key like "AB CD
                    // 中" is searched as "ABCD" and letters typed across syllables still match.
                    String fullPinyin = searchItem.getSortKey().replace(" ", "")
                            .replaceAll("[\\u4e00-\\u9fa5]+", "");

                    Pattern pn = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
                    Matcher m = pn.matcher(fullPinyin);

                    if (m.find()) {
                        searchResult.add(searchItem);
                    }
                }

            }
        }

        return searchResult;
    }

}
