/*
 * Shows one catalog tab as a grid. onCreateView inflates the layout, loadEntries turns the
 * ThirdLevelConfig list from the fragment arguments into shortcut entries, and setupGrid binds
 * them through a CachedQueryGridAdapter. Configs with an icon become link shortcut items and the
 * rest plain shortcut items, both built with the view's context.
 */
package com.ct.client.selfservice2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.selfservice2.ui.CachedQueryGridAdapter;
import com.ct.client.selfservice2.model.ThirdLevelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级目录列表
 */
public class CatalogPhoneFragment extends BaseFragment {
	private List<ThirdLevelConfig> items;
	private GridView gridView;
	private View fragmentView;
	/**
	 * Rebuilt from the arguments on every onCreateView; the clear in loadEntries stops entries
	 * piling up when a kept fragment's view is created again.
	 */
	List<Object> entries = new ArrayList<Object>();
	private Context context;
	
	public CatalogPhoneFragment() {

	}

	public CatalogPhoneFragment(Context context) {
		this.context = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Logger.log("QueryCatelogPhoneFragment onCreateView");
		fragmentView = inflater.inflate(R.layout.fragment_querycatelog_phone, container,
				false);
		// Taking the context from the inflated view means the conversions below use it rather than
		// any context passed to the constructor.
		context = fragmentView.getContext();
		// loadEntries must run before setupGrid, because the grid adapter is built from entries.
		loadEntries();
        setupGrid();
		
		return fragmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void loadEntries () {
		Bundle bundle = this.getArguments();
		bundle.getInt("position");
		// Expects the Serializable "data" list that CatalogFragment puts into the arguments in
		// getItem.
		items = (List<ThirdLevelConfig>) bundle.getSerializable("data");
		entries.clear();
		for (ThirdLevelConfig thirdLevelConfig : items) {
			if (thirdLevelConfig.hasIcon()) {
				entries.add(thirdLevelConfig.toLinkShortcutItem(context));
			}else {
				entries.add(thirdLevelConfig.toShortcutItem(context));
			}
		}
	}
	
	private void setupGrid () {
		gridView = (GridView) fragmentView.findViewById(R.id.gv_phonequery);
        CachedQueryGridAdapter gridAdapter = new CachedQueryGridAdapter(context, entries);
        gridView.setAdapter(gridAdapter);
	}

}
