/*
 * Binds contacts (ContentValues with name, number and sort_key) to rows that show a letter header,
 * a checkbox and an optional call button, and supports text filtering. The constructor's list
 * stays as allContacts, and name, number and sort-key lists are built from it once, parallel by
 * index. ContactFilter searches those lists and replaces contacts with the matching subset. Check
 * state is kept per contact at its index in allContacts, and that index is also the checkbox view
 * id, which the checkbox listeners use to find and uncheck the previous box.
 */
package com.ct.client.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class ContactAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    /**
     * The rows currently shown; it starts as the constructor's list and is replaced by
     * ContactFilter.publishResults.
     */
    List<ContentValues> contacts;
    Context context;
    /**
     * Id of the last checkbox touched, which is the contact's index in allContacts; -1 means none
     * yet.
     */
    int lastCheckedId=-1;
    boolean selectionPending;
    List<String> pinyins;
    /**
     * Must stay index-aligned with names, numbers, pinyins and initials, because the filter reads
     * index i in those lists and adds allContacts.get(i).
     */
    ArrayList<ContentValues> allContacts;
    List<String> names;
    List<String> numbers;
    List<String> initials;
    /**
     * Both are null until the first filter result is published.
     */
    HashMap<String, Integer> sectionIndexes=null;
    String[] sections=null;
    public HashMap<Integer, Boolean> checkedStates;

    public ContactAdapter(Context context, List<ContentValues> contacts, boolean showCallButton) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.showCallButton = showCallButton;
        if (this.initialContacts != null) this.initialContacts.clear();
        // The cast requires the caller to pass an ArrayList, or a ClassCastException is thrown.
        this.initialContacts = (ArrayList<ContentValues>) contacts;
        this.allContacts = this.initialContacts;
        initLists();
        initCheckStates();
        // One false entry per contact. The null initializer on the field runs before this
        // constructor body, so it does not overwrite this list.
        checkStates = new ArrayList<Boolean>();
        for (int i = 0; i < contacts.size(); i++) checkStates.add(false);
    }

    public int getCount() {
        return contacts.size();
    }

    public Object getItem(int position) {
        return contacts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Index in allContacts of the one true entry in checkStates; -1 means no selection.
     */
    private int selectedPosition=-1;

    /**
     * Keeps at most one true entry. selectionPending lets the next checked-change callback record
     * this choice. The position is a row of the shown list; its state is kept at the contact's
     * index in the constructor's list.
     */
    public void selectPosition(int position) {
        // indexOf uses ContentValues.equals, so two contacts with equal values share the first
        // index and its check state.
        position = allContacts.indexOf(contacts.get(position));
        if (selectedPosition != -1) checkStates.set(selectedPosition, false);
        checkStates.set(position, true);
        selectedPosition = position;
        selectionPending = true;
    }

    private ArrayList<Boolean> checkStates=null;
    int checkedItemId=-1;

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_contact, null);
            holder = new ViewHolder();
            holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
            holder.nameView = ((TextView) convertView.findViewById(R.id.name));
            holder.numberView = ((TextView) convertView.findViewById(R.id.number));
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
            holder.callButton = (ImageView) convertView.findViewById(R.id.iv_call);
            if (showCallButton) holder.callButton.setVisibility(View.VISIBLE);
            else holder.callButton.setVisibility(View.INVISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContentValues value = contacts.get(position);
        holder.nameView.setText(value.getAsString("name"));
        holder.numberView.setText(value.getAsString("number"));
        String sortKey = getInitial(value.getAsString("sort_key"));
        String previousLetter = null;
        // Row 0 compares with " ", which getInitial never returns (only A-Z or "#"), so the first
        // row always gets a header.
        int previousSortKeyPos = position - 1;
        if (previousSortKeyPos >= 0) previousLetter = getInitial(contacts.get(previousSortKeyPos).getAsString("sort_key"));
        else previousLetter = " ";
        // Show the letter header only on the first contact of each initial
        boolean firstInGroup = !previousLetter.equals(sortKey);
        if (firstInGroup) {
            holder.alphaView.setVisibility(View.VISIBLE);
            holder.alphaView.setText(sortKey);
        } else {
            holder.alphaView.setVisibility(View.GONE);
        }
        // Keeps the row's initial on the view under the alpha id, readable later with
        // getTag(R.id.alpha).
        convertView.setTag(R.id.alpha, sortKey);
        // The contact's index in the constructor's list is used as the view id so the listeners
        // can find the last box with findViewById and compare ids. Listeners are rebuilt on each
        // bind because rows are recycled.
        int originalIndex = allContacts.indexOf(value);
        holder.checkBox.setId(originalIndex);
        // This runs before the listeners are replaced, so on a recycled row the old
        // CheckedChangeListener may fire; it acts only while selectionPending is set.
        holder.checkBox.setChecked(checkStates.get(originalIndex));
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this));
        holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        holder.callButton.setOnClickListener(new CallClickListener(this, value));
        return convertView;
    }

    /**
     * parseSortKey is called with 1 for pinyins and 0 for initials. Each list gets one entry per
     * contact in constructor order, so all four lists line up with allContacts.
     */
    private void initLists() {
        names = new ArrayList<String>();
        numbers = new ArrayList<String>();
        pinyins = new ArrayList<String>();
        initials = new ArrayList<String>();
        for (ContentValues values : contacts) {
            names.add(values.getAsString("name"));
            numbers.add(values.getAsString("number"));
            pinyins.add(StringUtils.parseSortKey(values.getAsString("sort_key"), 1));
            initials.add(StringUtils.parseSortKey(values.getAsString("sort_key"), 0));
        }
    }

    /**
     * A new filter on each call; all state it touches lives on this adapter.
     */
    public Filter getFilter() {
        return new ContactFilter(this);
    }

    /**
     * Trims the text and upper-cases its first character if it is an ASCII letter. For example
     * "zhang" gives "Z", while null, blank or a non-letter first character gives "#".
     */
    public String getInitial(String name) {
        String result = "#";
        if (name == null || name.trim().length() == 0) return result;
        char firstChar = name.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(firstChar + "").matches()) result = (firstChar + "").toUpperCase();
        else result = "#";
        return result;
    }

    /**
     * Tries only the all-lower and all-upper forms of sequence. For example str "zhangSan" with
     * "san" fails both "san" and "SAN", so mixed-case text inside str is not matched.
     */
    final boolean containsEitherCase(String str, String sequence) {
        boolean aux = false;
        if (str == null) return false;
        if (str.contains(sequence.toLowerCase()) == true) aux = true;
        else if (str.contains(sequence.toUpperCase()) == true) aux = true;
        return aux;
    }

    /**
     * Removes hyphens and spaces from str but not from sequence. For example "138-0000 1111"
     * becomes "13800001111" and matches "0000111", but a query of "0000 1111" does not match.
     */
    public boolean containsIgnoringSeparators(String str, String sequence) {
        if (str != null) {
            String aux = str.replace("-", "").replace(" ", "");
            if (aux.contains(sequence) == true) {
                return true;
            } else return false;
        } else return false;
    }

    private ArrayList<ContentValues> initialContacts;

    public HashMap<String, Integer> getSectionIndexes() {
        return sectionIndexes;
    }

    public String[] getSections() {
        return sections;
    }

    /**
     * Keys 0 to size-1, each mapped to false, by position in the constructor's list.
     */
    private void initCheckStates() {
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < contacts.size(); i++) getCheckStates().put(i, false);
    }

    private HashMap<Integer, Boolean> getCheckStates() {
        return checkedStates;
    }

    /**
     * Like checkStates, this initializer runs before the constructor body, so the value passed to
     * the constructor is the one kept.
     */
    private boolean showCallButton=false;

    public class ViewHolder {
        TextView alphaView;
        public TextView nameView;
        public TextView numberView;
        public CheckBox checkBox;
        ImageView callButton;
    }
}
