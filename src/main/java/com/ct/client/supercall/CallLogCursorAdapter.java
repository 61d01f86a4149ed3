/*
 * Binds call-log cursor rows to list items. newView inflates the item layout, and bindView checks
 * the cursor with CallLogUtils.isCursorValid before bindCallLogView reads the row, sets the
 * call-type icon and wires the dial button. While the search box given to setSearchInput holds
 * text, the shown name goes through CallLogUtils.highlightMatch against that text; otherwise it is
 * shown plain.
 */
package com.ct.client.supercall;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ct.client.R;

import java.util.HashMap;

/**
 * 通话记录列表适配器
 */
public class CallLogCursorAdapter extends CursorAdapter {

    /**
     * bindCallLogView finds NUMBER, DATE, CACHED_NAME, TYPE and DURATION by name with
     * getColumnIndex, so the cursor must contain these columns.
     */
    public static final String[] PROJECTION = new String[]{
            "",
            CallLog.Calls.NUMBER,
            CallLog.Calls.DATE,
            CallLog.Calls.DURATION,
            CallLog.Calls.TYPE,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_NUMBER_TYPE
    };

    public static final String CLASS_NAME = CallLogCursorAdapter.class.getName();
    // 通话类型对应的图标
    private static final HashMap<Integer, Integer> iconMap = new HashMap<Integer, Integer>();
    static {
        // Call types with no entry here get the not_connected icon in bindCallLogView.
        iconMap.put(CallLog.Calls.INCOMING_TYPE, R.drawable.in);
        iconMap.put(CallLog.Calls.OUTGOING_TYPE, R.drawable.out);
        iconMap.put(CallLog.Calls.MISSED_TYPE, R.drawable.missed);
    }

    /**
     * Null until setSearchInput is called; null or empty text means names are shown without
     * highlighting.
     */
    private EditText searchInput;

    private LayoutInflater inflater;

    public CallLogCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // mContext is set by the superclass constructor, so the inflater can only be created after
        // super.
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void bindView(View view, Context context, Cursor c) {
        if (CallLogUtils.isCursorValid(c)) {
            bindCallLogView(context, view, c, searchInput);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.view_call_log_item, parent, false);
    }

    /**
     * 将cursor中的数据设置到视图中
     */
    private static final View bindCallLogView(final Context context, View view, Cursor c, EditText searchInput) {
        final MenuOption callItem = CallLogUtils.parseNumber(c.getString(c.getColumnIndex(CallLog.Calls.NUMBER)));
        long date = c.getLong(c.getColumnIndex(CallLog.Calls.DATE));
        String name = c.getString(c.getColumnIndex(CallLog.Calls.CACHED_NAME));
        // TYPE is read as a string and parsed, so a non-numeric value throws
        // NumberFormatException.
        int type = Integer.valueOf(c.getString(c.getColumnIndex(CallLog.Calls.TYPE)));
        String duration = c.getString(c.getColumnIndex(CallLog.Calls.DURATION));

        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        ImageView ivCall = (ImageView) view.findViewById(R.id.iv_call);

        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvDuration = (TextView) view.findViewById(R.id.tv_duration);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        TextView tvDescription = (TextView) view.findViewById(R.id.tv_description);
        // A new listener is set on every bind because list views reuse item views, so the button
        // must dial this row's number.
        ivCall.setOnClickListener(new CallButtonListener(context, callItem));
        Integer callIcon = iconMap.get(type);
        ivIcon.setBackgroundResource(callIcon == null ? R.drawable.not_connected : callIcon);
        if (searchInput == null || searchInput.getText().length() <= 0) {
            tvName.setText(TextUtils.isEmpty(name) ? callItem.getText() : name);
        } else {
            // The text "null" in any case counts as no name, so only the number is highlighted;
            // otherwise the highlighted text is name(number).
            if (TextUtils.isEmpty(name) || "null".equals(name.trim().toLowerCase())) {
                tvName.setText(CallLogUtils.highlightMatch(callItem.getText(), searchInput.getText().toString(), ""));
            } else {

                tvName.setText(CallLogUtils.highlightMatch(name + "(" + callItem.getText() + ")", searchInput.getText().toString(), ""));
            }
        }
        tvDuration.setText(CallLogUtils.formatDuration(duration));
        tvDate.setText(CallLogUtils.formatCallTime(date));
        tvDescription.setText(callItem.isSelected() ? "" : "");
        // Stores the number on the view under R.id.dialCall, so code holding only the row view can
        // read it back.
        view.setTag(R.id.dialCall, callItem.getText());
        return view;
    }

    /**
     * @param input 搜索编辑框
     */
    public void setSearchInput(EditText input) {
        this.searchInput = input;
    }
}
