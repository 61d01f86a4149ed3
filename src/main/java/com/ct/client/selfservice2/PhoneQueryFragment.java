/*
 * Shows a grid of query shortcuts built from the second-level configs stored under "data" in the
 * host activity's intent, which QueryCatelogFragment.selectCatalog writes before adding a child
 * fragment. The configs are converted after the view is created and handed to
 * QueryIconGridAdapter.
 */
package com.ct.client.selfservice2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zentarel.client.R;
import com.ct.client.common.BaseFragment;
import com.ct.client.selfservice2.model.SecondLevelConfig;
import com.ct.client.selfservice2.ui.QueryIconGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneQueryFragment extends BaseFragment {
	private View rootView;
	private GridView gridView;
	private List<SecondLevelConfig> queryItems;
	List<Object> items = new ArrayList<Object>();

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_querycatelog_phone,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadItems();
		initGrid();
	}

	private void loadItems() {
		// The extra must be present and hold SecondLevelConfig entries, since the loop below
		// iterates it directly.
		queryItems = (List<SecondLevelConfig>)getActivity().getIntent().getSerializableExtra("data");
		items.clear();
		// Configs with an icon become link shortcut items and the rest plain shortcut items, in
		// list order. The list is cleared first, so a repeat call replaces entries rather than
		// duplicating them.
		for(SecondLevelConfig config : queryItems){
			if(config.hasIcon()){
				items.add(config.toLinkShortcutItem(getActivity()));
			}else{
				items.add(config.toShortcutItem(getActivity()));
			}
		}
	}

	private void initGrid() {
		gridView = (GridView) rootView
				.findViewById(R.id.gv_phonequery);
		QueryIconGridAdapter adapter = new QueryIconGridAdapter(getActivity(), items, 2);
		gridView.setAdapter(adapter);
		gridView.setClickable(false);
	}
}
