/*
 * Shows a two-row list of app entries, each row built from a title and a detail string resource,
 * and passes item clicks to AppItemClickListener. The adapter is created once in onCreate and
 * attached to the list again on every resume.
 */
package com.ct.client;

import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppActivity extends MyActivity {
	private ListView listView;
	private SimpleAdapter adapter;
	/**
	 * The listener is built when the field is initialized, with this activity passed in, so it
	 * already exists when onCreate attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AppItemClickListener(AppActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws if a
		// window feature is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_app);
		listView = (ListView) findViewById(R.id.lv_app_list);
		
		List<Map<String, Object>> items = createAppList();
		// Keys and view ids are paired by array position, so "TITLE" fills tv_store_title and
		// "DETAIL" fills tv_store_detail; both arrays must keep the same length and order.
		adapter = new SimpleAdapter(context, items, 
				R.layout.item_listview_app, 
				new String[] { "TITLE", "DETAIL" },
				new int[] { R.id.tv_store_title, R.id.tv_store_detail });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Row order here becomes list position, so position 0 is the app_title_00 entry and position 1
	 * is the app_title_01 entry.
	 */
	private List<Map<String, Object>> createAppList() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("TITLE", getText(R.string.app_title_00));
			item.put("DETAIL", getText(R.string.app_detail_00));
			items.add(item);
		}
		
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("TITLE", getText(R.string.app_title_01));
			item.put("DETAIL", getText(R.string.app_detail_01));
			items.add(item);
		}
		
		return items;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Setting the same adapter again makes the ListView rebuild its visible rows from the
		// items list.
		listView.setAdapter(adapter);
	}

}
