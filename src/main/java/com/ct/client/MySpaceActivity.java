/*
 * Second store tab, listing two fixed entries, orders and favorites, each with an icon, title and
 * detail text; clicks go to SpaceItemClickListener. The row text is written as literals rather
 * than read from resources.
 */
package com.ct.client;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySpaceActivity extends MyActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_space);
		ListView listView = (ListView) findViewById(R.id.lv_my_space);
		// The adapter is built inline and not stored. The keys ICON, TITLE and DETAIL pair by
		// position with the icon, title and detail view ids, and ICON holds a drawable resource id
		// that SimpleAdapter sets on the ImageView.
		listView.setAdapter(new SimpleAdapter(context, createItems(),
				R.layout.item_listview_tianyi_store, 
				new String[] { "ICON", "TITLE", "DETAIL" }, 
				new int[] { R.id.iv_store_icon, R.id.tv_store_title, R.id.tv_store_detail }));
		listView.setOnItemClickListener(new SpaceItemClickListener(this));
	}
	
	/**
	 * List order is click position: orders is position 0 and favorites is position 1.
	 */
	private List<Map<String, Object>> createItems() {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		
		// 我的订单
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("TITLE", "我的订单");
			item.put("ICON", R.drawable.ic_my_order);
			item.put("DETAIL", "实时查阅订单的详细信息和物流信息");
			items.add(item);
		}
		// 我的收藏
		{
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("TITLE", "我的收藏");
			item.put("ICON", R.drawable.ic_my_favorite);
			item.put("DETAIL", "快速查找收藏过的天翼卖场商品信息");
			items.add(item);
		}
		
		return items;
	}

}
