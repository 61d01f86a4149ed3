/*
 * Shows promotions as a vertical stack of groups built from the first-level config list held
 * statically by the gallery fragment. On view creation it turns each config entry's second-level
 * items into ad items, binds the container and then adds one promotion view per kept group. Groups
 * are cleared and rebuilt each time the view is created.
 */
package com.ct.client.promotion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zentarel.client.R;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.CxblFirstConfigItem;
import com.ct.client.communication.response.model.CxblSndConfigItem;

import java.util.ArrayList;
import java.util.List;

public class PromotionAliaFlowFragment extends BasePromotionFragment implements View.OnClickListener {
	public static final String TAG = PromotionAliaFlowFragment.class.getName();
	private LinearLayout container;
	private ArrayList<ArrayList<AdItem>> groups = new ArrayList<ArrayList<AdItem>>();
	private String firstGroupTitle;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_promotion_alia_flow, container, false);
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleRes(R.string.title_promotion);
		hideBackButton();
		// collectGroups and bindContainer must both run before renderGroups, which reads groups
		// and container.
		collectGroups();
		bindContainer(view);
		renderGroups();
	}

	public void onClick(View view) {

	}

	private void bindContainer(View view) {
		container = (LinearLayout) view.findViewById(R.id.container);
	}

	/**
	 * Skips first-level entries without a second-level list, and second-level items whose icon URL
	 * is null or empty. A group is kept only if at least one item survives. Every ad in a group
	 * takes its title from the first-level entry.
	 */
	private void collectGroups() {
		groups.clear();
		List<CxblFirstConfigItem> items = PromotionGalleryFragment.firstConfigItems;
		if (items == null)
			return;
		for (CxblFirstConfigItem sortie : items) {
			List<CxblSndConfigItem> subItems = sortie.sndConfig;
			if (subItems == null)
				continue;
			ArrayList<AdItem> list = new ArrayList<AdItem>();
			for (CxblSndConfigItem sndItem : subItems) {
				if (TextUtils.isEmpty(nullToEmpty(sndItem.iconUrl)))
					continue;
				AdItem item = new AdItem();
				item.setTitle(sortie.title);
				item.setIconUrl(sndItem.iconUrl);
				item.setOrder(sndItem.showSort);// 显示序号
				item.setLink(sndItem.linkUrl);// 链接地址
				item.setLinkType(sndItem.linkType);
				list.add(item);
			}
			if (list.size() > 0) {
				// Keeps the title of the first kept group; addGroupView uses it only when that is
				// the sole group.
				if (groups.isEmpty())
					firstGroupTitle = sortie.title;
				groups.add(list);
			}
		}
	}

	private void renderGroups() {
		container.removeAllViews();
		for (ArrayList<AdItem> group : groups) {
			addGroupView(group);
		}
	}

	private void addGroupView(ArrayList<AdItem> list) {
		AdPromotionData data = new AdPromotionData(list);
		// if there's only one group
		if (groups.size() == 1) {
			data.title = firstGroupTitle;
		}
		// The callback loads each ad's icon and click target once it receives the group data
		// together with its image views.
		PromotionItemView itemView = new PromotionItemView(getActivity(), data, new FlowItemCallback(this));
		container.addView(itemView.rootView);
	}
}
