/*
 * Describes the SQLite schema for five tables: user data, contacts, call log, text messages and
 * text conversations. Each nested class pairs an enum of column name and type with a content URI
 * under one shared authority, a projection array, and createTable, which builds a CREATE TABLE IF
 * NOT EXISTS statement from the enum. UserDataTable also supplies an insert statement and a binder
 * that must be used as a pair, because the binder fills the five placeholders in the order the SQL
 * lists its columns.
 */
package com.ct.client.xiaohao.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;
import com.ct.client.common.Logger;

public abstract class XiaohaoContract {
    public static final Uri CONTENT_URI=Uri.parse("content://com.ct.client.sqlitecipher");

    public static final class UserDataTable extends XiaohaoContract{
        /**
         * Each constant carries the SQL column name and the type name that createTable writes
         * verbatim into the DDL. Renaming a column here renames it both in the DDL and in the
         * projection.
         */
        public enum UserDataColumn{
            ID("_id","integer"),
            MIMETYPE("mimetype","text"),
            DATA1("data1","text"),
            DATA2("data2","integer"),
            USER_ID("key_relatives_to_user","text"),
            /**
             * SQLite maps the type name "long" to NUMERIC affinity because it contains none of
             * INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. Whole-number millisecond values are
             * therefore still stored as integers.
             */
            ADD_TIME("add_time","long"),
            DELETED_TIME("deleted_time","long"),
            DELETED("deleted","integer"),
            FAVORITE("favorite","integer");
            private String columnName;
            private String columnType;
            UserDataColumn(String name,String type){
                this.columnName=name;
                this.columnType=type;
            }
            public String getColumnName(){
                return columnName;
            }
            public String getColumnType(){
                return columnType;
            }
        }

        public static final Uri CONTENT_URI6=Uri.parse(CONTENT_URI+"/ctxiaohaouserdata");
        /**
         * Cursor column indexes from this projection follow this array's order, which is not the
         * order of the columns in CREATE TABLE.
         */
        public static final String[] PROJECTION={
                UserDataColumn.ID.getColumnName(),
                UserDataColumn.MIMETYPE.getColumnName(),
                UserDataColumn.DATA1.getColumnName(),
                UserDataColumn.DATA2.getColumnName(),
                UserDataColumn.USER_ID.getColumnName(),
                UserDataColumn.ADD_TIME.getColumnName(),
                UserDataColumn.DELETED_TIME.getColumnName(),
                UserDataColumn.DELETED.getColumnName(),
                UserDataColumn.FAVORITE.getColumnName()
        };

        public static void createTable(SQLiteDatabase db){
            StringBuilder sb=new StringBuilder();
            // IF NOT EXISTS makes repeated calls harmless, but a table that already exists keeps
            // its old columns, so a column added to the enum will not appear in it.
            sb.append("CREATE TABLE IF NOT EXISTS ").append("ctxiaohaouserdata").append("(");
            // SQLite accepts AUTOINCREMENT only on an INTEGER PRIMARY KEY; the type name matches
            // case-insensitively. The generated _id values are never reused after rows are
            // deleted.
            sb.append(UserDataColumn.ID.getColumnName()).append(" ").append(UserDataColumn.ID.getColumnType()).append(" PRIMARY KEY AUTOINCREMENT");
            sb.append(", ").append(UserDataColumn.MIMETYPE.getColumnName()).append(" ").append(UserDataColumn.MIMETYPE.getColumnType());
            sb.append(", ").append(UserDataColumn.DATA1.getColumnName()).append(" ").append(UserDataColumn.DATA1.getColumnType());
            sb.append(", ").append(UserDataColumn.DATA2.getColumnName()).append(" ").append(UserDataColumn.DATA2.getColumnType());
            sb.append(", ").append(UserDataColumn.USER_ID.getColumnName()).append(" ").append(UserDataColumn.USER_ID.getColumnType());
            sb.append(", ").append(UserDataColumn.ADD_TIME.getColumnName()).append(" ").append(UserDataColumn.ADD_TIME.getColumnType());
            // Rows inserted without these columns get favorite = 0 and deleted = 0, while
            // deleted_time stays NULL because it has no default.
            sb.append(", ").append(UserDataColumn.FAVORITE.getColumnName()).append(" ").append(UserDataColumn.FAVORITE.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(UserDataColumn.DELETED.getColumnName()).append(" ").append(UserDataColumn.DELETED.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(UserDataColumn.DELETED_TIME.getColumnName()).append(" ").append(UserDataColumn.DELETED_TIME.getColumnType());
            sb.append(");");
            db.execSQL(sb.toString());
        }

        /**
         * Builds "INSERT INTO ctxiaohaouserdata(mimetype, data1, data2, key_relatives_to_user,
         * add_time) VALUES (?, ?, ?, ?, ?)". SQLite assigns _id, favorite and deleted take their
         * defaults, and deleted_time is left NULL.
         */
        public static String getInsertSql() {
            StringBuilder sb=new StringBuilder();
            sb.append("INSERT INTO ctxiaohaouserdata(");
            sb.append(UserDataColumn.MIMETYPE.getColumnName());
            sb.append(", ").append(UserDataColumn.DATA1.getColumnName());
            sb.append(", ").append(UserDataColumn.DATA2.getColumnName());
            sb.append(", ").append(UserDataColumn.USER_ID.getColumnName());
            sb.append(", ").append(UserDataColumn.ADD_TIME.getColumnName());
            sb.append(") VALUES (?, ?, ?, ?, ?)");
            return sb.toString();
        }

        /**
         * Binds positions 1 to 5 in exactly the column order of getInsertSql. Reordering either
         * method without the other stores values in the wrong columns.
         */
        public static void bindInsertValues(SQLiteStatement stmt, ContentValues values) {
            String mimeType=values.getAsString(UserDataColumn.MIMETYPE.getColumnName());
            // An absent or empty mimetype, data1 or data2 is bound as "" rather than NULL.
            mimeType=TextUtils.isEmpty(mimeType)?"":mimeType;
            stmt.bindString(1, mimeType);
            String date=values.getAsString(UserDataColumn.DATA1.getColumnName());
            date=TextUtils.isEmpty(date)?"":date;
            stmt.bindString(2, date);
            String reason=values.getAsString(UserDataColumn.DATA2.getColumnName());
            reason=TextUtils.isEmpty(reason)?"":reason;
            // data2 is bound as text. Because the column is declared integer, SQLite stores a
            // numeric string such as "3" as the integer 3, while "" stays text.
            stmt.bindString(3, reason);
            String number=values.getAsString(UserDataColumn.USER_ID.getColumnName());
            // No fallback is applied here. Android's bindString throws IllegalArgumentException on
            // null, so the values must contain key_relatives_to_user.
            stmt.bindString(4, number);
            // add_time always comes from the clock when the values are bound, so any add_time
            // already in values is ignored.
            long addTime=System.currentTimeMillis();
            stmt.bindLong(5, addTime);
        }
    }

    public static final class ContactTable extends XiaohaoContract{
        public enum ContactColumn{
            ID("_id","integer"),
            NAME("display_name","text"),
            SORTKEY("sort_key","text"),
            DELETED("deleted","integer"),
            FAVORITE("is_favorite","integer"),
            CONTACT_ID("id_relatives_to_localcontact","text"),
            ADD_TIME("add_time","long"),
            DELETED_TIME("deleted_time","long"),
            PINYIN2NO("pinyin_to_number","text"),
            KEY("key_to_userdata","text");
            private String columnName;
            private String columnType;
            ContactColumn(String name,String type){
                this.columnName=name;
                this.columnType=type;
            }
            public String getColumnName(){
                return columnName;
            }
            public String getColumnType(){
                return columnType;
            }
        }

        /**
         * Unlike the call log and text projections, this one lists every column of the enum, ten
         * in all.
         */
        public static final Uri CONTENT_URI5 = Uri.parse(CONTENT_URI + "/ctxiaohaouser");
        public static final String[] PROJECTION={
                ContactColumn.ID.getColumnName(),
                ContactColumn.NAME.getColumnName(),
                ContactColumn.SORTKEY.getColumnName(),
                ContactColumn.DELETED.getColumnName(),
                ContactColumn.FAVORITE.getColumnName(),
                ContactColumn.CONTACT_ID.getColumnName(),
                ContactColumn.ADD_TIME.getColumnName(),
                ContactColumn.DELETED_TIME.getColumnName(),
                ContactColumn.PINYIN2NO.getColumnName(),
                ContactColumn.KEY.getColumnName()
        };

        public static void createTable(SQLiteDatabase db){
            Logger.log("xiaohaouser | createTable start");
            StringBuilder sb=new StringBuilder();
            // The columns are created in a different order from the enum and the projection. Code
            // should look columns up by name or rely on the projection's order, not on the table's
            // physical order.
            sb.append("CREATE TABLE IF NOT EXISTS ").append("ctxiaohaouser").append("(");
            sb.append(ContactColumn.ID.getColumnName()).append(" ").append(ContactColumn.ID.getColumnType()).append(" PRIMARY KEY AUTOINCREMENT");
            sb.append(", ").append(ContactColumn.NAME.getColumnName()).append(" ").append(ContactColumn.NAME.getColumnType());
            sb.append(", ").append(ContactColumn.SORTKEY.getColumnName()).append(" ").append(ContactColumn.SORTKEY.getColumnType());
            sb.append(", ").append(ContactColumn.PINYIN2NO.getColumnName()).append(" ").append(ContactColumn.PINYIN2NO.getColumnType());
            sb.append(", ").append(ContactColumn.KEY.getColumnName()).append(" ").append(ContactColumn.KEY.getColumnType());
            sb.append(", ").append(ContactColumn.CONTACT_ID.getColumnName()).append(" ").append(ContactColumn.CONTACT_ID.getColumnType());
            sb.append(", ").append(ContactColumn.ADD_TIME.getColumnName()).append(" ").append(ContactColumn.ADD_TIME.getColumnType());
            sb.append(", ").append(ContactColumn.FAVORITE.getColumnName()).append(" ").append(ContactColumn.FAVORITE.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(ContactColumn.DELETED.getColumnName()).append(" ").append(ContactColumn.DELETED.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(ContactColumn.DELETED_TIME.getColumnName()).append(" ").append(ContactColumn.DELETED_TIME.getColumnType());
            sb.append(");");
            db.execSQL(sb.toString());
        }
    }

    public static final class CallLogTable extends XiaohaoContract{
        public enum CallLogColumn{
            ID("_id","integer"),
            KEY("key_to_userdata","long"),
            DELETED("deleted","integer"),
            FAVORITE("is_favorite","integer"),
            DATE("date","long"),
            DELETED_TIME("deleted_time","long"),
            CALLING_NUM("calling_num","text"),
            COUNT("_count","integer"),
            TYPE("type","integer"),
            DURATION("duration","integer"),
            NUMBER("number","text"),
            XH_NUM("xiaohao_num","text");
            private String columnName;
            private String columnType;
            CallLogColumn(String name,String type){
                this.columnName=name;
                this.columnType=type;
            }
            public String getColumnName(){
                return columnName;
            }
            public String getColumnType(){
                return columnType;
            }
        }

        public static final Uri CONTENT_URI2=Uri.parse(CONTENT_URI+"/ctxiaohaocalllog");
        /**
         * Eleven of the twelve enum columns are listed here; key_to_userdata is left out, so a
         * query that needs it must ask for it explicitly.
         */
        public static final String[] PROJECTION={
                CallLogColumn.ID.getColumnName(),
                CallLogColumn.NUMBER.getColumnName(),
                CallLogColumn.XH_NUM.getColumnName(),
                CallLogColumn.TYPE.getColumnName(),
                CallLogColumn.COUNT.getColumnName(),
                CallLogColumn.DURATION.getColumnName(),
                CallLogColumn.FAVORITE.getColumnName(),
                CallLogColumn.DATE.getColumnName(),
                CallLogColumn.DELETED_TIME.getColumnName(),
                CallLogColumn.CALLING_NUM.getColumnName(),
                CallLogColumn.DELETED.getColumnName()
        };

        public static void createTable(SQLiteDatabase db){
            StringBuilder sb=new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ").append("ctxiaohaocalllog").append("(");
            sb.append(CallLogColumn.ID.getColumnName()).append(" ").append(CallLogColumn.ID.getColumnType()).append(" PRIMARY KEY AUTOINCREMENT");
            sb.append(", ").append(CallLogColumn.NUMBER.getColumnName()).append(" ").append(CallLogColumn.NUMBER.getColumnType());
            sb.append(", ").append(CallLogColumn.CALLING_NUM.getColumnName()).append(" ").append(CallLogColumn.CALLING_NUM.getColumnType());
            sb.append(", ").append(CallLogColumn.XH_NUM.getColumnName()).append(" ").append(CallLogColumn.XH_NUM.getColumnType());
            sb.append(", ").append(CallLogColumn.DATE.getColumnName()).append(" ").append(CallLogColumn.DATE.getColumnType());
            sb.append(", ").append(CallLogColumn.DURATION.getColumnName()).append(" ").append(CallLogColumn.DURATION.getColumnType());
            // With type "long" and DEFAULT -1, a call log row inserted without a key holds -1
            // instead of NULL.
            sb.append(", ").append(CallLogColumn.KEY.getColumnName()).append(" ").append(CallLogColumn.KEY.getColumnType()).append(" DEFAULT -1");
            sb.append(", ").append(CallLogColumn.COUNT.getColumnName()).append(" ").append(CallLogColumn.COUNT.getColumnType()).append(" DEFAULT 0");
            // The type column defaults to 2, and count, favorite and deleted default to 0 when an
            // insert omits them.
            sb.append(", ").append(CallLogColumn.TYPE.getColumnName()).append(" ").append(CallLogColumn.TYPE.getColumnType()).append(" DEFAULT ").append(2);
            sb.append(", ").append(CallLogColumn.FAVORITE.getColumnName()).append(" ").append(CallLogColumn.FAVORITE.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(CallLogColumn.DELETED.getColumnName()).append(" ").append(CallLogColumn.DELETED.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(CallLogColumn.DELETED_TIME.getColumnName()).append(" ").append(CallLogColumn.DELETED_TIME.getColumnType());
            sb.append(");");
            db.execSQL(sb.toString());
        }

    }

    public static final class TextTable extends XiaohaoContract{
        public enum TextColumn{
            ID("_id","integer"),
            DISCRIMINATOR("transport_type","text"),
            ADDRESS("address","text"),
            THREAD_ID("thread_id","long"),
            BODY("body","text"),
            DATE("date","long"),
            READ("read","integer"),
            TYPE("type","integer"),
            STATUS("status","long"),
            LOCKED("locked","integer"),
            ERROR_CODE("error_code","integer"),
            MAIN_NO("main_phoneNo","text");

            private String columnName;
            private String columnType;

            TextColumn(String name,String type){
                this.columnName=name;
                this.columnType=type;
            }

            public String getColumnName() {
                return columnName;
            }

            public String getColumnType() {
                return columnType;
            }
        }

        public static final Uri CONTENT_URI3=Uri.parse(CONTENT_URI+"/ctxiaohaotext");
        /**
         * The projection names most columns with string literals rather than the enum. If a
         * TextColumn name changes, the matching literal here must change with it.
         */
        public static final String[] PROJECTION={
                "transport_type",
                "_id",
                "thread_id",
                "address",
                "body",
                "date",
                "read",
                "type",
                "status",
                "locked",
                "error_code",
                TextColumn.MAIN_NO.getColumnName()
        };

        public static void createTable(SQLiteDatabase db){
            StringBuilder sb=new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ").append("ctxiaohaotext").append("(");
            sb.append(TextColumn.ID.getColumnName()).append(" ").append(TextColumn.ID.getColumnType()).append(" PRIMARY KEY AUTOINCREMENT");
            sb.append(", ").append(TextColumn.DISCRIMINATOR.getColumnName()).append(" ").append(TextColumn.DISCRIMINATOR.getColumnType()).append(" DEFAULT 'sms'");
            sb.append(", ").append(TextColumn.ADDRESS.getColumnName()).append(" ").append(TextColumn.ADDRESS.getColumnType());
            // This segment ends with " DEFAULT 0," and the next segment adds no separator of its
            // own, so the comma between thread_id and body comes from here. Moving or editing
            // either line must keep exactly one comma.
            sb.append(", ").append(TextColumn.THREAD_ID.getColumnName()).append(" ").append(TextColumn.THREAD_ID.getColumnType()).append(" DEFAULT 0,");
            sb.append(TextColumn.BODY.getColumnName()).append(" ").append(TextColumn.BODY.getColumnType());
            sb.append(", ").append(TextColumn.DATE.getColumnName()).append(" ").append(TextColumn.DATE.getColumnType());
            // New messages default to read = 1, type = 2, and status, locked and error_code of 0.
            // transport_type defaults to 'sms'.
            sb.append(", ").append(TextColumn.READ.getColumnName()).append(" ").append(TextColumn.READ.getColumnType()).append(" DEFAULT 1");
            sb.append(", ").append(TextColumn.TYPE.getColumnName()).append(" ").append(TextColumn.TYPE.getColumnType()).append(" DEFAULT 2");
            sb.append(", ").append(TextColumn.STATUS.getColumnName()).append(" ").append(TextColumn.STATUS.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(TextColumn.LOCKED.getColumnName()).append(" ").append(TextColumn.LOCKED.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(TextColumn.ERROR_CODE.getColumnName()).append(" ").append(TextColumn.ERROR_CODE.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(TextColumn.MAIN_NO.getColumnName()).append(" ").append(TextColumn.MAIN_NO.getColumnType());
            sb.append(");");
            db.execSQL(sb.toString());
        }
    }

    public static final class TextConvTable extends XiaohaoContract{
        public enum TextConvColumn{
            ID("_id","integer"),
            DATE("date","long"),
            MESSAGE_COUNT("message_count","integer"),
            RECIPIENT_IDS("recipient_ids","text"),
            SNIPPET("snippet","text"),
            READ("read","integer"),
            SNIPPET_CHARSET("snippet_cs","integer"),
            ERROR("error","integer"),
            TYPE("type","text"),
            HAS_ATTACHMENT("has_attachment","integer"),
            MAIN_NO("main_phoneNo","text");

            private String columnName;
            private String columnType;
            TextConvColumn(String name,String type){
                this.columnName=name;
                this.columnType=type;
            }
            public String getColumnName() {
                return columnName;
            }

            public String getColumnType() {
                return columnType;
            }
        }

        public static final Uri CONTENT_URI4=Uri.parse(CONTENT_URI+"/ctxiaohaotextconv");
        /**
         * As in the text table, these literals must stay in step with the TextConvColumn names.
         * Only main_phoneNo is read from the enum.
         */
        public static final String[] PROJECTION={
                "_id",
                "date",
                "message_count",
                "recipient_ids",
                "snippet",
                "snippet_cs",
                "read",
                "error",
                "has_attachment",
                "type",
                TextConvColumn.MAIN_NO.getColumnName()
        };

        public static void createTable(SQLiteDatabase db){
            StringBuilder sb=new StringBuilder();
            sb.append("CREATE TABLE IF NOT EXISTS ").append("ctxiaohaotextconv").append("(");
            sb.append(TextConvColumn.ID.getColumnName()).append(" ").append(TextConvColumn.ID.getColumnType()).append(" PRIMARY KEY AUTOINCREMENT");
            sb.append(", ").append(TextConvColumn.DATE.getColumnName()).append(" ").append(TextConvColumn.DATE.getColumnType());
            sb.append(", ").append(TextConvColumn.MESSAGE_COUNT.getColumnName()).append(" ").append(TextConvColumn.MESSAGE_COUNT.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(TextConvColumn.RECIPIENT_IDS.getColumnName()).append(" ").append(TextConvColumn.RECIPIENT_IDS.getColumnType());
            sb.append(", ").append(TextConvColumn.SNIPPET.getColumnName()).append(" ").append(TextConvColumn.SNIPPET.getColumnType());
            sb.append(", ").append(TextConvColumn.SNIPPET_CHARSET.getColumnName()).append(" ").append(TextConvColumn.SNIPPET_CHARSET.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(TextConvColumn.READ.getColumnName()).append(" ").append(TextConvColumn.READ.getColumnType()).append(" DEFAULT 1");
            sb.append(", ").append(TextConvColumn.ERROR.getColumnName()).append(" ").append(TextConvColumn.ERROR.getColumnType()).append(" DEFAULT 0");
            // The conversation type column is text with default 'sms', while message_count,
            // snippet_cs, error and has_attachment default to 0 and read defaults to 1.
            sb.append(", ").append(TextConvColumn.TYPE.getColumnName()).append(" ").append(TextConvColumn.TYPE.getColumnType()).append(" DEFAULT 'sms'");
            sb.append(", ").append(TextConvColumn.HAS_ATTACHMENT.getColumnName()).append(" ").append(TextConvColumn.HAS_ATTACHMENT.getColumnType()).append(" DEFAULT 0");
            sb.append(", ").append(TextConvColumn.MAIN_NO.getColumnName()).append(" ").append(TextConvColumn.MAIN_NO.getColumnType());
            sb.append(");");
            db.execSQL(sb.toString());
        }
    }
}
