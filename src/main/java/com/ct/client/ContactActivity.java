/*
 * Lists phone contacts alphabetically, with a letter index bar and a floating letter overlay.
 * Contacts are read into a static list, and updateSections records the first list position of each
 * initial letter (or "#") so that picking a letter scrolls there. onResume adds the overlay window
 * and rebuilds the sections, and onPause removes that window, so the two steps stay paired. The
 * letter listener prefers the adapter's own section index when the adapter provides one.
 */
package com.ct.client;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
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
import com.ct.client.common.Toolkits;
import com.ct.client.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactActivity extends MyActivity {

	/**
	 * Column positions in both projections: name, number and sort key for the phone query; id,
	 * display name and phonetic name for the contacts query.
	 */
	private final int indexZero = 0;
	private final int indexOne = 1;
	private final int indexTwo = 2;
	/**
	 * Keys of each ContentValues row; updateSections reads the sort key back through sortKeyKey.
	 */
	private final String nameKey = "name";
	private final String numberKey = "number";
	private final String sortKeyKey = "sort_key";
	private final String[] phoneProjection = { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY };
	private final String displayNameColumn = "display_name";
	private final String blankString = "";
	private final String idColumn = "_id";
	private final String phoneticNameColumn = "phonetic_display_name";
	private final String[] contactProjection = { Contacts._ID, Contacts.DISPLAY_NAME, "phonetic_display_name" };

	String lastQuery = "";
	String lastFilter = "";
	/**
	 * Static, so loaded rows outlive the activity; loadContacts runs only while this list is
	 * empty, and each new instance then reuses what was loaded.
	 */
	static List<ContentValues> contactValues = new ArrayList<ContentValues>();
	private ListView listView;
	TextView alphaText;
	private EditText searchEdit;
	private Context context;
	ContactAdapter contactAdapter;
	/**
	 * Maps a section letter to the list position of its first contact.
	 */
	private HashMap<String, Integer> sectionPositions;
	/**
	 * Indexed by list position; only positions that start a new section get a label, and the rest
	 * stay null.
	 */
	private String[] sectionLabels;
	private TextView overlayText;
	private MyLetterListView letterListView;
	private WindowManager windowManager;
	private Handler handler;
	private HideOverlayTask hideOverlayTask;
	int listType = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		listType = getIntent().getIntExtra("type", -1);

		context = this;
		alphaText = (TextView) findViewById(R.id.alpha);
		searchEdit = (EditText) findViewById(R.id.search);
		searchEdit.addTextChangedListener(searchWatcher);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
		Toolkits.hideKeyboard(this);
		listView = (ListView) findViewById(R.id.list_view);

		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnLetterChangedListener(new LetterSelectListener());
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();
	}

	@Override
	protected void onResume() {
		// A fresh overlay view is added on each resume, replacing the one removed in onPause.
		showOverlay();
		updateSections();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removes the view that showOverlay added; windowManager is set there, so onResume must
		// have run first.
		windowManager.removeView(overlayText);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void updateSections() {
		if (contactValues.size() <= 0)
			loadContacts();
		sectionPositions = new HashMap<String, Integer>();
		sectionLabels = new String[contactValues.size()];
		// Example: sort keys "Alice", "anna", "Bob", "张" give A at 0, B at 2 and # at 3, because
		// sectionOf uppercases ASCII letters and maps everything else to "#".
		for (int contactCount = 0; contactCount < contactValues.size(); contactCount++) {
			String currentStr = sectionOf(contactValues.get(contactCount).getAsString(sortKeyKey));
			// The space sentinel never equals a real section, so position 0 always starts one.
			String previewStr = contactCount - 1 >= 0 ? sectionOf(contactValues.get(contactCount - 1).getAsString(
					sortKeyKey)) : " ";
			if (!previewStr.equals(currentStr)) {
				String nameString = sectionOf(contactValues.get(contactCount).getAsString(sortKeyKey));
				sectionPositions.put(nameString, contactCount);
				sectionLabels[contactCount] = nameString;
			}
		}
		// With no contacts, no adapter is set, and LetterSelectListener returns early because
		// sectionPositions is empty.
		if (contactValues.size() > 0)
			this.setupList(contactValues);
	}

	private void setupList(List<ContentValues> list) {
		contactAdapter = new ContactAdapter(this, list, false);
		listView.setAdapter(contactAdapter);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		listView.setOnScrollListener(new ContactScrollListener(this));
	}

	public void showView(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	private void showOverlay() {
		// Inflated without a parent and added as its own translucent window that takes neither
		// focus nor touches, so it floats over the list without taking input.
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}

	private TextWatcher searchWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayText.setVisibility(View.GONE);
		}
	}

	private class LetterSelectListener implements MyLetterListView.OnLetterChangedListener {
		@Override
		public void onLetterChanged(String s) {
			// This early return keeps the code from reaching contactAdapter when no contacts were
			// loaded and no adapter exists.
			if (sectionPositions.size() == 0)
				return;
			// When the adapter supplies its own section index, it replaces the map built in
			// updateSections.
			if (contactAdapter.getSectionIndexes() != null) {
				sectionPositions = contactAdapter.getSectionIndexes();
				sectionLabels = contactAdapter.getSections();
			}
			// A letter with no contacts leaves the list where it is but is still shown in the
			// overlay.
			if (sectionPositions.get(s) != null) {
				int position = sectionPositions.get(s);
				listView.setSelection(position);
			}
			overlayText.setText(s);
			overlayText.setVisibility(View.VISIBLE);
			// Restarts the one-second hide timer, so quick letter changes keep the overlay
			// visible.
			handler.removeCallbacks(hideOverlayTask);
			handler.postDelayed(hideOverlayTask, 1000);
		}
	}

	private void loadContacts() {
		ContentResolver cr = context.getContentResolver();
		try {
			// Sorted by the primary sort key. updateSections records only where a section changes,
			// so a section that reappears later overwrites its earlier position.
			Cursor phones = cr.query(Phone.CONTENT_URI, phoneProjection, null, null, Phone.SORT_KEY_PRIMARY);
			if (phones != null) {
				while (phones.moveToNext()) {
					String phoneNumber = phones.getString(indexOne);
					// Rows without a number are skipped.
					if (TextUtils.isEmpty(phoneNumber))
						continue;
					String nameString = phones.getString(indexZero);
					String sortKeyString = phones.getString(indexTwo);
					ContentValues contactValue = new ContentValues();
					contactValue.put(nameKey, nameString);
					contactValue.put(numberKey, phoneNumber);
					contactValue.put(sortKeyKey, sortKeyString);
					contactValues.add(contactValue);
				}
				phones.close();
			}
		} catch (Exception e) {
			// Fallback for when the phone query throws: it walks every contact, queries that
			// contact's phone rows and keeps the last number, using the phonetic name as the sort
			// key and requesting no sort order.
			try {
				Cursor contacts = cr.query(Contacts.CONTENT_URI, contactProjection, null, null, null);
				while (contacts.moveToNext()) {
					String displayName = contacts.getString(indexOne);
					String contactId = contacts.getString(indexZero);
					String phoneticName = contacts.getString(indexTwo);
					Cursor p = cr.query(Phone.CONTENT_URI, null, "contact_id=" + contactId, null, null);
					String number = blankString;
					while (p.moveToNext()) {
						number = p.getString(p.getColumnIndex(Phone.NUMBER));
					}
					p.close();
					if (TextUtils.isEmpty(number))
						continue;
					ContentValues contactValue = new ContentValues();
					contactValue.put(nameKey, displayName);
					contactValue.put(numberKey, number);
					contactValue.put(sortKeyKey, phoneticName);
					contactValues.add(contactValue);
				}
				contacts.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Returns the uppercased first character when it is an ASCII letter, and "#" otherwise,
	 * including for null or blank keys; for example, "  bob" gives "B".
	 */
	private String sectionOf(String ss) {
		if (ss == null || ss.trim().length() == 0)
			return "#";
		String firstCharacter = ss.trim().substring(0, 1);
		char firstChar = firstCharacter.charAt(0);
		String patternStr = "^[A-Za-z]+$";
		Pattern pattern = Pattern.compile(patternStr);
		String tempChar = "" + firstChar;
		Matcher matcher = pattern.matcher(tempChar);
		String section = "#";
		if (matcher.matches())
			section = ("" + firstChar).toUpperCase();
		return section;
	}

	/**
	 * 去掉电话号码中的+86及非数字字符
	 */
	final String normalizeNumber(String number) {
		String noConverse = number.replace("+86", "");
		Pattern p = Pattern.compile("[^0-9]");
		Matcher m = p.matcher(noConverse);
		if (m.find()) {
			return m.replaceAll("").trim();
		}
		return noConverse;
	}
}
