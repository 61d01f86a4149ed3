/*
 * Reads, inserts, counts and deletes the contact groups of one account, whose name is read once
 * from AddressBookSyncManager.lastUpdateTime in the constructor. queryGroups turns each group row
 * into an Extra with the group id as code, the title as label and the version as level; addGroups
 * turns such Extras back into new rows and maps old codes to new ids. Every query matches a null
 * account name with "is null", so a null name is never passed as a selection argument.
 */
package com.ct.client.addressbook;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Groups;

import com.ct.client.addressbook.proto.PersonProto.Extra;
import com.ct.client.addressbook.proto.PersonProto.Extra.Builder;
import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人分组处理存储类
 * @ClassName: GroupStore 
 */
public class GroupStore {
	
	private String TAG = AddressBookManager.TAG;
	private ContentResolver resolver;
	private Context context;
	/**
	 * Reused for every row and cleared before each use, so no field of the previous group carries
	 * over.
	 */
	private Builder groupBuilder = Extra.newBuilder();
	/**
	 * queryGroups clears and refills this same list and returns it, so a later call also changes a
	 * list returned earlier.
	 */
	private List<Extra> groups = new ArrayList<Extra>();
	private String accountName;
	
	public GroupStore(Context context){
		this.context = context;
		resolver = this.context.getContentResolver();
		// Read once here; a later change to lastUpdateTime does not affect this instance.
		this.accountName = AddressBookSyncManager.lastUpdateTime;
	}
	
	public List<Extra> queryGroups(){		
		groups.clear();
		String selection = Groups.DELETED + " = ? AND " + Groups.ACCOUNT_NAME + " = ?";
		String[] selectionArgs = new String[]{"0", accountName};
		// The third column is read by the name "version" and stored as the group's level.
		String[] projection = new String[]{Groups._ID, Groups.TITLE, "version"};
		if (accountName == null) {
			selection = Groups.DELETED + " = ? AND " + Groups.ACCOUNT_NAME + " is null";
			selectionArgs = new String[]{"0"};
		}
		Cursor cursor=resolver.query(Groups.CONTENT_SUMMARY_URI, projection, selection, selectionArgs, null);
		// A null or empty cursor leaves the list empty.
		if(cursor!=null&&cursor.moveToFirst()){
			do{
				int id = cursor.getInt(0);
				String title = cursor.getString(1);
				int version = cursor.getInt(2);
				groupBuilder.clear();
				groupBuilder.setCode(id);
				if(title!=null)
					groupBuilder.setLabel(title);
				groupBuilder.setLevel(version);
				groups.add(groupBuilder.build());
				Logger.debug(TAG, "GROUPID = "+id);
			}while(cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
		return groups;
	}
	
	/**
	 * Inserts all groups in one batch and returns a map from old code to new row id. applyBatch
	 * returns results in operation order, so res[i] belongs to groups.get(i). A provider failure
	 * is thrown to the caller; an empty list inserts nothing and returns an empty map.
	 */
	public Map<Long,Long> addGroups(List<Extra> groups) throws Exception{
		Logger.debug(TAG, "addGroups start!");
		Map<Long, Long> groupsIdMap = new HashMap<Long, Long>();
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ContentValues values;
		for(Extra extra : groups){
			values = new ContentValues();
			values.put(Groups.TITLE, extra.getLabel());
			values.put(Groups.VERSION, extra.getLevel());
			values.put("should_sync", "1");
			values.put(Groups.GROUP_VISIBLE, 1);
			values.put(Groups.DELETED, 0);
			values.put(Groups.DIRTY, 1);
			// Same account as the raw contacts that AddressBookWriter inserts, so queryGroups and
			// countGroups find the new groups.
			if (accountName != null && !"".equals(accountName) && AddressBookSyncManager.lastFileName != null && !"".equals(AddressBookSyncManager.lastFileName)) {
				values.put(Groups.ACCOUNT_NAME, accountName);
				values.put(Groups.ACCOUNT_TYPE, AddressBookSyncManager.lastFileName);
			}
			ops.add(ContentProviderOperation.newInsert(Groups.CONTENT_URI).withValues(values).build());
		}
		ContentProviderResult[] res = resolver.applyBatch(ContactsContract.AUTHORITY, ops);
		for(int i = 0;i < groups.size(); i++){
			Uri uri = res[i].uri;
			Long id = ContentUris.parseId(uri);
			// When codes repeat, only the id of the last such group is kept.
			groupsIdMap.put((long) groups.get(i).getCode(), id);
		}
		Logger.debug(TAG, "addGroups succ!");
		return groupsIdMap;
	}

	/**
	 * Deletes this account's groups through the sync-adapter URI, rows already flagged deleted
	 * included, while countGroups counts only this account's undeleted groups.
	 */
	public int deleteGroups() {
		Uri uri = Uri.parse(ContactsContract.Groups.CONTENT_URI.toString()
				+ "?" + ContactsContract.CALLER_IS_SYNCADAPTER + "=true");
		if (accountName == null) {
			return resolver.delete(uri, Groups.ACCOUNT_NAME + " is null", null);
		}
		return resolver.delete(uri, Groups.ACCOUNT_NAME + " = ?", new String[]{accountName});
	}
	
	public int countGroups() {
		String selection = Groups.DELETED + " = ? AND " + Groups.ACCOUNT_NAME + " = ?";
		String[] selectionArgs = new String[]{"0", accountName};
		if (accountName == null) {
			selection = Groups.DELETED + " = ? AND " + Groups.ACCOUNT_NAME + " is null";
			selectionArgs = new String[]{"0"};
		}
		Cursor cursor = resolver.query(Groups.CONTENT_SUMMARY_URI, null, selection, selectionArgs,
				null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * Every code maps to 0, so only the key set carries information.
	 */
	public Map<Integer, Integer> buildGroupIdMap(List<Extra> extras) {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (Extra extra : extras) {
			map.put(extra.getCode(), 0);
		}
		return map;
	}
}
