/*
 * Reads contact groups and their member counts from the Android contacts provider through the
 * application context. getContactGroups queries non-deleted groups, limited to the local account
 * when DeviceAccountHelper reports one. It drops three system groups, renames three default
 * English groups, and calls getContactCount for each group, one extra query per group.
 * getContactCount treats two literal ids specially and otherwise counts membership data rows for a
 * group row id. Query exceptions are swallowed, so callers get an empty list or zero instead.
 */
package com.ct.client.xiaohao.contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.ct.client.common.MyApplication;
import com.ct.client.xiaohao.model.DeviceAccountHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactGroupHelper {

	// 单例模式
	private static ContactGroupHelper instance;

	/**
	 * Static and assigned only in getInstance, so the helper must be obtained through getInstance
	 * before its methods touch the content resolver.
	 */
	private static Context context;

	/**
	 * Creates the instance on first call, and on every call refreshes the static context from
	 * MyApplication.appContext.
	 */
	public static ContactGroupHelper getInstance() {
		if (instance == null) {
			instance = new ContactGroupHelper();
		}
		context = MyApplication.appContext;
		return instance;
	}

	public List<GroupInfo> getContactGroups() {
		List<GroupInfo> groups = new ArrayList<GroupInfo>();
		Cursor cursor = null;
		String[] projection = new String[] { Groups._ID, Groups.TITLE };
		// A null or empty local account name leaves the query unrestricted by account; otherwise
		// that name is bound to the single placeholder.
		String selection = TextUtils.isEmpty(DeviceAccountHelper.getLocalAccountName(context)) ? "deleted = 0 "
				: "deleted = 0   and account_name=? ";
		String[] selectionArgs = TextUtils.isEmpty(DeviceAccountHelper.getLocalAccountName(context)) ? null
				: new String[] { DeviceAccountHelper.getLocalAccountName(context) };
		try {
			cursor = context.getContentResolver().query(Groups.CONTENT_URI,
					projection, selection, selectionArgs, null);
		} catch (Exception e) {
		}
		if (cursor != null) {
			while (cursor.moveToNext()) {
				GroupInfo group = new GroupInfo();
				String groupId = cursor.getString(0);
				// Trimmed before the contains checks and before being stored as the group name.
				String groupName = cursor.getString(1).trim();
				// 过滤以下分组
				if (groupName.contains("Frequent Contacts")
						|| groupName
								.contains("Favorite_8656150684447252476_6727701920173350445")
						|| groupName.contains("Starred in Android")) {
					continue;
				}

				// Matching uses contains, not equals: "My Family" also becomes 家庭, and a title
				// holding both "Family" and "Friends" takes the Family label.
				if (groupName.contains("Family")) {
					groupName = "家庭";
				} else if (groupName.contains("Friends")) {
					groupName = "好友";
				} else if (groupName.contains("Coworkers")) {
					groupName = "工作";
				}
				group.setGroupId(groupId);
				group.setGroupName(groupName);
				// Stored as a string; each group costs one more provider query here.
				group.setCount(getContactCount(groupId) + "");
				groups.add(group);
			}
			cursor.close();
		}
		return groups;
	}

	public int getContactCount(String groupId) {
		Cursor cursor = null;
		List<String> contacts = new ArrayList<String>();
		int count = 0;
		// Sentinel id "未分组" counts raw contacts that have no group_membership data row.
		if (groupId.equals("未分组")) {

			String[] projection = new String[] { RawContacts._ID,
					RawContacts.CONTACT_ID, RawContacts.DISPLAY_NAME_PRIMARY,
					RawContacts.SORT_KEY_PRIMARY };
			// The subquery excludes raw contacts with any membership row. With an account name,
			// both the subquery and the outer query are limited to it, which is why the name is
			// bound twice below.
			String selection = TextUtils
					.isEmpty(DeviceAccountHelper.getLocalAccountName(context)) ? RawContacts._ID
					+ " not in (select raw_contact_id from view_data where mimetype='vnd.android.cursor.item/group_membership') and  deleted=0 "
					: RawContacts._ID
							+ " not in (select raw_contact_id from view_data where mimetype='vnd.android.cursor.item/group_membership' and account_name=?)   and account_name=? and deleted=0";
			String[] selectionArgs = TextUtils
					.isEmpty(DeviceAccountHelper.getLocalAccountName(context)) ? null
					: new String[] {
							DeviceAccountHelper.getLocalAccountName(context),
							DeviceAccountHelper.getLocalAccountName(context) };
			try {
				cursor = context.getContentResolver().query(
						RawContacts.CONTENT_URI, projection, selection, selectionArgs,
						RawContacts.SORT_KEY_PRIMARY + " asc ");
			} catch (Exception e) {
			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// A row counts only when both display name (column 2) and contact id (column
					// 1) are non-null; _ID, sort key and sort order do not change the total.
					if (cursor.getString(2) != null
							&& cursor.getString(1) != null) {
						count++;
					}
				}
				cursor.close();
			}
		} else if (groupId.equals("个人通讯录")) {
			String[] projection = new String[] { RawContacts._ID,
					RawContacts.CONTACT_ID, RawContacts.DISPLAY_NAME_PRIMARY,
					RawContacts.SORT_KEY_PRIMARY };
			String selection = TextUtils
					.isEmpty(DeviceAccountHelper.getLocalAccountName(context)) ? " deleted=0 "
					: "account_name=? and deleted=0";
			String[] selectionArgs = TextUtils
					.isEmpty(DeviceAccountHelper.getLocalAccountName(context)) ? null
					: new String[] { DeviceAccountHelper
							.getLocalAccountName(context) };
			try {
				cursor = context.getContentResolver().query(
						RawContacts.CONTENT_URI, projection, selection, selectionArgs,
						RawContacts.SORT_KEY_PRIMARY + " asc ");
			} catch (Exception e) {
			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (cursor.getString(2) != null
							&& cursor.getString(1) != null) {
						count++;
					}
				}
				cursor.close();
			}
		} else {
			String[] projection = new String[] { Data.RAW_CONTACT_ID,
					Data.CONTACT_ID, Data.DISPLAY_NAME_PRIMARY,
					Data.SORT_KEY_PRIMARY };
			// groupId is written into the SQL text rather than bound, so no selectionArgs are
			// passed. A membership row counts only if its raw contact is not deleted; e.g. groupId
			// "5" matches rows whose group row id is 5.
			String selection = Data.MIMETYPE
					+ "='vnd.android.cursor.item/group_membership' and "
					+ GroupMembership.GROUP_ROW_ID
					+ "="
					+ groupId
					+ " and "
					+ Data.RAW_CONTACT_ID
					+ " in (select rawcont._id from raw_contacts rawcont  where   rawcont.deleted=0) ";
			try {
				cursor = context.getContentResolver().query(Data.CONTENT_URI,
						projection, selection, null,
						Data.SORT_KEY_PRIMARY + " asc ");
			} catch (Exception e) {
			}
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (cursor.getString(2) != null
							&& cursor.getString(1) != null) {
						count++;
					}

				}
				cursor.close();
			}
			// Returns the same count the shared return below would give.
			return count;
		}
		return count;
	}

}
