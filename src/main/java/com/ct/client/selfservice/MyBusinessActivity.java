/*
 * Shows a fixed three-row list of subscription and account entries, each row built from one icon,
 * title and description, with clicks handled by MyBusinessItemClickListener. Because the adapter
 * wraps the items list, refresh() rebuilds that list in place and then notifies the adapter, and
 * onResume triggers this on every resume.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ct.client.R;
import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBusinessActivity extends MyActivity {
	Context context = this;

	/** ListView */
	private ListView listView;
	/** SimpleAdapter */
	private SimpleAdapter adapter;
	/** ListView的项目内容 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/** ListView各个项目的图标资源ID */
	private int[] icons = new int[] { R.drawable.btn_ydtc, R.drawable.btn_ydyw, R.drawable.btn_myinfo };
	/** ListView各个项目的标题文字 */
	private String[] titles = new String[] { "已订套餐查询", "增值业务查询", "我的信息" };
	/** ListView各个项目的描述文字 */
	private String[] descriptions = new String[] { "查询您已经订购的套餐信息", "查询您已经订购的增值业务信息，并可以进行业务退订",
			"查询您的个人信息" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mybusiness);
		initListView();
	}

	@Override
	protected void onResume() {
		super.onResume();

		listView.setAdapter(adapter);
		refresh();
	}

	/** 初始化ListView */
	private void initListView() {
		// 初始化ListView
		listView = (ListView) findViewById(R.id.lv_mybusinesslist);
		// 初始化SimpleAdapter
		adapter = new SimpleAdapter(context, items, R.layout.itemlist_selfservice_for2, new String[] {
				"title", "desc", "lefticon" }, new int[] { R.id.tv_title, R.id.tv_desc,
				R.id.iv_left_icon });
		// The row keys title, desc and lefticon map in order to tv_title, tv_desc and iv_left_icon
		// and must match the keys buildItems puts.
		listView.setAdapter(adapter);
		// 绑定事件处理器
		listView.setOnItemClickListener(new MyBusinessItemClickListener(this));
	}

	/** 刷新界面 */
	public void refresh() {
		buildItems();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 构造ListView的项目内容
	 */
	private void buildItems() {
		items.clear();
		// The loop is bounded by icons.length and reads titles and descriptions at the same index,
		// so the three arrays must stay aligned.
		for (int i = 0; i < icons.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", titles[i]);
			map.put("desc", descriptions[i]);
			map.put("lefticon", icons[i]);
			items.add(map);
		}
	}
}
