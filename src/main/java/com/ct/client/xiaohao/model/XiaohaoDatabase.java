/*
 * Keeps a secondary-number feature's call log, message threads and contact book in a local SQLite
 * file under the app's cache path, and answers the screens' queries on it. One shared instance,
 * created lazily by getInstance, owns the helper. Each method opens the readable or writable
 * database itself and returns a row count, an id or a live Cursor that the caller must close.
 * Contacts live in two tables joined by a generated key: ctxiaohaouser holds one row per person,
 * and ctxiaohaouserdata holds one row per number, with that key in its user id column. Deletions
 * only set a deleted flag, which the list and search queries filter out, and each public contact
 * write ends with a local "sys_cont_change" broadcast so listeners can reload.
 */
package com.ct.client.xiaohao.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.StringUtils;
import com.ct.client.xiaohao.contact2.CharUtils;
import com.ct.client.xiaohao.contact2.ContactHelper;
import com.ct.client.xiaohao.contact2.ContactUtils;
import com.ct.client.xiaohao.contact2.PinyinSearchHelper;
import com.ct.client.xiaohao.model.XiaohaoContract.CallLogTable;
import com.ct.client.xiaohao.model.XiaohaoContract.ContactTable;
import com.ct.client.xiaohao.model.XiaohaoContract.ContactTable.ContactColumn;
import com.ct.client.xiaohao.model.XiaohaoContract.TextConvTable;
import com.ct.client.xiaohao.model.XiaohaoContract.UserDataTable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * SQLiteOpenHelper subclass, so the database file and its tables are created on first access
 * rather than at construction.
 */
public class XiaohaoDatabase extends SQLiteOpenHelper {
    /**
     * The single shared helper; init sets it and getInstance reads it.
     */
    private static XiaohaoDatabase instance;
    private Context context;

    /**
     * Opens a version 1 database at the given absolute path with the default cursor factory; the
     * context is kept for broadcasts and system contact lookups.
     */
    private XiaohaoDatabase(Context context, String path) {
        super(context, path, null, 1);
        this.context = context;
    }

    /**
     * Repeats the null check under the class lock, so two threads racing through getInstance
     * create only one helper.
     */
    private static synchronized void initIfNeeded(Context context) {
        if (instance == null)
            init(context);
    }

    /**
     * The path comes from the application's cache path, so xiaohaoModel must be set up before the
     * first call; calling init again replaces the shared instance.
     */
    public static void init(Context context) {
        String dbPath  = MyApplication.xiaohaoModel.cachePath + "/data/xh_user.db";
        instance=new XiaohaoDatabase(context,dbPath);
    }

    /**
     * Skips locking once the instance exists; the first caller's context is the one the helper
     * keeps.
     */
    public static XiaohaoDatabase getInstance(Context context) {
        if (instance == null)
            initIfNeeded(context);
        return instance;
    }

    /**
     * Runs only when the file does not exist yet, and creates all five tables the methods below
     * rely on.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 通话记录表
        XiaohaoContract.CallLogTable.createTable(db);
        // 小号会话组
        XiaohaoContract.TextConvTable.createTable(db);
        // 小号短信
        XiaohaoContract.TextTable.createTable(db);
        // 联系人
        XiaohaoContract.ContactTable.createTable(db);
        // 联系人数据表
        XiaohaoContract.UserDataTable.createTable(db);
    }

    /**
     * Only logs. With the version fixed at 1 it is not reached, and the body changes no schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.log(getClass().getName() + " -> onUpgrade...");
    }

    /**
     * 根据联系人计算会话ID
     * @param recipients 联系人
     */
    public long getOrCreateThreadId(HashSet<String> recipients) {
        // 0 means "no thread" and is returned as is for a null or empty set.
        long threadId = 0;
        if (recipients!=null && recipients.size()>0) {
            // The space-joined set is the thread's lookup key: {"100","200"} becomes "100 200" or
            // "200 100" in HashSet iteration order, and the stored RECIPIENT_IDS must equal it
            // exactly.
            String valueOfNamber = TextUtils.join(" ", recipients);
            SQLiteDatabase db = getReadableDatabase();
            // 查找会话组
            Cursor cursor = db.query("ctxiaohaotextconv", new String[] {
                    TextConvTable.TextConvColumn.ID.getColumnName() }, TextConvTable.TextConvColumn.RECIPIENT_IDS
                    .getColumnName() + "=?", new String[] { valueOfNamber }, null, null, null);
            if (cursor != null) {
                try {
                    // If several threads share the same recipient string, the first row returned
                    // wins.
                    if ((cursor.getCount() > 0) && cursor.moveToFirst()) {
                        threadId = cursor.getLong(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            // 创建新的会话
            if (threadId == 0) {
                // A new thread row records the main number from commManager, the joined recipients
                // and the creation time.
                ContentValues values = new ContentValues();
                values.put(TextConvTable.TextConvColumn.MAIN_NO.getColumnName(), MyApplication.commManager.phoneNumber);
                values.put(XiaohaoContract.TextConvTable.TextConvColumn.RECIPIENT_IDS.getColumnName(), valueOfNamber);
                values.put(XiaohaoContract.TextConvTable.TextConvColumn.DATE.getColumnName(), System.currentTimeMillis());
                db = getWritableDatabase();
                // The new row id becomes the thread id; insert returns -1 if the row cannot be
                // written.
                threadId = db.insert("ctxiaohaotextconv","F_CK", values);
            }
        }
        return threadId;
    }

    /*-------- 通话记录 start --------*/

    /**
     * 查询通话记录
     */
    public Cursor getCallLogSummary() {
        // Builds one summary row per number and call type, with COUNT(*) exposed as "total".
        StringBuilder s=new StringBuilder();
        s.append("SELECT ");
        s.append(CallLogTable.CallLogColumn.NUMBER.getColumnName());
        s.append(", ").append(CallLogTable.CallLogColumn.DURATION.getColumnName());
        s.append(", ").append(CallLogTable.CallLogColumn.TYPE.getColumnName());
        s.append(", ").append(CallLogTable.CallLogColumn.DATE.getColumnName());
        s.append(", COUNT(*) AS 'total'");
        s.append(" FROM ").append("ctxiaohaocalllog");
        // Soft-deleted entries are excluded before grouping, so they add nothing to the totals.
        s.append(" WHERE ").append(CallLogTable.CallLogColumn.DELETED.getColumnName()).append("=0 ");
        // Duration and date are not aggregated, so SQLite takes them from one row of each group;
        // the groups are then ordered by that date ascending.
        s.append(" GROUP BY ");
        s.append(CallLogTable.CallLogColumn.NUMBER.getColumnName()).append(", ");
        s.append(CallLogTable.CallLogColumn.TYPE.getColumnName());
        s.append(" ORDER BY ").append(CallLogTable.CallLogColumn.DATE.getColumnName());
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(s.toString(), null);
    }

    /**
     * 查询通话记录
     */
    public Cursor queryCallLogs(String selection) {
        // The caller's selection is appended after the DELETED=0 condition with no bound
        // arguments. It must be a complete, non-empty SQL condition with its values already
        // inlined. Rows come back newest first.
        SQLiteDatabase  db = getReadableDatabase();
        return db.query("ctxiaohaocalllog", CallLogTable.PROJECTION, CallLogTable.CallLogColumn.DELETED .getColumnName()
                + "=0 and " + selection, null, null, null, "date DESC");
    }

    /**
     * 删除通话记录
     */
    public int markCallLogsDeleted(String... numbers) {
        // Soft delete: rows are flagged, not removed, and the return value is the sum of rows
        // updated.
        int rows = 0;
        ContentValues values = new ContentValues();
        values.put(CallLogTable.CallLogColumn.DELETED.getColumnName(), 1);
        SQLiteDatabase db=getWritableDatabase();
        if (numbers != null && numbers.length != 0) {
            for (int i = 0; i < numbers.length; i++) {
                // Each number is normalized the same way saveCallLog stores it, so the equality
                // match finds saved rows. A number passed twice is updated and counted twice,
                // because the filter ignores the current flag.
                rows+= db.update("ctxiaohaocalllog", values, CallLogTable.CallLogColumn.NUMBER.getColumnName()+"=?", new String[]{StringUtils.normalize(numbers[i])});
            }
        } else {
            // With no numbers, every entry not yet flagged is flagged, which clears the whole log.
            rows = db.update("ctxiaohaocalllog", values, CallLogTable.CallLogColumn.DELETED .getColumnName()+ "=?",new String[]{"0"});
        }
        return rows;
    }

    /**
     * 查询通话记录中联系人号码
     */
    public Cursor getCallLogNumber(long key) {
        // Returns the number of one call-log entry looked up by row id, or an empty cursor if the
        // entry is deleted or absent.
        StringBuilder s=new StringBuilder();
        s.append("SELECT ");
        s.append(CallLogTable.CallLogColumn.NUMBER.getColumnName());
        s.append(" FROM ").append("ctxiaohaocalllog");
        s.append(" WHERE ").append(CallLogTable.CallLogColumn.DELETED.getColumnName()).append("=0 ");
        s.append(" AND ").append(CallLogTable.CallLogColumn.ID.getColumnName());
        // key is a long, so appending it yields a plain numeric literal.
        s.append("=").append(key);
        SQLiteDatabase db=getReadableDatabase();
        return db.rawQuery(s.toString(), null);
    }

    /**
     * 更新通话记录
     */
    public int updateCallLog(long id, ContentValues values) {
        SQLiteDatabase db=getWritableDatabase();
        // Updates by row id and returns the number of changed rows, which is 0 for an unknown id.
        return db.update("ctxiaohaocalllog",values,CallLogTable.CallLogColumn.ID.getColumnName()+"=?",new String[]{id+""});
    }

    /**
     * 保存通话记录中的联系人
     */
    public long saveCallLog(String number) {
        // Normalizes the number the way buildDataValues does, so a number saved in contacts
        // compares equal to the dialed one.
        number = StringUtils.normalize(number);
        SQLiteDatabase db = getReadableDatabase();
        // Looks up a saved contact number with exactly this value. The query has no deleted
        // filter, so flagged rows can match too, and the first match is used.
        Cursor cursor=db.query("ctxiaohaouserdata", new String[]{UserDataTable.UserDataColumn.ID.getColumnName()},
                UserDataTable.UserDataColumn.DATA1.getColumnName() + "=?",
                new String[]{number}, null, null, null);

        // -1 marks "no saved contact"; in that case the KEY column is left out of the new row.
        long key=-1;
        if (cursor!=null) {
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                key=cursor.getLong(0);
            }
            cursor.close();
        }

        ContentValues values = new ContentValues();
        db=getWritableDatabase();
        if (key!=-1) {
            // key不相等，表明已存在数据
            values.put(CallLogTable.CallLogColumn.KEY.getColumnName(), key);
        }
        values.put(CallLogTable.CallLogColumn.DATE.getColumnName(), System.currentTimeMillis());
        values.put(CallLogTable.CallLogColumn.NUMBER.getColumnName(), number);
        // 拨打电话的主小号
        values.put(CallLogTable.CallLogColumn.CALLING_NUM.getColumnName(), MyApplication.commManager.phoneNumber);
        // 目标小号
        values.put(CallLogTable.CallLogColumn.XH_NUM.getColumnName(), MyApplication.xiaohaoModel.info.xiaoHaoNumber);
        // Each call gets its own row with COUNT 1; getCallLogSummary's grouping produces the
        // totals.
        values.put(CallLogTable.CallLogColumn.COUNT.getColumnName(), 1);
        // XH_NUM serves as the null-column hack; the method returns the new row id, or -1 on
        // failure.
        return db.insert("ctxiaohaocalllog", CallLogTable.CallLogColumn.XH_NUM.getColumnName(), values);
    }
    /*-------- 通话记录 end --------*/

    /*-------- 联系人 start --------*/

    /**
     * 查询联系人
     */
    public Cursor queryUserDataJoin() {
        // Returns one row per contact number. Each contact is inner-joined to its numbers through
        // KEY = USER_ID, so a contact without live numbers does not appear, and a contact with
        // three numbers appears three times.
        SQLiteDatabase  db = getReadableDatabase();
        StringBuilder s=new StringBuilder();
        s.append("SELECT t1.").append(XiaohaoContract. ContactTable.ContactColumn.NAME.getColumnName());
        s.append(", t1.").append(XiaohaoContract. ContactTable.ContactColumn.SORTKEY.getColumnName());
        s.append(", t1.").append(XiaohaoContract. ContactTable.ContactColumn.PINYIN2NO.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.ID.getColumnName());
        s.append(" FROM ").append("ctxiaohaouser").append(" t1, ");
        s.append("ctxiaohaouserdata").append(" t2 ");
        s.append("WHERE t1.").append(XiaohaoContract.ContactTable.ContactColumn.DELETED.getColumnName()).append("=0 AND ");
        s.append("t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=0").append(" AND t1.");
        s.append(XiaohaoContract.ContactTable.ContactColumn.KEY.getColumnName()).append("=t2.");
        s.append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName());
        // Ordered by the sort key that insertUser builds from the name.
        s.append(" ORDER BY ").append(XiaohaoContract.ContactTable.ContactColumn.SORTKEY.getColumnName()).append(" ASC;");
        return db.rawQuery(s.toString(),null);
    }

    /**
     * 搜索联系人
     */
    public Cursor searchContacts(String keyword) {
        // selectionArgs stays null unless the non-numeric branch binds a pattern.
        StringBuilder s=new StringBuilder();
        String[] selectionArgs = null;
        s.append("SELECT t1.*, t2.");
        s.append(XiaohaoContract.UserDataTable.UserDataColumn.MIMETYPE.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DATA2.getColumnName());
        s.append(" FROM ").append("ctxiaohaouser").append(" t1, ");
        s.append("ctxiaohaouserdata").append(" t2 ");
        s.append("WHERE t1.").append(XiaohaoContract.ContactTable.ContactColumn.DELETED.getColumnName()).append("=0 AND t2.");
        s.append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=0 AND t1.");
        s.append(XiaohaoContract.ContactTable.ContactColumn.KEY.getColumnName()).append("=t2.");
        s.append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName());
        // An empty or null keyword adds no filter, and every live contact number is returned.
        if (!TextUtils.isEmpty(keyword)) {
            s.append(" AND ").append("(t1.");
            // An all-digit keyword is treated as keypad input and matched against both the digit
            // form of the pinyin and the stored number.
            if (keyword.matches("\\d+")) {
                StringBuilder like = new StringBuilder();
                like.append("%");
                int N = keyword.length();
                // Puts a wildcard around and between the digits, so "726" becomes "%7%2%6%". That
                // matches any PINYIN2NO holding 7, 2 and 6 in that order, with anything in
                // between.
                for (int i = 0; i < N; i++) {
                    char c = keyword.charAt(i);
                    like.append("" + c).append("%");
                }
                s.append(XiaohaoContract.ContactTable.ContactColumn.PINYIN2NO.getColumnName()).append(
                        " LIKE '").append(like).append("' OR t2.");
                // The digits are inlined rather than bound; the regex check above restricts them
                // to digits. The number side needs the keyword as a contiguous substring, so "726"
                // matches "13726000000".
                s.append(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName()).append(" LIKE '%").append(keyword).append("%') ");
            } else {
                s.append(XiaohaoContract.ContactTable.ContactColumn.SORTKEY.getColumnName())
                        .append(" LIKE ?) ");
                // Text input is bound as a contains pattern on SORTKEY, for example "ZH" becomes
                // "%ZH%"; SQLite's LIKE ignores ASCII case, so "zh" matches too.
                selectionArgs = new String[]{"%" + keyword + "%"};
            }
        }
        // Each branch closes the parenthesis opened before it, so the ORDER BY always follows a
        // complete WHERE clause.
        s.append(" ORDER BY t1.").append(XiaohaoContract.ContactTable.ContactColumn.SORTKEY.getColumnName());
        SQLiteDatabase db = getReadableDatabase();
        return db.rawQuery(s.toString(), selectionArgs);
    }

    /**
     * 查询所有联系人
     */
    public Cursor getAllUsers() {
        // Returns contact rows only, without their numbers, in sort-key order.
        SQLiteDatabase  db = getReadableDatabase();
        return db.query("ctxiaohaouser", XiaohaoContract.ContactTable.PROJECTION,
                XiaohaoContract.ContactTable.ContactColumn.DELETED.getColumnName() + "=0",
                null, null, null, XiaohaoContract. ContactTable.ContactColumn.SORTKEY.getColumnName() + " ASC");
    }

    /**
     * 获取联系人详情
     */
    public Cursor getUserDataByKey(String key, boolean ordered) {
        // Both placeholders get the same key. Together, t1.KEY=? and t2.USER_ID=? act as the join
        // condition, so the result is the live numbers of that one contact.
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder s=new StringBuilder();
        s.append("SELECT t1.").append(XiaohaoContract.ContactTable.ContactColumn.NAME.getColumnName());
        s.append(", t1.").append(XiaohaoContract.ContactTable.ContactColumn.ID.getColumnName());
        s.append(", t2.*");
        s.append(" FROM ").append("ctxiaohaouser").append(" t1, ");
        s.append("ctxiaohaouserdata").append(" t2 ");
        s.append("WHERE t1.").append(XiaohaoContract.ContactTable.ContactColumn.DELETED.getColumnName()).append("=0 AND ");
        s.append("t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=0").append(" AND t1.");
        s.append(XiaohaoContract.ContactTable.ContactColumn.KEY.getColumnName()).append("=?");
        s.append(" AND t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName()).append("=?");
        // When ordered is true, sorts by the number rows' ADD_TIME, newest first; saveUser
        // refreshes ADD_TIME when a number is edited.
        if (ordered){
            s.append(" ").append("ORDER BY ").append(XiaohaoContract.UserDataTable.UserDataColumn.ADD_TIME.getColumnName()).append(" DESC; ");
        } else {
            s.append("; ");
        }
        return db.rawQuery(s.toString(), new String[]{key, key});
    }

    /**
     * Finds the contacts that own a number containing the given digits, with one row per contact.
     */
    public Cursor searchUserGroups(String number) {
        SQLiteDatabase db = getReadableDatabase();
        StringBuilder s=new StringBuilder();
        s.append("SELECT t1.").append(XiaohaoContract.ContactTable.ContactColumn.NAME.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName());
        s.append(", t1.").append(XiaohaoContract.ContactTable.ContactColumn.SORTKEY.getColumnName());
        s.append(", t1.").append(XiaohaoContract.ContactTable.ContactColumn.PINYIN2NO.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName());
        s.append(", t1.").append(XiaohaoContract.ContactTable.ContactColumn.ID.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.ID.getColumnName());
        s.append(", t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DATA2.getColumnName());
        s.append(" FROM ").append("ctxiaohaouser").append(" t1, ");
        s.append("ctxiaohaouserdata").append(" t2 ");
        s.append("WHERE t1.").append(XiaohaoContract.ContactTable.ContactColumn.DELETED.getColumnName()).append("=0 AND ");
        s.append("t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=0").append(" AND t1.");
        s.append(XiaohaoContract.ContactTable.ContactColumn.KEY.getColumnName()).append("=t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName());
        s.append(" AND t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName()).append(" LIKE ? ");
        // Grouping by USER_ID collapses a contact with several matching numbers into one row; its
        // number, data id and DATA2 come from one of those matches.
        s.append("GROUP BY t2.").append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName()).append(";");
        // The input is normalized like stored numbers and wrapped as a contains pattern, so "1380"
        // matches "13800001111".
        return db.rawQuery(s.toString(), new String[]{"%" + StringUtils.normalize(number) + "%"});
    }

    /**
     * Works like searchUserGroups but returns only distinct contact keys. It reads the number
     * table alone, so it checks the number's deleted flag and not the contact's.
     */
    public Cursor searchUserIds(String number) {
        SQLiteDatabase  db = getReadableDatabase();
        StringBuilder s=new StringBuilder();
        s.append("SELECT ").append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName());
        s.append(" FROM ").append("ctxiaohaouserdata");
        s.append(" WHERE ").append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=0").append(" AND ");
        s.append(UserDataTable.UserDataColumn.DATA1.getColumnName()).append(" LIKE ? ");
        s.append("GROUP BY ").append(UserDataTable.UserDataColumn.USER_ID.getColumnName()).append(";");
        return db.rawQuery(s.toString(), new String[]{"%" + StringUtils.normalize(number) + "%"});
    }

    /**
     * 删除联系人及其号码
     * @param contactIds 联系人key列表，不能为空
     */
    public void deleteUsers(List<String> contactIds) {
        // contactIds are the generated KEY values, the same strings stored in the number rows'
        // USER_ID.
        SQLiteDatabase db = getWritableDatabase();
        String[] args = contactIds.toArray(new String[contactIds.size()]);
        // One placeholder list serves both statements, since both bind the same arguments.
        String placeholders = makePlaceholders(args.length);
        StringBuilder s=new StringBuilder("UPDATE ");
        s.append("ctxiaohaouser").append(" SET ");
        s.append(XiaohaoContract.ContactTable.ContactColumn.DELETED.getColumnName()).append("=1");
        s.append(" WHERE ").append(XiaohaoContract.ContactTable.ContactColumn.KEY.getColumnName());
        s.append(" in (").append(placeholders);
        s.append(");");
        // Flags the contacts first, then every number belonging to them.
        db.execSQL(s.toString(), args);
        // 删除联系人下的号码
        s.setLength(0);
        s.append("UPDATE ");
        s.append("ctxiaohaouserdata").append(" SET ");
        s.append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=1");
        s.append(" WHERE ").append(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName());
        s.append(" in (").append(placeholders);
        s.append(");");
        db.execSQL(s.toString(), args);
        // A null id list tells listeners to reload everything.
        sendUserChangeBroadcast(null);
    }

    /**
     * Builds a comma-separated placeholder list: 3 gives "?, ?, ?" and 0 gives an empty string.
     */
    private static String makePlaceholders(int count) {
        StringBuilder p = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                p.append(", ");
            }
            p.append("?");
        }
        return p.toString();
    }

    private void sendUserChangeBroadcast(ArrayList<String> contactIds) {
        // Sent through LocalBroadcastManager, so only receivers in this process get it.
        Intent intent = new Intent("sys_cont_change");
        // The "xh_userids" extra carries the keys of newly inserted contacts; without it,
        // receivers get no id list.
        if (contactIds != null) {
            intent.putStringArrayListExtra("xh_userids", contactIds);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 删除联系人下的号码
     * @param dataList 需要删除的号码列表
     */
    public void deleteUserData(List<ContactDataItem> dataList) {
        // Flags individual number rows by their own ID. The owning contact row is untouched; if it
        // is left with no live numbers, the join queries stop listing it.
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder s=new StringBuilder("UPDATE ");
        s.append("ctxiaohaouserdata").append(" SET ");
        s.append(XiaohaoContract.UserDataTable.UserDataColumn.DELETED.getColumnName()).append("=1");
        // 删除联系人下的号码
        String[] args = new String[dataList.size()];
        for (int i = 0; i < args.length; i++) {
            // Each item's id must be the number row's ID column.
            args[i] = dataList.get(i).id;
        }
        s.append(" WHERE ").append(XiaohaoContract.UserDataTable.UserDataColumn.ID.getColumnName());
        s.append(" in (").append(makePlaceholders(args.length));
        s.append(");");
        db.execSQL(s.toString(), args);
        sendUserChangeBroadcast(null);

    }

    /**
     * 更新联系人
     */
    public int updateUserName(RecordDetail detail) {
        // Renames the contact whose ID column equals the detail's title, and returns the number of
        // rows changed.
        int rows=0;
        ContentValues values = new ContentValues();
        values.put(XiaohaoContract.ContactTable.ContactColumn.NAME.getColumnName(), detail.name);
        SQLiteDatabase db = getWritableDatabase();
        // Only NAME is written; the sort key, keypad digits and KEY built in insertUser keep their
        // earlier values.
        rows=db.update("ctxiaohaouser",values,XiaohaoContract.ContactTable.ContactColumn.ID.getColumnName()+"=?",new String[]{detail.getTitle()});
        sendUserChangeBroadcast(null);
        return rows;
    }

    /**
     * 添加新号码
     */
    public void saveUser(RecordDetail detail) {
        // valueList is index-aligned with dataList and holds one normalized DATA1 per entry.
        ArrayList<ContentValues> valueList = new ArrayList<>();
        ArrayList<ContactDataItem> dataList = detail.getPrimaryAccount().entries;
        int datacount=dataList.size();
        // 初始化数据
        for (int i=0;i<datacount;i++){
            ContentValues values = new ContentValues();
            String number=StringUtils.normalize(dataList.get(i).value);
            values.put(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName(), number);
            valueList.add(values);
        }
        int existingCount = 0;
        for (int i=0;i<datacount;i++){
            // 已经存在指定联系人的号码更新
            if(!TextUtils.isEmpty(dataList.get(i).id)){
                ContentValues values = valueList.get(i);
                existingCount++;
                // Refreshing ADD_TIME moves the edited number to the top of getUserDataByKey's
                // ordered view.
                values.put(XiaohaoContract.UserDataTable.UserDataColumn.ADD_TIME.getColumnName(), System.currentTimeMillis());
                // 更新号码表
                SQLiteDatabase db = getWritableDatabase();
                db.update("ctxiaohaouserdata",values,XiaohaoContract.UserDataTable.UserDataColumn.ID.getColumnName()+"=?",new String[]{dataList.get(i).id});
                // 更新通话记录
                String number=values.getAsString(XiaohaoContract.UserDataTable.UserDataColumn.DATA1.getColumnName());
                db = getReadableDatabase();
                // Looks for a call-log entry whose KEY is this number row's id, as saveCallLog
                // sets it, so the log shows the edited number.
                Cursor cursor=db.query("ctxiaohaocalllog", new String[]{CallLogTable.CallLogColumn.ID.getColumnName()},
                        CallLogTable.CallLogColumn.KEY.getColumnName() + "=?",new String[]{dataList.get(i).id}, null, null, null);
                if (cursor!=null){
                    // Only the first matching entry is rewritten.
                    if(cursor.getCount()>0 && cursor.moveToFirst()){
                        values= new ContentValues();
                        values.put(XiaohaoContract.CallLogTable.CallLogColumn.NUMBER.getColumnName(), number);
                        db=getWritableDatabase();
                        db.update("ctxiaohaocalllog",values ,CallLogTable.CallLogColumn.ID.getColumnName()+"=?",new String[]{cursor.getString(0)});
                    }
                    cursor.close();
                }
            }
        }

        // 不存在指定联系人的号码
        if (valueList.size()>existingCount){
            // Only the numbers without an id are inserted; the caller's entries stay as they are.
            ArrayList<ContactDataItem> newEntries = new ArrayList<>();
            for (ContactDataItem item : dataList) {
                if (TextUtils.isEmpty(item.id)) {
                    newEntries.add(item);
                }
            }
            // Example: with three entries, two of which have ids, existingCount is 2. The one new
            // entry is wrapped in its own RecordDetail under the same group title and inserted
            // under detail.contactId.
            RecordDetail newNumbers = new RecordDetail();
            newNumbers.setPrimaryAccount(new ContactGroup(detail.getPrimaryAccount().title, newEntries));
            ArrayList<RecordDetail> list=new ArrayList<>();
            list.add(newNumbers);
            // insertUserDataRows sends the change broadcast itself, and the else branch sends it
            // only when nothing is inserted, so each call broadcasts once.
            insertUserDataRows(list,detail.contactId);
        } else {
            sendUserChangeBroadcast(null);
        }
    }

    /**
     * 直接插入联系人信息
     */
    public int insertUsers(List<RecordDetail> list) {
        // Inserts each record as a new contact with its numbers, and returns the number of number
        // rows written rather than the number of contacts.
        return insertAll(list);
    }

    /**
     * Turns each ContactInfo into a RecordDetail whose numbers are loaded through
     * ContactHelper.loadContactInfo by system contact id, then inserts them all in one batch.
     */
    public int importContacts(List<ContactInfo> contacts) {
        ArrayList<RecordDetail> list = new ArrayList<>();
        for (ContactInfo c : contacts) {
            RecordDetail record = new RecordDetail();
            // The title carries the system contact id; insertUser stores it in CONTACT_ID and
            // searches the system book only when it is empty.
            record.setTitle(c.getContactId());
            record.name = c.getName();
            String name= ContactHelper.normalizeName(record.name);
            record.pinyin = ContactUtils.toPinyin(name);
            ContactHelper.loadContactInfo(context, record.getTitle(), record);
            list.add(record);
        }
        return insertAll(list);
    }

    /**
     * A single transaction covers every contact and number row, so a large import commits once.
     */
    private int insertAll(List<RecordDetail> list){
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // The insert statement is compiled once and re-bound for each number row, which avoids
        // parsing SQL on every insert.
        SQLiteStatement stmt = db.compileStatement(XiaohaoContract. UserDataTable.getInsertSql());
        ArrayList<String> contactIdList = new ArrayList<>();
        int count = 0;
        for(RecordDetail r : list) {
            // 插入联系人
            String contactId = insertUser(r);
            contactIdList.add(contactId);
            // 插入数据
            ContentValues[] values = buildDataValues(r, contactId);
            for (ContentValues value : values) {
                XiaohaoContract. UserDataTable.bindInsertValues(stmt, value);
                stmt.execute();
            }
            count += values.length;
        }
        // Marking the transaction successful before endTransaction is what commits it; without
        // that call, endTransaction rolls the work back.
        stmt.clearBindings();
        stmt.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        // Listeners receive the keys of all contacts just inserted.
        sendUserChangeBroadcast(contactIdList);
        return count;
    }

    /**
     * 插入联系人号码
     */
    private int insertUserDataRows(List<RecordDetail> list, String contactId) {
        // Adds numbers to an existing contact: every record's entries get the same contactId as
        // USER_ID, and no contact row is created.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        SQLiteStatement stmt = db.compileStatement(XiaohaoContract.UserDataTable.getInsertSql());
        int count = 0;
        for(RecordDetail r : list) {
            // 插入数据
            ContentValues[] values = buildDataValues(r, contactId);
            for (ContentValues value : values) {
                XiaohaoContract.UserDataTable.bindInsertValues(stmt, value);
                stmt.execute();
            }
            count += values.length;
        }
        stmt.clearBindings();
        stmt.close();
        db.setTransactionSuccessful();
        db.endTransaction();
        sendUserChangeBroadcast(null);
        return count;
    }
    /**
     * 通过本机电话号码查询联系人（同步查询）
     */
    public long findContactIdByPhone(String phone) {
        // Queries the system contacts provider on the calling thread; this needs the contacts read
        // permission.
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        long contactId = -1;
        cursor = cr.query(Phone.CONTENT_URI,
                new String[] { Phone.CONTACT_ID }, "data1 like ? ", new String[] { "%" + phone + "%" }, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                contactId = cursor.getLong(0);
            }
            cursor.close();
        }
        return contactId;
    }

    /**
     * 插入联系人
     */
    private String insertUser(RecordDetail detail) {
        //得到系统此时的时间
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        // Derives the pinyin from the normalized name and writes it back to the detail before the
        // keypad digits are built from it.
        String name= ContactHelper.normalizeName(detail.name);
        detail.pinyin = ContactUtils.toPinyin(name);

        //没有联系人ID时，根据号码在系统通讯录中查找
        String conId= detail.getTitle();
        // With no system contact id, tries each number in turn until one matches in the system
        // book. If none match, conId ends as "-1"; with no numbers at all, it stays as the empty
        // title.
        if(TextUtils.isEmpty(detail.getTitle())){
            ArrayList<ContactDataItem> contactDataItemEntries = detail.getPrimaryAccount().entries;
            for(ContactDataItem ci : contactDataItemEntries) {
                long contactId=findContactIdByPhone(ci.value);
                conId=contactId+"";
                if(contactId!=-1){
                    break;
                }
            }
        }
        ArrayList<PhoneList> nameTokens = new ArrayList<PhoneList>();
        // Builds the sort key by joining the name tokens, upper-casing them in US locale so the
        // device locale does not change the result, and passing them through toIndexKey.
        PinyinSearchHelper.buildPinyinTokens(detail.name, nameTokens);
        name = PinyinSearchHelper.joinNames(nameTokens);
        if (!TextUtils.isEmpty(name)) {
            name = name.toUpperCase(Locale.US);
        }
        name = PinyinSearchHelper.toIndexKey(name);
        StringBuilder pinyin2NoValue = new StringBuilder();
        //拼音逐字转换为按键数字
        for (int i = 0; i < detail.pinyin.length(); i++) {
            char c = detail.pinyin.charAt(i);
            c = CharUtils.toKey(c);
            pinyin2NoValue.append(c);
        }

        values.put(ContactColumn.NAME.getColumnName(), detail.name);
        values.put(ContactColumn.SORTKEY.getColumnName(), name);
        values.put(ContactColumn.PINYIN2NO.getColumnName(), pinyin2NoValue.toString());
        values.put(ContactColumn.CONTACT_ID.getColumnName(), conId);
        values.put(ContactColumn.ADD_TIME.getColumnName(), now);
        // KEY is the digit string, a "$", then the insert time in milliseconds, so digits "12345"
        // at time 1000 give "12345$1000". The time keeps two contacts with the same name apart
        // unless both are inserted in the same millisecond.
        pinyin2NoValue.append("$");pinyin2NoValue.append(now);
        values.put(ContactColumn.KEY.getColumnName(), pinyin2NoValue.toString());
        SQLiteDatabase db = getWritableDatabase();
        // The insert's row id is ignored; the generated KEY is returned instead and links the
        // number rows.
        db.insert("ctxiaohaouser",
                ContactColumn.NAME.getColumnName(), values);
        return pinyin2NoValue.toString();
    }

    /**
     * 创建联系人号码数据
     */
    private static ContentValues[] buildDataValues(RecordDetail detail, String pKeyValue) {
        // Builds one ContentValues per entry of the primary group, each tagged with the group
        // title as MIMETYPE and the owner's key as USER_ID.
        ContactGroup contactGroup = detail.getPrimaryAccount();
        int N = detail.getPrimaryAccount().entries.size();
        ContentValues[] valueArray = new ContentValues[N];
        for (int i = 0; i < N; i++) {
            ContentValues values = new ContentValues();
            values.put(XiaohaoContract.UserDataTable.UserDataColumn.USER_ID.getColumnName(), pKeyValue);
            values.put(XiaohaoContract.UserDataTable.UserDataColumn.MIMETYPE.getColumnName(), contactGroup.title);
            // Normalizes numbers so that saveCallLog, searchUserGroups and searchUserIds, which
            // normalize their input too, compare like with like.
            String num=StringUtils.normalize(contactGroup.entries.get(i).value);
            values.put(UserDataTable.UserDataColumn.DATA1.getColumnName(), num);
            // DATA2 keeps the entry's type unchanged.
            values.put(UserDataTable.UserDataColumn.DATA2.getColumnName(), contactGroup.entries.get(i).type);
            valueArray[i] = values;
        }
        return valueArray;
    }

    /*-------- 联系人 end --------*/
}
