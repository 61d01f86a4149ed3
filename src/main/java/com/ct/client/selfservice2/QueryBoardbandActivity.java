/*
 * Shows a grid of broadband query entries passed in by the launching intent. onCreate first turns
 * each entry from the intent's "data" list into a grid item, then binds the grid, so the adapter
 * receives a list that is already filled.
 */
package com.ct.client.selfservice2;

import android.os.Bundle;
import android.widget.GridView;

import com.ct.client.R;
import com.ct.client.adapter.GridItemAdapter;
import com.ct.client.common.MyActivity;
import com.ct.client.selfservice2.model.QueryCatelogSecnd;

import java.util.ArrayList;
import java.util.List;

/**
 * 宽带查询目录
 */
public class QueryBoardbandActivity extends MyActivity {
	private GridView gridView;
	private List<QueryCatelogSecnd> catalogItems;
	List<Object> gridData = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_querycatelog_phone);
		loadCatalog();
		initGrid();
	}

	// --------------------------------------------------------
	// 加载目录数据
	// --------------------------------------------------------
	private void loadCatalog() {
		// The launching intent must supply a parcelable list under "data". A missing extra gives
		// null here.
		catalogItems = getIntent().getParcelableArrayListExtra("data");
		// Cleared first so a second load does not duplicate entries.
		gridData.clear();
		for (QueryCatelogSecnd item : catalogItems) {
			// Each item becomes a third-level or second-level grid entry depending on
			// hasIcon().
			if (item.hasIcon()) {
				gridData.add(item.createDisplayItem(activity));
			} else {
				gridData.add(item.createListItem(activity));
			}
		}
	}


	// --------------------------------------------------------
	// 初始化页面UI
	// --------------------------------------------------------
	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gv_phonequery);
		// The adapter gets gridData itself, which loadCatalog has already filled.
		GridItemAdapter gridAdapter = new GridItemAdapter(activity,
				gridData);
		gridView.setAdapter(gridAdapter);
		gridView.setClickable(false);
	}
}
