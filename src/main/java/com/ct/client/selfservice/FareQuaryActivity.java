/*
 * Shows a fixed five-row list of fare query entries, each row built from one icon, title and
 * description, with clicks handled by FareQueryItemClickListener. The adapter wraps the items list
 * itself. refresh() clears and refills that list and then notifies the adapter, and onResume calls
 * it so the rows are rebuilt each time the screen resumes.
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

public class FareQuaryActivity extends MyActivity {
	Context context = this;
	/** ListView */
	private ListView listView;
	/** SimpleAdapter */
	private SimpleAdapter adapter;
	/** ListView的项目内容 */
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	/** ListView各个项目的图标资源ID */
	private int[] icons = new int[] { R.drawable.btn_balance, R.drawable.btn_fee,
			R.drawable.btn_bill_history, R.drawable.btn_pay_history, R.drawable.btn_jf_01 };
	/** ListView各个项目的标题文字 */
	private String[] titles = new String[] { "套餐使用情况", "话费信息", "历史账单", "缴费记录", "积分查询" };
	/** ListView各个项目的描述文字 */
	private String[] descriptions = new String[] { "查询您的套餐使用情况", "查询您的账户中的话费情况", "查询您的历史账单详情",
			"查询您的缴费记录详情", "查询您的积分详情" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_farequary);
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
		listView = (ListView) findViewById(R.id.lv_costquarylist);
		// 初始化SimpleAdapter
		adapter = new SimpleAdapter(context, items, R.layout.itemlist_selfservice_for2, new String[] {
				"title", "desc", "lefticon" }, new int[] { R.id.tv_title, R.id.tv_desc,
				R.id.iv_left_icon });
		// The keys title, desc and lefticon bind in order to tv_title, tv_desc and iv_left_icon in
		// each row, so buildItems must use the same keys.
		listView.setAdapter(adapter);
		// 绑定事件处理器
		listView.setOnItemClickListener(new FareQueryItemClickListener(this));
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
		// The three arrays are read by the same index up to icons.length, so titles and
		// descriptions need at least as many entries as icons.
		for (int i = 0; i < icons.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", titles[i]);
			map.put("desc", descriptions[i]);
			map.put("lefticon", icons[i]);
			items.add(map);
		}
	}
}
