/*
 * Serves ContactsContract URIs from an in-memory SQLite database, where table() maps any first
 * path segment starting with "groups" to contact_groups. The static helpers go through a
 * ContentResolver, so they work only after the provider is registered under
 * ContactsContract.AUTHORITY. The data lasts as long as that provider instance.
 */
package com.ct.client.addressbook;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts provider for the tests (Robolectric has none): raw contacts, their data rows, groups and
 * account settings, each URI of ContactsContract a table, queried with the caller's own columns and selection.
 */
public class DeviceContacts extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database, so each new provider starts empty.
        db = SQLiteDatabase.create(null);
        // These table names match the raw_contacts, data and settings URI segments, which table()
        // passes through unchanged.
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, deleted INTEGER DEFAULT 0, starred INTEGER DEFAULT 0,"
                + " account_name TEXT, account_type TEXT)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT");
        // Adds columns data1 to data15, so callers reading any generic DATAn column find one.
        for (int i = 1; i <= 15; i++) {
            data.append(", data").append(i).append(" TEXT");
        }
        db.execSQL(data.append(")").toString());
        // Columns left out on insert take these defaults: version 1, not deleted, syncing, not
        // visible and not dirty.
        db.execSQL("CREATE TABLE contact_groups (_id INTEGER PRIMARY KEY, title TEXT, version INTEGER DEFAULT 1,"
                + " deleted INTEGER DEFAULT 0, account_name TEXT, account_type TEXT, should_sync INTEGER DEFAULT 1,"
                + " group_visible INTEGER DEFAULT 0, dirty INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE settings (account_name TEXT, account_type TEXT)");
        return true;
    }

    /** A phone contact (no account, as the phone's own book keeps them) with its name and a mobile number. */
    static void add(ContentResolver resolver, String family, String given, String mobile) {
        ContentValues raw = new ContentValues();
        // The explicit NULL also gives insert at least one value, because SQLiteDatabase.insert
        // cannot add a row from empty values without a nullColumnHack.
        raw.putNull("account_name");
        // parseId reads the new row id from the URI that insert() appended it to.
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, raw));
        ContentValues name = new ContentValues();
        name.put("raw_contact_id", id);
        name.put("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // data1 is the display name, family then given with no space; data2 and data3 are the
        // given and family names, as StructuredName defines them.
        name.put("data1", family + given);
        name.put("data2", given);
        name.put("data3", family);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);
        ContentValues phone = new ContentValues();
        phone.put("raw_contact_id", id);
        phone.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put("data1", mobile);
        // TYPE_MOBILE is stored as text in data2, the TYPE column, since every data column here is
        // TEXT.
        phone.put("data2", String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE));
        resolver.insert(ContactsContract.Data.CONTENT_URI, phone);
    }

    /** A group of the phone's contacts, of an account (name and type) or, with nulls, of the phone itself. */
    static void group(ContentResolver resolver, String title, String accountName, String accountType) {
        ContentValues group = new ContentValues();
        group.put("title", title);
        group.put("account_name", accountName);
        group.put("account_type", accountType);
        resolver.insert(ContactsContract.Groups.CONTENT_URI, group);
    }

    /** The titles of the phone's groups of that account (null: of the phone itself). */
    static List<String> groups(ContentResolver resolver, String accountName) {
        List<String> titles = new ArrayList<String>();
        // "= ?" never matches NULL in SQL, so a null account uses "is null" instead. Ordering by
        // _id returns titles in insertion order.
        try (Cursor cursor = resolver.query(ContactsContract.Groups.CONTENT_URI, new String[] {"title"},
                accountName == null ? "account_name is null" : "account_name = ?", accountName == null ? null : new String[] {accountName}, "_id")) {
            while (cursor.moveToNext()) {
                titles.add(cursor.getString(0));
            }
        }
        return titles;
    }

    private static String table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        // For example, "groups" and "groups_summary" both map to contact_groups, while
        // "raw_contacts" is returned as is.
        return name.startsWith("groups") ? "contact_groups" : name;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appends the new row id to the request URI, which is the value ContentUris.parseId reads
        // in add().
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
