/*
 * Exposes two SQLite tables, text conversations and text messages, through a content provider
 * under one authority. Each table is reachable as a whole-table URI or as a URI ending in a
 * numeric row id. Every operation first maps the URI to a UriType, whose constant supplies the
 * table name and MIME type, and then works on the database returned by
 * XiaohaoDatabase.getInstance. For id URIs, an "_id = ?" clause and the id argument are put in
 * front of the caller's selection. Inserting a message also raises its conversation's message
 * count, and every write notifies observers of the URI; delete also sends a local refresh
 * broadcast.
 */
package com.ct.client.xiaohao.model;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ct.client.xiaohao.contact2.ContactUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class CProvider extends ContentProvider{

    private static final String TAG = CProvider.class.getSimpleName();

    /**
     * Each constant registers its path pattern with uriMatcher under its own ordinal, so a match
     * code can be turned straight back into the constant. A "#" in a pattern matches one numeric
     * path segment, such as "ctxiaohaotext/12".
     */
    private enum UriType {
        XH_TEXT_CONV("ctxiaohaotextconv", "ctxiaohaotextconv", "vnd.android.cursor.dir/cont-ctxiaohaotextconv"),
        XH_TEXT_CONV_ID("ctxiaohaotextconv/#", "ctxiaohaotextconv", "vnd.android.cursor.item/cont-ctxiaohaotextconv"),

        XH_TEXT("ctxiaohaotext", "ctxiaohaotext", "vnd.android.cursor.dir/cont-ctxiaohaotext"),
        XH_TEXT_ID("ctxiaohaotext/#", "ctxiaohaotext", "vnd.android.cursor.item/cont-ctxiaohaotext");

        private String tableName;
        private String mimeType;
        // UriMatcher到Uri映射枚举
        // UriType - MimeType
        UriType(String uri, String tableName, String mimeType) {
            this.tableName = tableName;
            this.mimeType = mimeType;
            // The code passed is the ordinal, 0 to 3 in declaration order, which matchType later
            // uses as an array index.
            uriMatcher.addURI(AUTHORITY, uri, ordinal());
        }
        String getTableName(){
            return tableName;
        }
        String getMimeType(){
            return mimeType;
        }
    }

    private static final String AUTHORITY = "com.ct.client.sqlitecipher";

    static {
        Uri.parse("content://" + AUTHORITY + "/integrityCheck");
    }


    // 根据传递的URI，根据映射记录转换成UriType
    // 对于下面的示例，返回UriType.XH_TEXT_CONV_ID
    // content://com.ct.client.sqlitecipher/ctxiaohaotextconv/3
    private static UriType matchType(Uri uri) {
        // UriMatcher returns NO_MATCH, which is -1, when nothing matches, so any non-negative
        // value is an ordinal registered in the UriType constructor.
        int match = uriMatcher.match(uri);
        if (match >= 0) {
            // getEnumConstants lists constants in declaration order, so for the example above
            // index 1 gives XH_TEXT_CONV_ID.
            UriType types[] = UriType.class.getEnumConstants(); // UriType类型的可能值
            return types[match]; //找到了匹配的枚举。
        }
        throw new IllegalArgumentException("Unknown URI " + uri); //没找到匹配的，返回异常
    }

    /**
     * Static initializers run in textual order, so this field is assigned before the block below
     * forces UriType to initialize. If the enum were initialized first, its constructors would
     * call addURI on a null matcher.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        // 初始化枚举，在其构造方法中把各个Uri添加到UriMatcher
        UriType.values();
    }


    /**
     * The type argument is not consulted: both tables live in the same database, which is why
     * applyBatch can pass null.
     */
    private static final SQLiteOpenHelper getDatabaseHelper(Context context, UriType type) {
        SQLiteOpenHelper database = XiaohaoDatabase.getInstance(context);
        return database;
    }

    @Override
    public int delete(Uri uri, String selection, String args[]) {
        // matchType throws IllegalArgumentException for an unregistered URI, so the switch below
        // always lands in one of its four cases.
        UriType match = matchType(uri);
        SQLiteOpenHelper dbHelper = getDatabaseHelper(getContext(), match); // 获得数据库的SQLiteOpenHelper对象
        SQLiteDatabase db = dbHelper.getWritableDatabase(); // 获得数据库的操作对象


        ContactUtils.logDebug(new Object[]{"delete: " + match + "  " + selection + " " + Arrays.toString(args)});
        int result = -1; // 没有匹配的类型时返回 -1

        switch (match) {
            case XH_TEXT_CONV_ID:
            case XH_TEXT_ID: {
                // Segment 0 is the table path and segment 1 is the numeric id, for example "3" for
                // .../ctxiaohaotextconv/3.
                String itemId = uri.getPathSegments().get(1); // 获得uri中的id
                // buildIdSelection puts its "?" first and prependArg puts the id first, so
                // placeholders and arguments stay aligned. For example, selection "read = ?" with
                // args ["1"] on .../ctxiaohaotext/5 becomes "_id = ? AND (read = ?)" with ["5",
                // "1"].
                result = db.delete(
                        match.getTableName(), // 获得表名称
                        buildIdSelection(selection), // selection
                        prependArg(itemId, args)); // 参数
                break;
            }

            case XH_TEXT_CONV:
            case XH_TEXT: {
                // delete all rows matching selection
                result = db.delete(
                        match.getTableName(),
                        selection,
                        args);
                break;
            }
            default:
                break;

        }

        // The refresh broadcast and the change notification are sent whatever the count, including
        // when no row was deleted.
        Intent intent = new Intent("BROADCAST.UI.CONVERSATION_LIST_REFRESH");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent); // 本地广播

        Context context = getContext();
        context.getContentResolver().notifyChange(uri,null); // 通知删除内容

        return result; // 返回删除的行数
    }

    @Override
    public String getType(Uri uri) {
        UriType match = matchType(uri);
        return match.getMimeType();
    }

    @Override
    public Uri insert(Uri uri, ContentValues vo) {
        UriType match = matchType(uri); // 接口识别对象
        SQLiteOpenHelper dbHelper = getDatabaseHelper(getContext(), match); // 获得SQLiteOpenHelper用于数据库建立
        SQLiteDatabase db = dbHelper.getWritableDatabase(); // 获得数据库连接对象，用于数据库操纵

        // This stays 0 for conversation inserts, which keeps the message-count update below from
        // running.
        long conversationId = 0;
        switch (match) {
            case XH_TEXT_CONV: { // 插入新会话的需求
                break;
            }

            case XH_TEXT: { // 插入新文本信息的需求
                // The message row carries the thread id of its conversation, and that value picks
                // which conversation's count is raised.
                conversationId = vo.getAsLong(XiaohaoContract.TextTable.TextColumn.THREAD_ID.getColumnName());
                break;
            }

            // Id URIs cannot be inserted into, since SQLite assigns the row id.
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        // "F_CK" is the null column hack: when vo is empty, SQLite still needs one named column,
        // and that column is inserted as NULL.
        long rowId = db.insert(match.getTableName(), "F_CK", vo); // 插入数据。

        // SQLiteDatabase.insert returns -1 on failure, and in that case the caller gets null
        // instead of a URI ending in the new row id.
        Uri newMessageUri = rowId == -1 ? null : ContentUris.withAppendedId(uri, rowId);

        // 新消息插入成功后，所属会话的消息数量加一
        if (rowId != -1 && conversationId > 0) {
            StringBuilder buff = new StringBuilder();
            buff.append("UPDATE ").append("ctxiaohaotextconv").append(" SET ")
                    .append(XiaohaoContract.TextConvTable.TextConvColumn.MESSAGE_COUNT.getColumnName())
                    .append("=").append(XiaohaoContract.TextConvTable.TextConvColumn.MESSAGE_COUNT.getColumnName())
                    .append("+1").append(" WHERE ")
                    .append(XiaohaoContract.TextConvTable.TextConvColumn.ID.getColumnName())
                    .append("=").append(conversationId);
            db.execSQL(buff.toString());
        }

        Context context = getContext();
        // Observers of the table URI passed in are notified, not observers of the new item URI.
        context.getContentResolver().notifyChange(uri,null);

        return newMessageUri;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteOpenHelper dbHelper = getDatabaseHelper(getContext(), null);  // 批量操作不区分Uri类型，使用同一个数据库
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each operation calls back into this provider's insert, update or delete, which take the
        // same helper and so the same database, and all of them join this transaction. If any
        // operation throws, setTransactionSuccessful is skipped and endTransaction rolls the open
        // transaction back.
        db.beginTransaction(); // 需要使用申请事务
        try {
            final int numOperations = operations.size(); // 操作数量
            final ContentProviderResult[] results = new ContentProviderResult[numOperations]; // 返回值
            // 按照操作的数量，循环的依次进行
            for (int i = 0; i < numOperations; i++) {
                // Passing results and i lets an operation use ids produced by earlier operations
                // in the same batch as back-references.
                results[i] = operations.get(i).apply(this, results, i);
                // If another thread is waiting for the database, this commits the work so far and
                // starts a new transaction, so a later failure rolls back only the operations
                // after the last yield.
                db.yieldIfContendedSafely();
            }
            db.setTransactionSuccessful(); // 操作成功后提交事务操作
            return results; // 返回结果
        } finally {
            db.endTransaction(); // 关闭事务
        }
    }


    @Override
    public int bulkInsert(Uri uri, ContentValues[] valuesList) {
        UriType match = matchType(uri);
        SQLiteOpenHelper dbHelper = getDatabaseHelper(getContext(), match);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.beginTransaction();
        try {

        } finally {
            db.endTransaction();
        }

        Context context = getContext();
        context.getContentResolver().notifyChange(uri,null);

        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        UriType match = matchType(uri); //获得识别uri的对象
        ContactUtils.logDebug(new Object[]{" query: uri=" + uri + ", match is " + match.name()}); //输出日志

        SQLiteOpenHelper dbHelper = getDatabaseHelper(getContext(), match); // 获得数据库操作对象
        SQLiteDatabase db = dbHelper.getReadableDatabase(); // 获得数据库连接可读对象。开始数据库操作

        Cursor c = null;
        if (db != null) {
            // A sortOrder of "total", with surrounding spaces ignored, turns the call into a
            // count. It returns one row holding COUNT(*) over the rows matching selection, and it
            // ignores projection and, for id URIs, the id in the path.
            if (!TextUtils.isEmpty(sortOrder) && "total".equals(sortOrder.trim())) {
                SQLiteQueryBuilder qb = newQueryBuilder(match.getTableName());
                c = qb.query(db, new String[]{"COUNT(*)"},
                        TextUtils.isEmpty(selection) ? null : selection,
                        selectionArgs, null, null, null);
            } else {
                switch (match) {
                    case XH_TEXT_CONV_ID:
                    case XH_TEXT_ID:
                        // This handles the id the same way as delete: the path id becomes the
                        // first argument, filling "_id = ?".
                        String itemId = uri.getPathSegments().get(1);
                        c = newQueryBuilder(match.getTableName()).query(
                                db,
                                projection,
                                buildIdSelection(selection),
                                prependArg(itemId, selectionArgs), null, null, sortOrder);
                        break;

                    case XH_TEXT_CONV:
                    case XH_TEXT:
                        c = newQueryBuilder(match.getTableName()).query(
                                db,
                                projection,
                                selection,
                                selectionArgs, null, null, sortOrder);
                        break;

                    default:
                        break;
                }
            }
            // Setting the notification URI lets the cursor's observers hear later notifyChange
            // calls on this URI. It is skipped when the provider is temporary.
            if (c != null && !isTemporary()) {
                Context context = getContext();
                c.setNotificationUri(context.getContentResolver(), uri);
            }
        }
        return c;
    }

    /**
     * Strict mode makes the builder validate the caller's selection clause before the query runs.
     */
    private static SQLiteQueryBuilder newQueryBuilder(String tableName) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(tableName);
        qb.setStrict(true);
        return qb;
    }

    /**
     * The caller's clause is wrapped in parentheses so an OR inside it cannot widen the match
     * beyond the one id. A null selection yields just "_id = ?".
     */
    private String buildIdSelection(String selection) {
        StringBuilder idSelection = new StringBuilder(256);
        idSelection.append(BaseColumns._ID).append(" = ?");
        if (selection != null) {
            idSelection.append(" AND (").append(selection).append(')');
        }
        return idSelection.toString();
    }

    /**
     * Returns a new array with arg at index 0 and the elements of args shifted up by one. A null
     * args gives a one-element array; for example, ("5", null) gives ["5"].
     */
    private String[] prependArg(String arg, String[] args) {
        String[] result;
        if (args == null) {
            result = new String[]{arg};
        } else {
            int len = args.length;
            result = new String[len + 1];
            result[0] = arg;
            System.arraycopy(args, 0, result, 1, len);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues vo, String selection,
                      String[] args) {
        UriType match = matchType(uri);
        SQLiteOpenHelper dbHelper = getDatabaseHelper(getContext(), match);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int result = -1;

        // URIs are handled as in delete: an id URI updates only the row with that _id, further
        // limited by selection, and a table URI updates every row matching selection. Observers
        // are notified whatever the count.
        switch (match) {
            case XH_TEXT_CONV_ID:
            case XH_TEXT_ID: { // 更新个体内容
                String itemId = uri.getPathSegments().get(1);
                result = db.update(match.getTableName(), vo, buildIdSelection(selection), prependArg(itemId, args));
                break;
            }

            case XH_TEXT_CONV:
            case XH_TEXT: {
                // update all rows matching selection
                result = db.update(
                        match.getTableName(),
                        vo,
                        selection,
                        args);
                break;
            }
            default:
                break;

        }

        Context context = getContext();
        context.getContentResolver().notifyChange(uri,null);
        return result;
    }

    @Override
    public boolean onCreate() {
        ContactUtils.logDebug(new Object[]{"-----\ufffd\ufffd\ufffd\ufffdCProvider onCreate: "});
        return true;
    }
}
