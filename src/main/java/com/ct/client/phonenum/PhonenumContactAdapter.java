/*
 * List adapter for LocationInfo rows (city name and code, group, pinyin). It shows a section
 * letter above the first row of each group, keeps a checkbox per row and offers pinyin and digit
 * matching helpers for SearchFilter. Per-row state lives in lists built in the constructor and
 * indexed by row position, so the contact list must not grow after construction.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PhonenumContactAdapter extends BaseAdapter implements Filterable{

	Context context;
	private LayoutInflater inflater;
	List<LocationInfo> contacts;
	/**
	 * Start null and are never assigned in this class, so their getters return null unless other
	 * code sets them.
	 */
	HashMap<String, Integer> sectionIndexMap = null;
	String[] sections = null;
	int lastClickedPosition = -1;
	private int scrollPosition = -1;
	boolean allSelected = false;
	/**
	 * One entry per row, created at construction; getView reads it by position.
	 */
	private ArrayList<Boolean> checkedList = null;
	public HashMap<Integer, Boolean> checkedMap;
	
	/**
	 * Parallel lists filled from contactList in the same order, so index i in each refers to the
	 * same contact.
	 */
	List<String> names;
	List<String> numbers;
	List<String> fullPinyins;
	List<String> initials;
	private List<String> toneMarks;
	private ArrayList<LocationInfo> sourceList;
	ArrayList<LocationInfo> contactList;
	
	int highlightPosition = -1;
	List<LocationInfo> filteredContacts;

	/**
	 * contacts must be an ArrayList for the cast below. filteredContacts, sourceList and
	 * contactList all hold that same list reference.
	 */
	public PhonenumContactAdapter(Context context, List<LocationInfo> contacts) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.contacts = contacts;
		filteredContacts = contacts;
		if (sourceList != null) {
			sourceList.clear();
		}
		sourceList = (ArrayList<LocationInfo>) contacts;
		contactList = sourceList;
		initPinyinLists();
		initCheckedMap();
		checkedList = new ArrayList<Boolean>();
		// Every row starts unchecked.
		for (int i = 0; i < contacts.size(); i++) {
			checkedList.add(false);
		}

	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id.
		return position;
	}

	public class ViewHolder {
		TextView letterView;
		TextView nameView;
		public TextView numberView;
		public CheckBox checkBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		// A recycled row reuses the holder stored in its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_listview_contact,null);
			viewHolder = new ViewHolder();
			viewHolder.letterView = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LocationInfo contact = contacts.get(position);
		viewHolder.nameView.setText(contact.getCityName());
		viewHolder.numberView.setText(contact.getCityCode());
		// The code is written and then hidden, so only the name shows.
		viewHolder.numberView.setVisibility(View.GONE);

		String currentSection = getSectionLabel(contact.getGroup());
		// Row 0 is compared with " ", which getSectionLabel never returns, so the first row always
		// shows a header. Example: groups "热门城市", "热门城市", "B" show headers on rows 0 and 2.
		String previousSection = (position-1 >= 0)?getSectionLabel(contacts.get(position - 1).getGroup()):" ";
		if (!previousSection.equals(currentSection)) {
			viewHolder.letterView.setVisibility(View.VISIBLE);
			viewHolder.letterView.setText(currentSection);
		} else {
			viewHolder.letterView.setVisibility(View.GONE);
		}

		// Stores the row position as the checkbox id.
		viewHolder.checkBox.setId(position);
		// The checked state comes from checkedList by position, so a recycled view shows its new
		// row's state.
		viewHolder.checkBox.setChecked(checkedList.get(position));
		viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this));
		viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		return convertView;
	}


	/**
	 * 初始化姓名数组
	 */
	private void initPinyinLists() {
		names = new ArrayList<String>();
		numbers =new ArrayList<String>();
		fullPinyins = new ArrayList<String>();
		initials = new ArrayList<String>();
		toneMarks = new ArrayList<String>();
		for (LocationInfo info : contactList) {
			names.add(info.getCityName());
			numbers.add(info.getCityCode());
			// Uppercased so that matching compares against upper-case pinyin.
			fullPinyins.add(info.getPinyin().toUpperCase());
			initials.add(info.getShortPinyin().toUpperCase());
			// The prefix string marks positions in the full pinyin, and matchPinyinAt reads it
			// character by character against fullPinyins, so it must be at least as long as the
			// pinyin.
			toneMarks.add(info.getPrefix());
		}
	}
	@Override
	public Filter getFilter() {
		// A new filter is built on each call.
		return new SearchFilter(this);
	}

	/**
	 * 按标记位（'1'）判断 query 是否从全拼中的标记位置开始匹配
	 */
	boolean matchPinyinAt(int i, String query) {
		boolean containsAt = false;
		String fullPinyin = fullPinyins.get(i);
		String toneMark = toneMarks.get(i);
		Logger.logTagged("dev", "全拼："+fullPinyin+" "+toneMark+" "+query);

		// The scan starts at the first place the query occurs in the full pinyin.
		int start = fullPinyin.indexOf(query);
		for (int index = start; index <fullPinyin.length(); index++) {
			// A match must begin at a position marked '1'.
			if(toneMark.charAt(index)=='1'){
				if(fullPinyin.charAt(index) == query.charAt(0)){
					int j = 0;
					for (j = 0; j < query.length() && (index+j) < fullPinyin.length()
							&& fullPinyin.charAt(index+j) == query.charAt(j); j++) {
					}
					// Once the whole query matches, it counts if a later character inside the
					// match is marked '1', or if the match ends at the end or just before another
					// '1'. Example: "BEIJING" with marks "1001000": "BEI" ends before the '1' at
					// index 3, so it is true; "JING" runs to the end, so it is true; "EI" never
					// starts on a '1', so it is false.
					if (j == query.length()) {
						for (int j2 = 1; j2 < j; j2++) {
							if(toneMark.charAt(index + j2)=='1'){
								containsAt = true;
								return containsAt;
							}
						}
						if((index+j)<=toneMark.length()){
							if ((index+j)== toneMark.length()){
								containsAt = true;
								return containsAt;
							} else {
								if(toneMark.charAt(j+index)=='1'){
									containsAt = true;
									return containsAt;
								}
							}
						}
					}
				}
			}
		}
		return containsAt;
	}

	public List<LocationInfo> getFilteredContacts() {
		return filteredContacts;
	}
	
	/**
	 * 返回 text 的分组标签
	 */
	final String getSectionLabel(String text) {
		// Null or blank text gets "#".
		String label = "#";
		if (null != text && text.trim().length() != 0) {
			// These two group names are used whole as their own section labels.
			if(text.equals("定位城市")||text.equals("热门城市")){
				label = text;
			}else{
				char section = text.trim().substring(0,1).charAt(0);
				Pattern pattern = Pattern.compile("^[A-Za-z]+$");
				// Only an ASCII letter becomes a label, uppercased: "beijing" gives "B", while
				// "上海" keeps "#".
				if (pattern.matcher(section + "").matches()) {
					label = (section + "").toUpperCase();
				}
			}
		}
		return label;
	}

	public boolean containsIgnoreSeparators(String searchedWord,String target) {
		// 忽略号码中的横杠和空格
		if (null == searchedWord) {
			return false;
		}

		String digits = searchedWord;
		// Only searchedWord is stripped, not target: "138-0013 8000" becomes "13800138000", which
		// contains "00138".
		digits = digits.replace("-", "");
		digits = digits.replace(" ", "");
		if (digits.contains(target)) {
			return true;
		}

		return false;
	}

	public HashMap<String, Integer> getSectionIndexMap() {
		return sectionIndexMap;
	}

	public String[] getSections() {
		return sections;
	}

	/********************* 复用CheckBox Start **********************/
	private void initCheckedMap() {
		checkedMap = new HashMap<Integer, Boolean>();
		// A separate position-to-false map alongside checkedList, built the same way.
		for (int i = 0; i < contacts.size(); i++) {
			getCheckedMap().put(i, false);
		}
	}
	private HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}
	/********************* 复用CheckBox End **********************/
}
