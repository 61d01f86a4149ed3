/*
 * Builds and holds the shortcut lists for the main, more, help, broadband and favorites screens,
 * and tracks their new, unread and highlight flags. The constructor runs initFavorites first
 * because initMainItems, initMoreItems and initGroups reuse contactsItem, broadbandItem or
 * birthdayItem by reference. New-feature names persist in PreferenceUtil as one &-joined string:
 * setItemSaved writes it and restoreNewFlags reads it into the isNew flags of items in groups.
 * collectNewItems then gathers those items, refreshes the custom item's highlight and broadcasts
 * ACTION_MORE_NEW.
 */
package com.ct.client.widget.item;

import android.content.Context;
import android.content.Intent;

import com.zentarel.client.MainActivity;
import com.zentarel.client.R;
import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.webview.PhoneSearchActivity;
import com.ct.client.homepage.FaviroteIcon2Activity;
import com.ct.client.map.BroadbandQueryActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.myinfo.points.ctpoints.RedeemMainActivity;
import com.ct.client.selfservice.support.LocationActivity;
import com.ct.client.test.TestActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 快捷方式管理
 */
public class ShortcutManager {
	/**
	 * Rebuilt by initMainItems; its contents depend on isOwnNetwork at the time of that call.
	 */
	public List<ShortcutItem> items;
	public ShortcutItem versionItem;
	/**
	 * Entry for editing favorites; its highlight is set from hasUnreadItems.
	 */
	public ShortcutItem customItem;// 自定义

	// 收藏
	private LayeredShortcutItem contactsItem;
	private LayeredShortcutItem broadbandItem;
	private LayeredShortcutItem birthdayItem;

	// 更多
	public List<Object> moreItems;

	// 收藏分页
	public List<List<LayeredShortcutItem>> groups = new ArrayList<List<LayeredShortcutItem>>();

	/**
	 * These flags are static, so every manager instance shares them.
	 */
	public static boolean showExtra = false;
	public static boolean editMode = false;//图标编辑状态
	/**
	 * Scanned together with moreItems by hasNewItems, and reset to empty by initMoreItems.
	 */
	public List<Object> extraItems;
	// 宽带专区广告
	public List<Object> ads = new ArrayList<Object>();

	/**
	 * Order matters: initFavorites creates the shared items that the later init methods insert, so
	 * calling them earlier would put nulls into those lists.
	 */
	public ShortcutManager(Context context) {
		initFavorites(context);
		initMainItems(context);
		initMoreItems(context);
		initGroups(context);
	}

	// 收藏
	public void initFavorites(Context context) {
		// These three instances are placed in several lists, so a flag set on one, such as isNew
		// or redDot, shows in every list that holds it.
		contactsItem = new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_txlzs_ora, "通讯录助手", AddressBookMainActivity.class);
		broadbandItem = new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_kdzy_ora, "宽带资源", BroadbandQueryActivity.class);
		birthdayItem = new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange, R.drawable.ic_favorite_f_srtx_ora,
				"生日提醒", BirthRemindActivity.class);
	}

	// 主按钮
	public void initMainItems(Context context) {
		// Replaced on each call; which items appear depends on localNetwork at that moment.
		items = new ArrayList<ShortcutItem>();

		// Either branch adds five entries: off the own network all five are newly built, while on
		// it four are new plus the shared contactsItem.
		if (!MyApplication.commManager.isOwnNetwork) {
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
							R.drawable.around_the_store, "周边门店", ActionRegistry.NEARBY_HALL));
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
							R.drawable.android_where, "归属地查询", LocationActivity.class));

			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange, R.drawable.top_up_pay,
							"充值缴费", ActionRegistry.TOP_UP));
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange, R.drawable.alertpay,
							"资费说明", ActionRegistry.TARIFF_INFO));
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange, R.drawable.smart_birthday,
							"生日管理", BirthRemindActivity.class));
		}
		else {
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
							R.drawable.ic_main_fjyyt_ora, "附近营业厅", ActionRegistry.NEARBY_HALL));
			items.add(contactsItem);
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
							R.drawable.ic_main_ywbl_ora, "业务办理", ActionRegistry.BUSINESS_HANDLING));
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
							R.drawable.ic_main_jfcx_ora, "积分兑换", RedeemMainActivity.class));
			items
					.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
							R.drawable.ic_favorite_f_cll_ora, "加流量", ActionRegistry.ADD_DATA));
		}
		// customItem is replaced on every call, so any highlight on the old instance is lost until
		// getCustomItem or collectNewItems sets it again.
		customItem = new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_main_add_ora, "自定义", FaviroteIcon2Activity.class);

		// 测试
		if (Logger.debugEnabled) {
			// Appended after the network-dependent items, and only when debug logging is enabled.
			LayeredShortcutItem testItem = new LayeredShortcutItem(context,
					R.drawable.ic_favorite_bg_orange, R.drawable.ic_main_add_ora, "测试",
					TestActivity.class);
			items.add(testItem);
		}
	}

	// 帮助
	public ArrayList<ShortcutItem> getHelpItems(Context context) {
		// Builds new item objects into a new list on each call; nothing is kept in the manager.
		ArrayList<ShortcutItem> helpItems = new ArrayList<ShortcutItem>();

		helpItems.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_more_zxkf_ora, "在线客服", ActionRegistry.ONLINE_SERVICE));
		helpItems.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_main_xqgx_ora, "小区宽带", BroadbandQueryActivity.class));

		return helpItems;
	}

	// 宽带资源
	public ArrayList<ShortcutItem> getBroadbandItems(Context context) {
		ArrayList<ShortcutItem> broadbandItems = new ArrayList<ShortcutItem>();

		broadbandItems
				.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
						R.drawable.broadband_zone, "宽带专区", ActionRegistry.BROADBAND_ZONE));
		broadbandItems
				.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
						R.drawable.district_broadband, "小区宽带", BroadbandQueryActivity.class));

		return broadbandItems;
	}

	// 更多页面 显示
	public void initMoreItems(Context context) {

		// Both lists are replaced, so anything added to extraItems earlier is discarded.
		moreItems = new ArrayList<Object>();
		extraItems = new ArrayList<Object>();

		versionItem = new ShortcutItem(context, R.drawable.ic_more_bbgx, "版本更新",
				ActionRegistry.VERSION_UPDATE);
		// Reflects the updater state at build time; setVersionHighlighted can change it later.
		versionItem.highlighted = hasUpdate();

		moreItems.add(versionItem);
		moreItems.add(new ShortcutItem(context, R.drawable.ic_more_pwd_mng, "密码重置",
				ActionRegistry.PASSWORD_RESET));
		moreItems.add(new ShortcutItem(context, R.drawable.ic_more_yhtc, "用户吐槽",
				ActionRegistry.USER_FEEDBACK));
		moreItems.add(new ShortcutItem(context, R.drawable.ic_more_hmgsd, "号码归属地",
				LocationActivity.class));
		// Added only when the application flag is set, so the entries after it shift by one
		// position when it is absent.
		if (MyApplication.onlineServiceEnabled) {
			moreItems.add(new ShortcutItem(context, R.drawable.ic_more_zxkf, "在线客服",
					ActionRegistry.ONLINE_SERVICE));
		}
		moreItems.add(new ShortcutItem(context, R.drawable.ic_more_syzn, "使用指南",
				ActionRegistry.USER_GUIDE));
		// Shared favorites instances, the same objects as in the main list and the groups.
		moreItems.add(contactsItem);
		moreItems.add(broadbandItem);
		moreItems.add(new ShortcutItem(context, R.drawable.ic_more_dhsc, "电话速查",
				PhoneSearchActivity.class));
		moreItems.add(birthdayItem);
	}

	// 更多页中是否有需要提示的项
	public boolean hasNewItems() {
		Iterator<Object> iterator;
		// Returns true at the first ShortcutItem with redDot or highlighted set, or the first
		// LinkShortcutItem with recent set, checking moreItems before extraItems.
		for (iterator = moreItems.iterator(); iterator.hasNext();) {
			Object item = iterator.next();
			if (item instanceof ShortcutItem) {
				if (((ShortcutItem) item).redDot || ((ShortcutItem) item).highlighted) {
					return true;
				}
			} else if (item instanceof LinkShortcutItem) {
				if (((LinkShortcutItem) item).recent) {
					return true;
				}
			}
		}

		Iterator<Object> iterator2;
		// Same test on extraItems; if both lists are empty the method returns false.
		for (iterator2 = extraItems.iterator(); iterator2.hasNext();) {
			Object item = iterator2.next();
			if (item instanceof ShortcutItem) {
				if (((ShortcutItem) item).redDot || ((ShortcutItem) item).highlighted) {
					return true;
				}
			} else if (item instanceof LinkShortcutItem) {
				if (((LinkShortcutItem) item).recent) {
					return true;
				}
			}
		}
		return false;
	}

	// 设置版本更新红点
	public void setVersionHighlighted(boolean highlight) {
		versionItem.highlighted = highlight;
	}

	// 是否有版本更新
	private boolean hasUpdate() {
		// A null updater counts as no update available.
		return MainActivity.updater != null ? MainActivity.updater.isUpdateAvailable() : false;
	}

	/**
	 * 判断是否有未读的功能项, 设置收藏餐单的红点显示
	 * 
	 * @param context
	 * @return
	 */
	public boolean hasUnreadItems(Context context) {
		// An item is unread only while redDot is still set and its name has no read mark; launch
		// and markPageRead set that mark.
		for (int i = 0; i < groups.size(); i++) {
			for (LayeredShortcutItem item : groups.get(i)) {
				if (item.redDot && !PreferenceUtil.isRead(context, item.name)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 判断group中是否有未读的功能点
	 * 
	 * @param context
	 * @param group
	 * @return
	 */
	public boolean hasUnreadInGroup(Context context, int group) {
		// The group index must be 0 to 3, since groups.get throws for any other value.
		for (LayeredShortcutItem item : groups.get(group)) {
			if (item.redDot && !PreferenceUtil.isRead(context, item.name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 把第group组第page页(每页9项)的标志位设置为已读
	 * 
	 * @param context
	 * @param group
	 * @param page
	 */
	public void markPageRead(Context context, int group, int page) {
		// Page p covers indexes 9p up to min(9p+9, size). For example, a group of 4 with page 0
		// marks indexes 0 to 3. The page must start within the group, since a start past its size
		// makes subList throw.
		for (LayeredShortcutItem item : groups.get(group).subList(
				page * 9,
				(page + 1) * 9 > groups.get(group).size() ? groups
						.get(group).size() : (page + 1) * 9)) {
			PreferenceUtil.setRead(context, item.name, true);
		}
	}

	public ShortcutItem getCustomItem(Context context) {
		// Recomputed on every call so the highlight follows read marks set since the last call.
		customItem.setHighlighted(hasUnreadItems(context));
		return customItem;
	}

	// 收藏夹 获得新快捷方式
	public List<ShortcutItem> getNewItems(Context context) {
		ArrayList<ShortcutItem> list = new ArrayList<ShortcutItem>();
		// Flags are restored only once the communication manager is ready; otherwise the current
		// isNew values are collected as they stand.
		if (MyApplication.commManager.isReady()) {
			// restoreNewFlags only ever sets isNew to true, so a name removed from storage keeps
			// its flag on existing items.
			restoreNewFlags(context, groups);
		}
		collectNewItems(context, list);
		return list;
	}

	/**
	 * 用groups中标记为新的项更新list中的数据，并刷新自定义项的高亮，更多页有需要提示的项时发广播
	 * 
	 * @param list
	 */
	public void collectNewItems(Context context, List<ShortcutItem> list) {
		// The caller's list is cleared and refilled in place, in group order, so anyone holding
		// that list sees the update.
		list.clear();
		for (int i = 0; i < groups.size(); i++) {
			for (LayeredShortcutItem item : groups.get(i)) {
				if (item.isNew) {
					list.add(item);
				}
			}
		}

		customItem.setHighlighted(hasUnreadItems(context));

		// 通知更多页有新项
		if (hasNewItems()) {
			Intent intent = new Intent();
			intent.setAction("ACTION_MORE_NEW");
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 读入保存的新功能名称， 然后本方法用该信息设置groups中，各元素的isNew的属性值。
	 * 
	 * @param groups
	 */
	private void restoreNewFlags(Context context, List<List<LayeredShortcutItem>> groups) {
		// A null stored string yields no names, so nothing changes. Matching is exact on
		// item.name: stored "A&B" sets isNew on items named A or B. An empty stored string splits
		// to one empty name, which matches only an item with an empty name.
		String str = PreferenceUtil.getNewItemNames(context);
		String[] names;
		if (str == null) {
			names = new String[0];
		} else {
			names = str.split("&");
		}

		for (int i = 0; i < groups.size(); i++) {
			for (ShortcutItem item : groups.get(i)) {
				for (String name : names) {
					if (item.name.equals(name)) {
						item.isNew = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * 如果isNew是真，表示新功能，则保存该功能，否则删除保存的该功能
	 * 
	 * @param itemTitle
	 * @param isNew
	 */
	public static void setItemSaved(Context context, String itemTitle, boolean isNew) {
		// The map serves only as a set of names; its values are always null.
		Map<String, Object> map = new HashMap<String, Object>();

		String str = PreferenceUtil.getNewItemNames(context);
		// An empty stored string is skipped so that no empty name enters the set.
		if (!StringUtils.isEmpty(str)) {
			String[] strs = str.split("&");
			for (String s : strs) {
				map.put(s, null);
			}
		}

		// Adding a name already present, or removing one that is absent, leaves the set unchanged,
		// but storage is still rewritten below.
		if (isNew && !map.containsKey(itemTitle)) {
			map.put(itemTitle, null);
		} else if (!isNew && map.containsKey(itemTitle)) {
			map.remove(itemTitle);
		}

		// Joins the names with &, so {A, B} gives "A&B". HashMap order decides the stored order,
		// which can differ from insertion order. A title containing & would read back as two
		// names.
		String text = "";
		for (String key : map.keySet()) {
			if (!text.equals("")) {
				text += "&";
			}
			text += key;
		}

		PreferenceUtil.saveNewItemNames(context, text);
	}

	/**
	 * Appends to groups instead of replacing it, so calling it a second time adds four more
	 * groups.
	 */
	public void initGroups(Context context) {
		List<LayeredShortcutItem> group1 = new ArrayList<LayeredShortcutItem>();
		List<LayeredShortcutItem> group2 = new ArrayList<LayeredShortcutItem>();
		List<LayeredShortcutItem> group3 = new ArrayList<LayeredShortcutItem>();
		List<LayeredShortcutItem> group4 = new ArrayList<LayeredShortcutItem>();

		group1.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_ddcx_ora, "订单查询", MyOrderListActivity.class));
		group1.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_kdzy_ora, "宽带资源", BroadbandQueryActivity.class));
		group1.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_zzywcx_ora, "增值业务查询", ActionRegistry.VAS_QUERY));

		group2.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_hyj_ora, "合约机", ActionRegistry.CONTRACT_PHONE));
		group2.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_jxlh_ora, "精选靓号", ActionRegistry.SELECTED_NUMBER));
		group2.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_go_dgxh_ora, "订购小号", ActionRegistry.SUB_NUMBER));
		group2.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_gmlj_ora, "购买裸机", ActionRegistry.BUY_PHONE));

		group3.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_main_czjf_ora, "充值缴费", ActionRegistry.RECHARGE));
		group3.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_cll_ora, "充流量", ActionRegistry.ADD_DATA));

		// Shared instances from initFavorites, which must already have run.
		group4.add(birthdayItem);
		group4.add(contactsItem);
		group4.add(new LayeredShortcutItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_yhtc_ora, "用户吐槽", ActionRegistry.USER_FEEDBACK));

		// The resulting indexes 0 to 3 are the group values that hasUnreadInGroup and markPageRead
		// accept.
		groups.add(group1);
		groups.add(group2);
		groups.add(group3);
		groups.add(group4);
	}
}
