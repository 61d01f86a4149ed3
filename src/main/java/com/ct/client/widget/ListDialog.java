/*
 * Dialog that shows an optional title above a list. The setters store the title, adapter and item
 * click listener, and these are applied only in onCreate, so they must be set before the first
 * show. With no title the title view is hidden. With no adapter the list stays empty and no item
 * listener is attached.
 */
package com.ct.client.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.Logger;

public class ListDialog extends Dialog {
	private String title;
	private AdapterView.OnItemClickListener itemClickListener;
	private SimpleAdapter adapter;

	private Context context;
	private TextView titleView;
	private ListView listView;

	private LinearLayout rootLayout;

	public ListDialog(Context context) {
		super(context, R.style.mydialog_style);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs at error level under the tag MyDialog2 each time the views are built.
		Logger.error("MyDialog2", "onCreate");
		setContentView(R.layout.my_listdialog);
		titleView = (TextView) findViewById(R.id.tv_title);
		listView = (ListView) findViewById(R.id.mlistview);
		rootLayout = (LinearLayout) findViewById(R.id.ll_mylistdialog);
		if (title != null)
			titleView.setText(title);
		else
			titleView.setVisibility(View.GONE);
		if (adapter != null) {
			listView.setAdapter(adapter);
			// The listener may be null, in which case item clicks are not reported.
			listView.setOnItemClickListener(itemClickListener);
		}
	}

	public void setTitleText(String text) {
		Logger.error("MyDialog2", "setTitle");
		title = text;
	}

	public void setAdapter(SimpleAdapter adapter) {
		this.adapter = adapter;
	}

	public void setItemClickListener(
			android.widget.AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}
}
