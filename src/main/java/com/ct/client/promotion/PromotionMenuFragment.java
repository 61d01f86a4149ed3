/*
 * Lists the first-level promotion entries from the gallery fragment's static config in a
 * one-column grid and opens a detail activity for the tapped entry. One shortcut item is built per
 * entry on a background thread and shown once the task finishes. Tapping an entry passes its
 * position and name, together with the phone promotion channel, to MyPromotionTypeAllActivity.
 */
package com.ct.client.promotion;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zentarel.client.R;
import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.Logger;
import com.ct.client.communication.CardAndRegionConfig;
import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutItem;

import java.util.ArrayList;
import java.util.List;

public class PromotionMenuFragment extends BasePromotionFragment implements AdapterView.OnItemClickListener {
	public static final String TAG = PromotionMenuFragment.class.getName();
	private GridView gridView;
	private GridAdapter menuAdapter;
	/**
	 * The list the grid adapter was given and the list onItemClick indexes into; only the main
	 * thread changes it.
	 */
	private ArrayList<Object> items = new ArrayList<Object>();
	/**
	 * Carries the background task's result to onPostExecute; it stays null when there is no
	 * config.
	 */
	private ArrayList<Object> builtItems;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_promotion_alia_menu, container, false);
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindGridView(view);
		setupGrid();
		setTitleRes(R.string.title_promotion);
		hideBackButton();
		getTitleBar().setVisibility(View.INVISIBLE);
		// The adapter is already bound to items. The task builds the entries, and onPostExecute
		// copies them into that list and refreshes the grid on the main thread.
		new BuildItemsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void bindGridView(View view) {
		gridView = (GridView) view.findViewById(R.id.gv_funcs);
	}

	/**
	 * Runs on the background thread. With no config it returns early and leaves builtItems null.
	 * Otherwise it creates one LinkShortcutItem per entry, in config order, from that entry's
	 * action type, sort order, icon, title and link fields.
	 */
	private void buildItems() {
		List<CxblFirstConfigItem> first = PromotionGalleryFragment.firstConfigItems;
		if (first == null)
			return;
		ArrayList<Object> built = new ArrayList<Object>();
		LinkShortcutItem item;
		for (CxblFirstConfigItem entry : first) {
			item = new LinkShortcutItem(getActivity(), entry.actionType, entry.showSort, "", entry.iconUrl, entry.title, entry.linkType, entry.linkUrl,
					-1);
			Logger.log("appdev", "---> " + entry.title);
			built.add(item);
		}
		// Assigned only after the loop completes, so onPostExecute never sees a partly built list.
		builtItems = built;

	}

	private void setupGrid() {
		ArrayList<Integer> activities = new ArrayList<Integer>();
		activities.add(0);
		activities.add(2);
		activities.add(4);
		menuAdapter = new GridAdapter(getActivity(), items);
		menuAdapter.setTextColor(getActivity().getResources().getColor(R.color.textColorForGoActivity));
		// A single column, so the grid displays as a vertical list.
		gridView.setNumColumns(1);
		gridView.setAdapter(menuAdapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * position is used directly as an index into items. Either item kind supplies its name as the
	 * title and the phone channel, and an object of neither kind leaves title unset. The new
	 * activity starts with the platform fade_in animation and the app's slide_right animation.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object obj = items.get(position);
		PromotionParams params = new PromotionParams();
		params.position = position;
		Intent intent = new Intent(getActivity(), MyPromotionTypeAllActivity.class);
		if (obj instanceof ShortcutItem) {
			params.title = ((ShortcutItem) obj).name;
			params.channel = CardAndRegionConfig.EntryPoint.PROMOTION_PHONE;
		} else if (obj instanceof LinkShortcutItem) {
			params.title = ((LinkShortcutItem) obj).name;
			params.channel = CardAndRegionConfig.EntryPoint.PROMOTION_PHONE;
		}
		intent.putExtra(PromotionParams.TAG, params);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.slide_right);
	}

	private class BuildItemsTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			buildItems();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// When builtItems is null the grid keeps its current items but is still refreshed.
			if (builtItems != null) {
				items.clear();
				items.addAll(builtItems);
			}
			menuAdapter.notifyDataSetChanged();
		}

	}
}
