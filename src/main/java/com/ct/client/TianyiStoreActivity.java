/*
 * Builds the store's product list, where each row holds an icon, title, detail and a FuncType tag,
 * and passes clicks to StoreItemClickListener. The wifi-card row is added only when
 * MyApplication.wifiCardEnabled is set, so the positions of the later rows shift by one with that
 * flag, while each row's FUNC_TYPE entry still names its function. The adapter is created in
 * onCreate and attached again on resume.
 */
package com.ct.client;

import android.os.Bundle;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TianyiStoreActivity extends MyActivity {

	/**
	 * Tags that mark which product a row stands for. They are stored under "FUNC_TYPE", which is
	 * not one of the adapter's display keys.
	 */
	enum FuncType {
		FUNC_WIFI_CARD,
		FUNC_HOT_PHONE,
		FUNC_HYJ_PHONE
	}
	
	ListView listView;
	SimpleAdapter adapter;
	/**
	 * The same list that backs the adapter, so it holds the data behind the visible rows.
	 */
	List<Map<String, Object>> items;
	private AdapterView.OnItemClickListener itemClickListener = new StoreItemClickListener(TianyiStoreActivity.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tianyi_store);
		listView = (ListView) findViewById(R.id.lv_store_list);

		items = createItems();
		adapter = new SimpleAdapter(context, items, 
				R.layout.item_listview_tianyi_store, 
				new String[] { "ICON", "TITLE", "DETAIL" },
				new int[] { R.id.iv_store_icon, R.id.tv_store_title, R.id.tv_store_detail });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private List<Map<String, Object>> createItems() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		
		// The flag is read only when onCreate builds the list, so changing it later adds or
		// removes the row only after the activity is recreated.
		if (MyApplication.wifiCardEnabled) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ICON", R.drawable.btn_wifi2);
			// FUNC_TYPE is not bound to any view; it travels in the row map only for code that
			// reads the item back.
			item.put("FUNC_TYPE", FuncType.FUNC_WIFI_CARD);
			item.put("TITLE", getText(R.string.tianyi_store_title_00));
			item.put("DETAIL", getText(R.string.tianyi_store_detail_00));
			items.add(item);
		}
		
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ICON", R.drawable.hot_phone);
			item.put("FUNC_TYPE", FuncType.FUNC_HOT_PHONE);
			item.put("TITLE", getText(R.string.tianyi_store_title_01));
			item.put("DETAIL", getText(R.string.tianyi_store_detail_01));
			items.add(item);
		}
		
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ICON", R.drawable.btn_hyj);
			item.put("FUNC_TYPE", FuncType.FUNC_HYJ_PHONE);
			item.put("TITLE", getText(R.string.tianyi_store_title_02));
			item.put("DETAIL", getText(R.string.tianyi_store_detail_02));
			items.add(item);
		}
		
		return items;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Setting the same adapter again makes the ListView rebuild its visible rows from items.
		listView.setAdapter(adapter);
	}

}
