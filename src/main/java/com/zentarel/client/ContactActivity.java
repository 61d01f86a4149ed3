/*
 * Shows the device's phone contacts in a list with a letter index. buildIndex loads rows from the
 * contacts provider into the static contacts list, groups them by the first letter of each sort
 * key, and binds them to a ContactAdapter. Choosing a letter jumps the list to that section's
 * first row and flashes the letter in an overlay window, which onResume adds and onPause removes.
 * normalizeNumber reduces a number string to its digits.
 */
package com.zentarel.client;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.adapter.ContactAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.common.util.InputUtil;
import com.ct.client.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactActivity extends MyActivity {
    /**
     * Static, so rows loaded once stay for the process and later instances reuse them; buildIndex
     * only reloads while the list is empty.
     */
    static List<ContentValues> contacts = new ArrayList<ContentValues>();
    /**
     * Cursor column positions matching the order of PHONE_PROJECTION.
     */
    private final int NAME_INDEX = 0;
    private final int NUMBER_INDEX = 1;
    private final int SORT_KEY_INDEX = 2;
    /**
     * Keys under which each ContentValues row keeps the name, number and sort key; buildIndex
     * reads the sort key back through KEY_SORT_KEY.
     */
    private final String KEY_NAME = "name";
    private final String KEY_NUMBER = "number";
    private final String KEY_SORT_KEY = "sort_key";
    private final String[] PHONE_PROJECTION = new String[]{
            Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY,};
    private final String DISPLAY_NAME_COLUMN = "display_name";
    /** 电话号码为空时的字符串 */
    private final String EMPTY = "";
    /** 联系人id列名 */
    private final String ID_COLUMN = "_id";
    /** 联系人拼音列名 */
    private final String PHONETIC_NAME_COLUMN = "phonetic_display_name";
    /**
     * Fallback query columns, read by position: 0 is the id, 1 the display name and 2 the phonetic
     * name, which is stored as the sort key.
     */
    private final String[] CONTACT_PROJECTION = new String[]{ID_COLUMN, DISPLAY_NAME_COLUMN, PHONETIC_NAME_COLUMN};
    ContactAdapter adapter;
    String lastKey = "";
    String currentKey = "";
    /**
     * Value of the "type" intent extra, or -1 when it is absent.
     */
    int contactType = -1;

    private ListView contactList;
    private TextView overlayView;
    TextView alphaView;
    private TextView aboutView;
    private EditText searchEdit;
    private MyLetterListView letterListView;
    private Handler handler;
    private HideOverlayTask hideOverlayTask;
    /**
     * Maps a section letter to the position of its first row; after a letter change it may be
     * replaced by the adapter's own map.
     */
    private HashMap<String, Integer> sectionIndex; //首字母
    private String[] sections;
    private WindowManager windowManager;
    private Context context;
    int scrollState = 0;
    private TextWatcher searchWatcher = new ContactSearchWatcher(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        contactType = getIntent().getIntExtra("type", -1);
        context = this;
        alphaView = (TextView) findViewById(R.id.alpha);
        aboutView = (TextView) findViewById(R.id.tv_about);
        searchEdit = (EditText) findViewById(R.id.search);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        InputUtil.hideKeyboard(this);
        contactList = (ListView) findViewById(R.id.list_view);
        letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnLetterChangedListener(new LetterListener());
        handler = new Handler();
        hideOverlayTask = new HideOverlayTask();
        aboutView.setOnClickListener(new VersionInfoClickListener(this));
    }

    @Override
    protected void onResume() {
        // The overlay is added on every resume because onPause removes it, so each addView has a
        // matching removeView.
        createOverlay();
        buildIndex();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        windowManager.removeView(overlayView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * createIndexer
     */
    public void buildIndex() {
        if (contacts.size() <= 0) {
            loadContacts();
        }
        sectionIndex = new HashMap<String, Integer>();
        // Sized with one slot per contact, but only section-start positions are filled; the other
        // slots stay null.
        sections = new String[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            String currentStr = sectionLetter(contacts.get(i).getAsString(KEY_SORT_KEY));
            // The first row compares against " ", which sectionLetter never returns, so row 0
            // always starts a section. For example, sort keys Amy, Alan, Bob give sectionIndex
            // {A=0, B=2} and sections [A, null, B].
            String previewStr = (i - 1) >= 0 ? sectionLetter(contacts.get(i - 1).getAsString(KEY_SORT_KEY)) : " ";
            if (!previewStr.equals(currentStr)) {
                String name = sectionLetter(contacts.get(i).getAsString(KEY_SORT_KEY));
                sectionIndex.put(name, i);
                sections[i] = name;
            }
        }
        // The adapter is bound only when there are rows, so adapter stays null for an empty list.
        if (contacts.size() > 0) {
            bindAdapter(contacts);
        }
    }

    private void bindAdapter(List<ContentValues> list) {
        adapter = new ContactAdapter(this, list, false);
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
        contactList.setOnScrollListener(new ContactScrollListener(this));
    }

    /**
     * viewShow
     */
    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * viewHide
     */
    public void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void createOverlay() {
        // Inflated with no parent because it goes into its own window; it starts invisible until a
        // letter is chosen.
        overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_overlay, null);
        overlayView.setVisibility(View.INVISIBLE);
        // Not focusable or touchable, so the overlay never takes input away from the list beneath
        // it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayView, lp);
    }

    private class LetterListener implements MyLetterListView.OnLetterChangedListener {
        @Override
        public void onLetterChanged(String s) {
            // sectionIndex is non-empty only when rows exist, which is also the only case in which
            // bindAdapter ran, so this check keeps a null adapter from being used.
            if (sectionIndex.size() != 0) {
                if (adapter.getSectionIndexes() != null) {
                    sectionIndex = adapter.getSectionIndexes();
                    sections = adapter.getSections();
                }

                // A letter with no section leaves the list where it is but still shows the
                // overlay.
                if (sectionIndex.get(s) != null) {
                    int position = sectionIndex.get(s);
                    contactList.setSelection(position);
                }
                overlayView.setText(s);
                overlayView.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the timer, so the overlay hides 1000 ms
                // after the last letter change.
                handler.removeCallbacks(hideOverlayTask);
                handler.postDelayed(hideOverlayTask, 1000);
            }
        }
    }

    private class HideOverlayTask implements Runnable {
        @Override
        public void run() {
            overlayView.setVisibility(View.GONE);
        }
    }

    private void loadContacts() {
        ContentResolver resolver = context.getContentResolver();
        try {
            // Primary path with one row per phone entry, sorted by the provider's sort key, so a
            // contact with two numbers adds two rows.
            Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONE_PROJECTION, null, null, Phone.SORT_KEY_PRIMARY);
            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    String phoneNumber = phoneCursor.getString(NUMBER_INDEX);
                    // Entries without a number are skipped here and in the fallback.
                    if (TextUtils.isEmpty(phoneNumber)) continue;
                    String name = phoneCursor.getString(NAME_INDEX);
                    String sort_key = phoneCursor.getString(SORT_KEY_INDEX);
                    ContentValues values = new ContentValues();
                    values.put(KEY_NAME, name);
                    values.put(KEY_NUMBER, phoneNumber);
                    values.put(KEY_SORT_KEY, sort_key);
                    contacts.add(values);
                }
                phoneCursor.close();
            }
        } catch (Exception e1) {
            // Fallback: read contacts first, then look up each contact's phone numbers
            try {
                // Runs only when the first query threw; no sort order is passed, so rows come in
                // the provider's order.
                Cursor cursor = resolver.query(Contacts.CONTENT_URI, CONTACT_PROJECTION, null, null, null);
                while (cursor.moveToNext()) {
                    String tmpName = cursor.getString(1);
                    String contactId = cursor.getString(0);
                    String sort_key = cursor.getString(2);
                    Cursor phones = resolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=" + contactId, null, null);
                    String phoneNumber = EMPTY;
                    // Each phone row overwrites the previous one, so only the last number of each
                    // contact is kept.
                    while (phones.moveToNext()) {
                        phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                    }
                    phones.close();
                    if (TextUtils.isEmpty(phoneNumber)) continue;
                    ContentValues values = new ContentValues();
                    values.put(KEY_NAME, tmpName);
                    values.put(KEY_NUMBER, phoneNumber);
                    values.put(KEY_SORT_KEY, sort_key);
                    contacts.add(values);
                }
                cursor.close();
            } catch (Exception e2) {
                // If the fallback also fails, the error is printed and contacts keeps whatever
                // rows were added before the failure.
                e2.printStackTrace();
            }
        }
    }

    private String sectionLetter(String key) {
        String sectionName = "#";
        if (key == null || key.trim().length() == 0) {
            return sectionName;
        }
        // Uses the first character of the trimmed key, upper-cased when it is an ASCII letter. For
        // example, " zhang" gives "Z", while null, blank or a key starting with a digit gives "#".
        char s = key.trim().substring(0, 1).charAt(0);
        String firstLetter = s + "";
        if (Pattern.compile("^[A-Za-z]+$").matcher(firstLetter).matches()) {
            sectionName = (s + "").toUpperCase();
        }
        return sectionName;
    }

    /**
     * 去除号码中的非数字部分
     */
    final String normalizeNumber(String number) {
        // Every occurrence of the literal "+86" is removed before digits are filtered, so "+86
        // 12-34" becomes "1234".
        String tempNumber = number.replace("+86", "");
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(tempNumber);
        // When no non-digit is found, the string after the "+86" removal is returned unchanged.
        if (m.find()) {
            return m.replaceAll("").trim();
        } else {
            return tempNumber;
        }
    }
}
