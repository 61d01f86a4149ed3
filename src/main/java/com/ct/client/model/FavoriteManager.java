package com.ct.client.model;

import android.content.Context;
import android.content.Intent;

import com.ct.client.FaviroteIcon2Activity;
import com.ct.client.MainActivity;
import com.ct.client.R;
import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.Toolkits;
import com.ct.client.map.BroadbandQueryActivity;
import com.ct.client.myinfo.myorder.MyOrderListActivity;
import com.ct.client.points.RedeemMainActivity;
import com.ct.client.shortcut.ShortcutActions;
import com.ct.client.support.LocationActivity;
import com.ct.client.test.TestActivity;
import com.ct.client.webview.PhoneSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteManager {
	private ComboIconItem birthdayIcon;
	private ComboIconItem addressIcon;
	private ComboIconItem broadbandIcon;
	public List<Object> homeItems;
	/**更多应用List*/
	public List<Object> moreItems;
	/**自定义应用List*/
	public List<IconItem> items;
	public IconItem addItem;
	public IconItem updateItem;
	public List<List<ComboIconItem>> groups = new ArrayList<List<ComboIconItem>>();
	public static boolean sFlag = false;

	
	public FavoriteManager(Context context) {
		initCoreItems(context);
		initMainItems(context);
		initMoreItems(context);
		initGroups(context);
	}
	
	/**
	 * 初始化公用图标
	 * @param context
	 */
	public void initCoreItems(Context context) {
		addressIcon = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange, 
				R.drawable.ic_favorite_f_txlzs_ora,"\u901a\u8baf\u5f55\u52a9\u624b", AddressBookMainActivity.class);
		broadbandIcon = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_kdzy_ora, "\u5bbd\u5e26\u8d44\u6e90", BroadbandQueryActivity.class);
		birthdayIcon = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_srtx_ora, "\u751f\u65e5\u63d0\u9192", BirthRemindActivity.class);
	}

	/**
	 * 初始化自定义图标
	 * @param context
	 */
	public void initMainItems(Context context) {
		items = new ArrayList<IconItem>();
		ComboIconItem nearHall = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange, 
				R.drawable.ic_main_fjyyt_ora,"\u9644\u8fd1\u8425\u4e1a\u5385", ShortcutActions.nearbyHall);
		items.add(nearHall);
		items.add(addressIcon);
		ComboIconItem taOrder = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange, 
				R.drawable.ic_main_ywbl_ora,"\u4e1a\u52a1\u529e\u7406", ShortcutActions.businessHandling);
		items.add(taOrder);
		ComboIconItem taIntegral = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange, 
				R.drawable.ic_main_jfcx_ora,"\u79ef\u5206\u5151\u6362", RedeemMainActivity.class);
		items.add(taIntegral);
		ComboIconItem taFlow = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange, 
				R.drawable.ic_favorite_f_cll_ora,"\u52a0\u6d41\u91cf", ShortcutActions.dataTopUp);
		items.add(taFlow);
		addItem = new ComboIconItem(context, R.drawable.ic_favorite_bg_orange, 
				R.drawable.ic_main_add_ora,"\u81ea\u5b9a\u4e49", FaviroteIcon2Activity.class);
	}
	
	public ArrayList<IconItem> createExtraItems(Context context) {
		ArrayList<IconItem> list = new ArrayList<IconItem>();
		list.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_more_zxkf_ora, "\u5728\u7ebf\u5ba2\u670d", ShortcutActions.onlineService));
		list.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_main_xqgx_ora, "\u5c0f\u533a\u5bbd\u5e26", BroadbandQueryActivity.class));
		return list;
	}
	
	/**
	 * 初始化更多图标
	 * @param context
	 */
	public void initMoreItems(Context context) {
		moreItems = new ArrayList<Object>();
		homeItems = new ArrayList<Object>();
		updateItem = new IconItem(context, R.drawable.ic_more_bbgx,"\u7248\u672c\u66f4\u65b0", ShortcutActions.versionUpdate);
		updateItem.checked = isUpdateAvailable();
		moreItems.add(updateItem);
		moreItems.add(new IconItem(context, R.drawable.ic_more_pwd_mng,"\u5bc6\u7801\u91cd\u7f6e", ShortcutActions.passwordReset));
		moreItems.add(new IconItem(context, R.drawable.ic_more_yhtc,"\u7528\u6237\u5410\u69fd", ShortcutActions.userFeedback));
		moreItems.add(new IconItem(context, R.drawable.ic_more_hmgsd,"\u53f7\u7801\u5f52\u5c5e\u5730", LocationActivity.class));
		if(MyApplication.onlineServiceEnabled){
			moreItems.add(new IconItem(context, R.drawable.ic_more_zxkf,"\u5728\u7ebf\u5ba2\u670d", ShortcutActions.onlineService));
		}
		moreItems.add(new IconItem(context, R.drawable.ic_more_syzn,"\u4f7f\u7528\u6307\u5357", ShortcutActions.userGuide));
		moreItems.add(addressIcon);
		moreItems.add(broadbandIcon);
		moreItems.add(new IconItem(context, R.drawable.ic_more_dhsc,"\u7535\u8bdd\u901f\u67e5", PhoneSearchActivity.class));
		moreItems.add(birthdayIcon);
		if(Logger.debugEnabled) {
			moreItems.add(new IconItem(context, R.drawable.ic_main_tccx,"\u63a5\u53e3\u8c03\u8bd5", TestActivity.class));
		}
	}
	
	public boolean hasUnread() {
		boolean result = false;
		IconItem item = null;
		for (Object object : moreItems) {
			if (object instanceof IconItem) {
				item = (IconItem)object;
				if (item != null && (item.showBadge || item.checked)) {
					result = true;
					break;
				}
			} else if (object instanceof TimedLinkItem) {
				TimedLinkItem linkItem = (TimedLinkItem)object;
				if (linkItem != null && linkItem.unread) {
					result = true;
					break;
				}
			}
		}
		
		if (!result) {
			for (Object object : homeItems) {
				if (object instanceof IconItem) {
					item = (IconItem)object;
					if (item != null && (item.showBadge || item.checked)) {
						result = true;
						break;
					}
				} else if (object instanceof TimedLinkItem) {
					TimedLinkItem linkItem = (TimedLinkItem)object;
					if (linkItem != null && linkItem.unread) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	public void setUpdateFlag(boolean value){
		updateItem.checked = value;
	}
	
	private boolean isUpdateAvailable(){
		return MainActivity.clientUpdate!=null?MainActivity.clientUpdate.isUpdateAvailable():false;
	}
	
	public void collectItems(List<IconItem> res){
		res.clear();
		
		for(int i=0; i<groups.size(); i++){
			for(ComboIconItem item: groups.get(i)){
				res.add(item);
			}
		}
	}
	
	/**
	 * 是否有小组内存在未读的item
	 * @param context
	 */
	public boolean hasUnreadGroup(Context context) {
		boolean res = false;
		
		groupLoop:
			for(int i=0; i<groups.size(); i++){
				for(ComboIconItem item: groups.get(i)){
					if(item.showBadge && !PreferenceUtil.isRead(context, item.title)){
						res = true;
						break groupLoop;
					}
				}
			}
		
		return res;
	}
	
	/**
	 * 指定小组内是否有未读的item
	 * @param context
	 * @param group
	 */
	public boolean hasUnreadInGroup(Context context,int group){
		boolean res = false;
		
		for(ComboIconItem item: groups.get(group)){
			if(item.showBadge && !PreferenceUtil.isRead(context, item.title)){
				res = true;
				break;
			}
		}
		
		return res;
	}
	
	/**
	 * 
	 * @param group which group
	 * @param page which page, 9 items per page
	 */
	public void clearPage(Context context,int group,int page){
		int start = page*9;
		int end = (page+1)*9 > groups.get(group).size() ? groups.get(group).size() : (page+1)*9;
		for(ComboIconItem i:groups.get(group).subList(start, end)){
			PreferenceUtil.setRead(context, i.title, true);
		}
	}
	
	public IconItem refreshAddItem(Context context){
		addItem.setChecked(hasUnreadGroup(context));
		
		return addItem;
	}
	
	public List<List<IconItem>> getPagedItems(Context context,boolean isDesk){
		List<List<IconItem>> pages = new ArrayList<List<IconItem>>();
		List<IconItem> newItems = new ArrayList<IconItem>();
		List<IconItem> page = new ArrayList<IconItem>();
		
		if(isDesk)
			markNewItems(context, groups);
		//取出新item
		collectNewItems(context,newItems);
		
		for(int i=0; i<newItems.size(); i++){
			if(i%6 == 0){
				page = new ArrayList<IconItem>();
				pages.add(page);
			}
			
			page.add(newItems.get(i));
		}
		
		return pages;
	}
	
	public List<IconItem> getItems(Context context){
		List<IconItem> items = new ArrayList<IconItem>();
		if(MyApplication.communicationManager.isReady())
			markNewItems(context,groups);
		
		collectNewItems(context, items);
		
		return items;
	}
	
	/**
	 * 装载新item
	 */
	public void collectNewItems(Context context,List<IconItem> items){
		items.clear();
		for(int i=0; i<groups.size(); i++){
			for(ComboIconItem item: groups.get(i)){
				if(item.isNew){
					items.add(item);
				}
			}
		}
		
		addItem.setChecked(hasUnreadGroup(context));
		
		if(hasUnread()){
			Intent i = new Intent();
			i.setAction("ACTION_MORE_NEW");
			context.sendBroadcast(i);
		}
	}
	
	public List<Object> getHomeItems(Context context){
		List<Object> res = new ArrayList<Object>();
		res.clear();
		for(IconItem item: items){
			res.add(item);
		}
		
		addItem.setChecked(hasUnreadGroup(context));
		
		return res;
	}
	
	private void markNewItems(Context context,List<List<ComboIconItem>> groups) {
		String all = PreferenceUtil.getSavedItems(context);
		String[] codes = all == null ? (new String[0]) : all.split("&");
		
		for(int i=0; i<groups.size(); i++){
			for(ComboIconItem item: groups.get(i)){
				for (String code : codes) {
					if (item.title.equals(code)) {
						item.isNew = true;
						break;
					}
				}
			}
		}
	}
	
	public static void updateHiddenList(Context context,List<String> addList,List<String> removeList){
		
		Map<String, ?> map = new HashMap<String, Object>();
		
		String all = PreferenceUtil.getSavedItems(context);
		if(!Toolkits.isNullString(all)){
			String[] codes = all.split("&");
			for(String code: codes){
				map.put(code, null);
			}
		}
		
		for(String code: addList){
			map.put(code, null);
		}
		
		for(String code: removeList){
			if(map.containsKey(code)){
				map.remove(code);
			}
		}
		
		all = "";
		for(String code: map.keySet()){
			if(!all.equals("")){
				all += "&";
			}
			all += code;
		}
		PreferenceUtil.saveItems(context,all);
	}
	
	public static void setLinkVisible(Context context,String title,boolean visible){
		Map<String, ?> map = new HashMap<String, Object>();
		
		String all = PreferenceUtil.getSavedItems(context);
		if(!Toolkits.isNullString(all)){
			String[] codes = all.split("&");
			for(String code: codes){
				map.put(code, null);
			}
		}

		if(visible){
			if(!map.containsKey(title))
				map.put(title, null);
		} else {
			if(map.containsKey(title))
				map.remove(title);
		}
		
		all = "";
		for(String code: map.keySet()){
			if(!all.equals("")){
				all += "&";
			}
			all += code;
		}
		
		PreferenceUtil.saveItems(context,all);
	}
	
	public void initGroups(Context context) {
		List<ComboIconItem> kdws = new ArrayList<ComboIconItem>();
		kdws.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_ddcx_ora,"\u8ba2\u5355\u67e5\u8be2", MyOrderListActivity.class));
		kdws.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_kdzy_ora, "\u5bbd\u5e26\u8d44\u6e90", BroadbandQueryActivity.class));
		kdws.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_zzywcx_ora, "\u589e\u503c\u4e1a\u52a1\u67e5\u8be2", ShortcutActions.valueAddedQuery));
		groups.add(kdws);
		
		List<ComboIconItem> hys = new ArrayList<ComboIconItem>();
		hys.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_hyj_ora,"\u5408\u7ea6\u673a", ShortcutActions.contractPhone));
		hys.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_jxlh_ora, "\u7cbe\u9009\u9753\u53f7", ShortcutActions.selectedNumbers));
		hys.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_go_dgxh_ora, "\u8ba2\u8d2d\u5c0f\u53f7", ShortcutActions.orderSubNumber));
		hys.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_gmlj_ora,"\u8d2d\u4e70\u88f8\u673a", ShortcutActions.buyPhone));
		groups.add(hys);
		
		List<ComboIconItem> flow = new ArrayList<ComboIconItem>();
		flow.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_main_czjf_ora,"\u5145\u503c\u7f34\u8d39", ShortcutActions.recharge));
		flow.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_cll_ora, "\u5145\u6d41\u91cf", ShortcutActions.dataTopUp));
		groups.add(flow);
		
		
		
		List<ComboIconItem> other = new ArrayList<ComboIconItem>();
		other.add(birthdayIcon);
		other.add(addressIcon);
		other.add(new ComboIconItem(context, R.drawable.ic_favorite_bg_orange,
				R.drawable.ic_favorite_f_yhtc_ora, "\u7528\u6237\u5410\u69fd", ShortcutActions.userFeedback));
		groups.add(other);
	}
}
