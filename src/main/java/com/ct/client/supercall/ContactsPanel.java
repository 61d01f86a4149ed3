/*
 * A popup-menu item that, on click, lazily builds a contacts list from a view stub and fills it
 * from the phone's contacts provider. The contacts are loaded once into a static list shared by
 * every instance. A side letter bar jumps the list to a letter. A floating overlay window shows
 * the picked letter for one second. The list's click, scroll and search listeners are separate
 * classes that get this panel, so several fields are package-visible for them.
 */
package com.ct.client.supercall;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.adapter.ContactAdapter;
import com.ct.client.common.util.InputUtil;
import com.ct.client.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactsPanel extends PopupMenuItem {

	private int contactType;
	ContactAdapter contactAdapter;
	private MyLetterListView letterListView;
	private ListView listView;
	private HashMap<String, Integer> letterPositions;
	private String[] letters;
	CallLogActivity activity;
	private EditText searchEdit;
	private Handler handler;
	private HideOverlayTask hideOverlayTask;
	private final int firstIndex = 0;
	private final int secondIndex = 1;
	private final int thirdIndex = 2;
	// 显示字母的TextView
	private TextView overlayText;
	// 显示提示的textview
	TextView alphaText;
	private WindowManager windowManager;
	private final String NAME_KEY = "name";
	private final String NUMBER_KEY = "number";
	private final String SORT_KEY_NAME = "sort_key";

	/**
	 * Static, so contacts loaded by one panel are reused by later panels and never reloaded while
	 * the list is non-empty.
	 */
	static List<ContentValues> contactValues = new ArrayList<ContentValues>();
	private final String[] phoneProjection = new String[] { "display_name",
			"data1", "sort_key" };
	private final String DISPLAY_NAME_COLUMN = "display_name";
	private final String blankText = "";
	private final String blankLabel = "";
	private final String PHONETIC_NAME_COLUMN = "phonetic_display_name";
	private final String[] contactProjection = new String[] {
			"", DISPLAY_NAME_COLUMN, PHONETIC_NAME_COLUMN };
	String currentSearch = "";
	private String lastSearch = "";
	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	public ContactsPanel(CallLogActivity activity) {
		// Stays -1 until the view is first inflated, when it is read from the activity's "type"
		// extra with the same -1 default.
		contactType = -1;
		setIconRes(Integer.valueOf(R.drawable.marker_contacts));
		setTitle("");
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.getTitleView().setText(getTitle());
		showContacts();
	}

	private void showContacts() {
		initContactsView();

	}

	/**
	 * 初始化联系人界面
	 */
	public void initContactsView() {
		// The view is built only once; later clicks reuse it because setView stores it.
		if (null == getView()) {
			ViewStub viewStub = (ViewStub) activity.findViewById(R.id.contacts_stub);

			// A ViewStub replaces itself when inflated, so this lookup finds nothing afterwards
			// and the block is skipped.
			if (null != viewStub) {
				View view = viewStub.inflate();
				contactType = activity.getIntent().getIntExtra("type", -1);
				// title
				View layout = view.findViewById(R.id.titlelayout);
				hideView(layout);

				alphaText = (TextView) view.findViewById(R.id.alpha);
				searchEdit = (EditText) view.findViewById(R.id.search);
				searchEdit.addTextChangedListener(searchWatcher);
				searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);// 软键盘中添加一个确定搜索的按钮

				InputUtil.hideKeyboard(activity);// 隐藏输入框 不弹出系统键盘

				listView = (ListView) view.findViewById(R.id.list_view);
				letterListView = (MyLetterListView) view.findViewById(R.id.MyLetterListView01);
				letterListView
						.setOnLetterChangedListener(new LetterSelectListener());
				handler = new Handler();
				hideOverlayTask = new HideOverlayTask();
				// The overlay must exist before buildLetterIndex runs and before the activity is
				// handed it below; buildLetterIndex also needs listView and alphaText, which are
				// set above.
				createOverlay();
				buildLetterIndex();
				setView(view);
				activity.setOverlayView(overlayText);

			}
		}
	}

	/**
	 * 构造字母索引
	 * 
	 */
	public void buildLetterIndex() {

		// Loading runs only when the shared list is empty, so with no contacts on the phone the
		// provider is queried again on every build.
		if (contactValues.size() <= 0) {
			loadContacts();
		}
		letterPositions = new HashMap<String, Integer>();
		// letters has one slot per contact, and only the first contact of each letter group gets a
		// value; all other slots stay null.
		letters = new String[contactValues.size()];
		String currentStr;
		String previewStr;

		for (int i = 0; i < contactValues.size(); i++) {
			// 当前联系人姓名 首字母
			currentStr = sortKeyToLetter(contactValues.get(i).getAsString(SORT_KEY_NAME));
			// 前一个联系姓名 首字母
			previewStr = (i - 1) >= 0 ? sortKeyToLetter(contactValues.get(i - 1).getAsString(
					SORT_KEY_NAME)) : " ";

			// 根据首字母所在的位置
			if (!previewStr.equals(currentStr)) {
				String name = sortKeyToLetter(contactValues.get(i).getAsString(SORT_KEY_NAME));
				letterPositions.put(name, i);
				letters[i] = name;
			}
		}
		// With no contacts the list gets no adapter, and letterPositions stays empty.
		// LetterSelectListener then returns before it would touch the missing adapter.
		if (contactValues.size() > 0) {
			setupListAdapter(contactValues);
		}
	};

	/**
	 * 为ListView适配数据
	 */
	private void setupListAdapter(List<ContentValues> list) {
		// The adapter keeps the shared static list itself.
		contactAdapter = new ContactAdapter(activity, list, true);
		listView.setAdapter(contactAdapter);

		listView.setOnItemClickListener(new DropdownItemClickListener(this));
		listView.setOnScrollListener(new ContactsScrollListener(this));
		// The alpha hint is hidden once data is attached.
		hideView(alphaText);
	}

	public void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	// 设置overlay不可见
	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			overlayText.setVisibility(View.GONE);
		}
	};

	/**
	 * 字母索引点击时触发
	 */
	private class LetterSelectListener implements MyLetterListView.OnLetterChangedListener {
		@Override
		public void onLetterChanged(String currentLetter) {

			// No letter groups means nothing to jump to, and the overlay is not shown either.
			if (letterPositions.size() == 0)
				return;

			// 有筛选
			if (null != contactAdapter.getSectionIndexes()) {
				letterPositions = contactAdapter.getSectionIndexes();
				letters = contactAdapter.getSections();
			}

			Integer letterPosition;

			// A letter with no contacts leaves the list where it is but still shows the overlay.
			if (letterPositions.get(currentLetter) != null) {
				letterPosition = letterPositions.get(currentLetter);
				listView.setSelection(letterPosition);
			}

			overlayText.setText(currentLetter);
			overlayText.setVisibility(View.VISIBLE);
			// Removing the pending hide before posting a new one restarts the one-second timer, so
			// the overlay disappears one second after the last letter change.
			handler.removeCallbacks(hideOverlayTask);
			handler.postDelayed(hideOverlayTask, 1000);
		}
	}

	/**
	 * The overlay goes straight into the window manager as its own window. It is neither focusable
	 * nor touchable, so touches pass through to the list. It starts invisible until a letter is
	 * chosen.
	 */
	private void createOverlay() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		overlayText = (TextView) inflater.inflate(R.layout.contact_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, mWindowParams);
	}

	 /**
	  * The first attempt reads phone rows sorted by sort key, using phoneProjection positions 0
	  * name, 1 number and 2 sort key, and skips rows without a number. If anything throws, the
	  * fallback walks the contacts table instead. Rows already added before the exception stay in
	  * the list.
	  */
	 private void loadContacts() {
	 ContentResolver contentResolver = activity.getContentResolver();
	 try {
	 Cursor cursorPhone = contentResolver.query(Phone.CONTENT_URI,
	 phoneProjection, null, null, "sort_key");
	 if (cursorPhone != null) {
	 while (cursorPhone.moveToNext()) {
	 String phoneNumber = cursorPhone.getString(1);//phone number
	 if (TextUtils.isEmpty(phoneNumber))
	 continue;
	 String contactUsername = cursorPhone.getString(0);// contact name
	 String sortKey = cursorPhone.getString(2);// sort key
	 ContentValues values = new ContentValues();
	 values.put(NAME_KEY, contactUsername);
	 values.put(NUMBER_KEY, phoneNumber);
	 values.put(SORT_KEY_NAME, sortKey);
	 contactValues.add(values);
	 }
	 // The cursor is closed only when the loop finishes without an exception.
	 cursorPhone.close();
	 }
	 } catch (Exception e) {
	 try {
	 Cursor cursor = contentResolver.query( Contacts.CONTENT_URI,
	 contactProjection, null, null, null);
	 String contactUsername = "";
	 String sortKey = "";
	 String phoneNumber = "";
	 String tmpUsername = "";
	 while (cursor.moveToNext()) {
	 tmpUsername = cursor.getString(1);
	 contactUsername = cursor.getString(0);
	 sortKey = cursor.getString(2);
	
	 // For each contact a second phone query runs. The inner loop overwrites phoneNumber, so only
	 // the last number returned is kept.
	 Cursor phones = contentResolver.query(Phone.CONTENT_URI,
	 null, Phone.CONTACT_ID + "=" + contactUsername, null, null);
	 phoneNumber = "";
	 while (phones.moveToNext()) {
	 phoneNumber = phones.getString(phones
	 .getColumnIndex(Phone.NUMBER));
	 }
	
	 // A contact whose last number is empty, or who has no phone rows, is left out.
	 if (TextUtils.isEmpty(phoneNumber))
	 continue;
	 ContentValues values = new ContentValues();
	 values.put(NAME_KEY, tmpUsername);
	 values.put(NUMBER_KEY, phoneNumber);
	 values.put(SORT_KEY_NAME, sortKey);
	 contactValues.add(values);
	 }
	 cursor.close();
	 } catch (Exception channel) {
	 channel.printStackTrace();
	 }
	 }
	 }

	/**
	 * 联系人界面的TextView 显示索引
	 */
	private String sortKeyToLetter(String sortKey) {
		String key = "#";
		if (sortKey != null && sortKey.trim().length() != 0) {
			String firstStr = sortKey.trim().substring(0, 1);
			char c = firstStr.charAt(0);
			String filterFrist = "";
			Pattern p = Pattern.compile(filterFrist);
			Matcher m = p.matcher("" + c);
			if (m.matches()) {
				key = ("" + c).toUpperCase();
			}
		}
		return key;
	}
}
