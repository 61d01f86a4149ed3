/*
 * Failure screen whose title, images and ad entry point follow a page-type argument, with a grid
 * of up to three ads below. onViewCreated binds views and the adapter, picks the entry point and
 * starts QueryAdListTask, whose status listener and result callback both route the response into
 * showAdList. showAdList rebuilds adItems and refreshAdGrid copies the first three into
 * displayItems, the list the adapter wraps, so a tapped cell opens the LinkShortcutItem at the
 * same position.
 */
package com.zentarel.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ct.client.adapter.GridAdapter;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.widget.NoScrollGridView;
import com.ct.client.widget.TitleBar;
import com.ct.client.widget.item.LinkShortcutItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 失败提示页面fragment，按参数展示收藏、地址或重置密码页面及广告宫格
 */
public class FailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ImageView showImage;
	private ImageView bottomImage;
	private TitleBar titleBar;
	private NoScrollGridView gridView;
	/**
	 * All ads from the latest non-empty response, in response order; it may hold more than the
	 * grid shows.
	 */
	private List<Object> adItems;
	/**
	 * Shared with the adapter, so it is cleared and refilled in place and never reassigned.
	 */
	private List<Object> displayItems = new ArrayList<Object>();
	private GridAdapter adapter;
	private String pageType = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fail404_skip, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showImage = (ImageView) view.findViewById(R.id.showImg);
		bottomImage = (ImageView) view.findViewById(R.id.botton_showImg);
		titleBar = (TitleBar) view.findViewById(R.id.titlebar);
		// Nothing else reads this list; showAdList clears and refills it.
		adItems = new ArrayList<Object>();
		adapter = new GridAdapter(getActivity(), displayItems);
		gridView = (NoScrollGridView) view.findViewById(R.id.gv_funcs);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// Default entry point, kept when the argument matches none of the three page types; the
		// title and images then stay as the layout sets them.
		EntryPoint point = EntryPoint.GET_COLLECTION_LIST_FAIL;
		// The argument key is this class's fully qualified name.
		pageType = getArguments().getString(FailFragment.class.getName());
		if (pageType.equals("strike")) {
			titleBar.setTitle("我的收藏");
			showImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.strike_show_img));
			point = EntryPoint.GET_COLLECTION_LIST_FAIL;
		}
		if (pageType.equals("airship")) {
			titleBar.setTitle("我的地址");
			showImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.airship_show_img));
			point = EntryPoint.GET_MYADDRESS_FAIL;
		}
		if (pageType.equals("tearbook")) {
			titleBar.setTitle("重置密码");
			showImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tearbook_img_bg));
			bottomImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.tearbook_img_botton_bg));
			point = EntryPoint.RESET_PASSWORD_FAIL;
		}
		requestAdList(point);
	}

	private void requestAdList(EntryPoint entryPoint) {
		QueryAdListTask task = new QueryAdListTask(getActivity(), entryPoint);
		task.setPageFromOffset(1);
		// Both listeners end in showAdList; the status listener skips null payloads.
		task.setStatusListener(new AdQueryCallback(this));
		task.setCallback(new AdQueryResultCallback(this));
		task.start();
	}

	void showAdList(Object data) {
		QueryAdListResponse response = (QueryAdListResponse) data;
		// A zero total leaves the previous ads and grid untouched.
		if (response.getTotalCount() > 0) {
			adItems.clear();
			for (AdItem adItem : response.getAdItems()) {
				LinkShortcutItem item = new LinkShortcutItem(getActivity(), adItem.getNews(), adItem.getOrder(),
						adItem.getDetail(), adItem.getIconUrl(), adItem.getTitle(), adItem.getLinkType(),
						adItem.getLink(), -1);
				adItems.add(item);
			}
			refreshAdGrid();
		}
	}
	
	// 刷新Ad宫格
	private void refreshAdGrid() {
		// Columns equal the ad count up to three: two ads give two columns, five give three
		// columns showing only the first three.
		if (adItems != null && adItems.size() > 0) {
			if (adItems.size() < 3) {
				gridView.setNumColumns(adItems.size());
			} else {
				gridView.setNumColumns(3);
			}
			displayItems.clear();
			for (int i = 0; i < Math.min(adItems.size(), 3); i++) {
				displayItems.add(adItems.get(i));
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes displayItems, the list the adapter shows.
		LinkShortcutItem item = (LinkShortcutItem) displayItems.get(position);
		item.open(getActivity());
	}
}
