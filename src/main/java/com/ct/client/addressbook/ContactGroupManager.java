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

import com.ct.client.addressbook.proto.PersonProto.Extra;
import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes contact groups through the contacts provider, limited to the account named by
 * AddressBookSync.lastMessage.
 */
public class ContactGroupManager {
    private Context                       context;
    private ContentResolver               contentResolver;
    private String                        accountName;
    private String                        logTag         = "AddressBook";       //日志记录的tag标记
    private Extra.Builder          groupBuilder   = Extra.newBuilder();
    /**
     * loadGroups replaces this list on every call, so each call returns only the groups it read.
     */
    private List<Extra>            groups         = new ArrayList<Extra>();

    public ContactGroupManager(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
         accountName = AddressBookSync.lastMessage;
    }

    /**
     * 从通讯录中加载所有联系人群组
     * @return
     */
    public List<Extra> loadGroups() {
        // Set up the projection we want to use
        final String[] args = new String[] {
                "0",
                AddressBookSync.lastMessage
        };
        final String[] projection = new String[] {ContactsContract.Groups._ID, ContactsContract.Groups.TITLE, ContactsContract.Groups.VERSION};
        groups = new ArrayList<Extra>();

        // Apply the projection and get the cursor
        final Cursor cursor = contentResolver.query(ContactsContract.Groups.CONTENT_SUMMARY_URI, projection , ContactsContract.Groups.DELETED + " = ? AND " 
                +  ContactsContract.Groups.ACCOUNT_NAME + " = ?", args, null);
        // A query with no matching rows leaves the list empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The group's row id
                final int contactId = cursor.getInt(0);

                // title of group
                final String title = cursor.getString(1);
                
                // version of group
                final int version = cursor.getInt(2);
                
                // The builder is shared across rows, so it is cleared before each row is set.
                groupBuilder.clear();
                groupBuilder.setCode(contactId);
                if (title != null) {
                    groupBuilder.setLabel(title);
                }
                groupBuilder.setLevel(version);
                groups.add(groupBuilder.build());
                Logger.log(logTag,  "GROUPID = " + contactId);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return groups;
    }

    /**
     * 批量添加联系人群组，返回原群组ID到新建群组ID的映射
     * @throws Exception
     */
    public Map<Long, Long> addGroups(List<Extra> groups) throws Exception {
    	Logger.log(logTag ,"addGroups start!");
        Map<Long, Long> map = new HashMap<Long, Long>();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        
        for (Extra group : groups) {
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Groups.TITLE, group.getLabel());
            values.put(ContactsContract.Groups.VERSION, group.getLevel());
            // New rows are marked visible, synced and dirty, so they count as local changes still
            // to be sent.
            values.put(ContactsContract.Groups.SHOULD_SYNC, "1");
            values.put(ContactsContract.Groups.GROUP_VISIBLE, 1);
            values.put(ContactsContract.Groups.DELETED, 0);
            values.put(ContactsContract.Groups.DIRTY, 1);
            // Same account as the raw contacts that ContactWriter inserts, so loadGroups and
            // getGroupCount find the new groups.
            if (AddressBookSync.lastMessage != null && !"".equals(AddressBookSync.lastMessage) && AddressBookSync.lastTime != null && !"".equals(AddressBookSync.lastTime)) {
                values.put(ContactsContract.Groups.ACCOUNT_NAME, AddressBookSync.lastMessage);
                values.put(ContactsContract.Groups.ACCOUNT_TYPE, AddressBookSync.lastTime);
            }

            operationList.add(ContentProviderOperation.newInsert(
                    ContactsContract.Groups.CONTENT_URI).withValues(values).build());
        }
        // applyBatch returns results in operation order, so results[i] belongs to groups.get(i);
        // the returned map goes from source group id to new row id.
        ContentProviderResult[] results = contentResolver.applyBatch(ContactsContract.AUTHORITY, operationList);
        for (int i = 0; i < groups.size(); i++) {
            long groupId = ContentUris.parseId(results[i].uri);
            map.put((long) groups.get(i).getCode(), groupId);
        }
        
        Logger.log(logTag,  "addGroups succ!");
        return map;
    }

    /**
     * 删除当前账号的所有联系人分组
     */
    public int deleteAllGroups() {
        // With caller_is_syncadapter=true the provider removes rows outright instead of only
        // flagging them DELETED; the selection keeps it to this account's group rows.
        return contentResolver.delete(
                Uri.parse(ContactsContract.Groups.CONTENT_URI.toString() + "?caller_is_syncadapter=true"),
                ContactsContract.Groups.ACCOUNT_NAME + " = ?", new String[] {AddressBookSync.lastMessage});
    }


    /**
     * 获取当前账号的联系人分组个数
     * @return 当前账号的联系人分组个数
     */
    public int getGroupCount() {

    	final String[] args = new String[] {
    			"0",
    			AddressBookSync.lastMessage
        };
        Cursor cursor = contentResolver.query(ContactsContract.Groups.CONTENT_SUMMARY_URI, null, ContactsContract.Groups.DELETED + " = ? AND "
        										+  ContactsContract.Groups.ACCOUNT_NAME + " = ?", args, null);
        int count = cursor.getCount();
        cursor.close();
        return count;

    }
    
    /**
     * Every group id maps to 0, and duplicate ids collapse into one entry.
     */
    public Map<Integer, Integer> buildGroupIdMap(List<Extra> groups) {
    	Map<Integer, Integer> result = new HashMap<Integer, Integer>();
    	for (Extra group : groups) {
    		result.put(group.getCode(), 0);
    	}
    	return result;
    }

}
