/*
 * Builds the "more" screen: a wheel menu set as the header of a staggered grid of link shortcuts,
 * both filled from an ad list queried on view creation and after a login broadcast. handleAdList
 * sends ads with counts above maxSlots to the grid and counts 1 to 8 to wheel slots, fills gaps
 * from defaultItems, then posts a message that MoreHandler answers by applying the wheel. Clicks
 * launch activities or actions, and scrolling or showing the fragment sends tracking events for
 * what is on screen.
 */
package com.zentarel.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ct.client.adapter.GridAdapter;
import com.ct.client.addressbook.AddressBookMainActivity;
import com.ct.client.birthremind.BirthRemindActivity;
import com.ct.client.common.BaseFragment;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.TrackingHelper;
import com.ct.client.common.action.ActionRegistry;
import com.ct.client.common.action.LaunchAction;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.common.imagecache.BitmapCache;
import com.ct.client.common.webview.PhoneSearchActivity;
import com.ct.client.communication.CardAndRegionConfig.EntryPoint;
import com.ct.client.communication.response.QueryAdListResponse;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.task.QueryAdListTask;
import com.ct.client.selfservice.support.LocationActivity;
import com.ct.client.widget.grid.StaggeredGridView;
import com.ct.client.widget.item.LinkShortcutItem;
import com.ct.client.widget.item.ShortcutDispatcher;
import com.ct.client.widget.item.ShortcutItem;
import com.ct.client.widget.wheelmenu.WheelMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, WheelMenu.ItemClickListener {
	
	/**
	 * One wheel slot: index is its slot number, icon is a drawable resource id for defaults or a
	 * Bitmap for ad slots, and target decides what launch starts.
	 */
	public static class WheelItemInfo {
		public int index;
		public Object icon;
		public String title;
		public String subtitle;
		public Object target; // class or LaunchAction
		
		protected WheelItemInfo(int index, Object icon, String title, String subtitle, Object target){
			this.index = index;
			this.icon = icon;
			this.title = title;
			this.subtitle = subtitle;
			this.target = target;
		}
		
		/**
		 * A Class target starts that activity and a LaunchAction launches itself; any other value,
		 * including the null target of ad-built slots, only logs an error.
		 */
		public void launch(Context ctx){
			if (target instanceof Class){
				ctx.startActivity(new Intent(ctx, (Class)target));
			}
			else if (target instanceof LaunchAction){
				((LaunchAction)target).launch(ctx);
			}
			else {
				Logger.error("WheelItemInfo unknown type!!!");
			}
		}
	}
	
	private View rootView2;

	private ImageView switchUserView;

	private StaggeredGridView funcsGrid;

	GridAdapter adapter;

	WheelMenu wheelMenu;

	private Bitmap downBitmap;

	private BitmapCache imageCache;

	/**
	 * The same list object as MyApplication.loadingDialog.extraItems, assigned in onViewCreated,
	 * so clearing or filling it here changes that shared list.
	 */
	List<Object> adItems;

	/**
	 * The grid adapter was built over this object, so it is only changed in place, never
	 * reassigned.
	 */
	List<Object> displayItems = new ArrayList<Object>();

	private ActionReceiver actionReceiver = new ActionReceiver();

	/**
	 * Wheel slot count: ad counts 1..maxSlots pick a slot and larger counts mark grid items;
	 * defaultItems must hold at least this many entries.
	 */
	private int maxSlots = 8;
	private boolean networkConnected = false;
	private String cacheKeyPrefix = "moreWheel";
	/**
	 * Wheel arrays built by handleAdList for first-start and regular loads; resetWheelItems sets
	 * both back to null.
	 */
	WheelItemInfo[] firstItems;
	WheelItemInfo[] secondItems;
	
	int msgFirstLoaded = 0;
	int msgSecondLoaded = 1;
	int msgEmpty = 2;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new MoreHandler(this);
	
	private WheelItemInfo[] sortedItems;
	private WheelItemInfo[] defaultItems = new WheelItemInfo[]{
			new WheelItemInfo(0, R.drawable.icon_more_privateno, "小号", "保护真号,隔离骚扰", ActionRegistry.PRIVATE_NUMBER),
			new WheelItemInfo(1, R.drawable.icon_more_comment, "用户吐槽", "如有不爽,尽情吐槽", ActionRegistry.FEEDBACK),
			new WheelItemInfo(2, R.drawable.icon_more_onlineservice, "在线客服", "一对一,实时服务", ActionRegistry.ONLINE_SERVICE),
			new WheelItemInfo(3, R.drawable.icon_more_contract, "通讯录助手", "一键备份,永不失联", AddressBookMainActivity.class),
			new WheelItemInfo(4, R.drawable.icon_more_birthday, "生日提醒", "好友生日送祝福", BirthRemindActivity.class),
			new WheelItemInfo(5, R.drawable.icon_more_findponeno, "电话速查", "常用电话服务大全", PhoneSearchActivity.class),
			new WheelItemInfo(6, R.drawable.icon_more_version, "版本更新", "升级版本用最新服务", ActionRegistry.VERSION_UPDATE),
			new WheelItemInfo(7, R.drawable.icon_more_guide, "使用秘籍", "迅速解决使用疑问", ActionRegistry.USER_GUIDE),
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView2 = inflater.inflate(R.layout.activity_more, container, false);
		return rootView2;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 接收注册监听
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_APP_UPDATE");
		filter.addAction("ACTION_LOGIN_SUCC");
		getActivity().registerReceiver(actionReceiver, filter);

		// Inflated without a parent and given to the grid as its header, so grid positions are one
		// ahead of displayItems indexes.
		View header = getActivity().getLayoutInflater().inflate(R.layout.morefragment_header, null);
		switchUserView = (ImageView) view.findViewById(R.id.iv_changeuser);
		switchUserView.setOnClickListener(this);
		adItems = MyApplication.loadingDialog.extraItems;
		imageCache = new BitmapCache(getActivity());

		wheelMenu = (WheelMenu) header.findViewById(R.id.wheel);
		downBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.down)).getBitmap();
		wheelMenu.setItemClickListener(this);
		wheelMenu.spinTo(135);
		
		adapter = new GridAdapter(getActivity(), displayItems);
		funcsGrid = (StaggeredGridView) view.findViewById(R.id.gv_funcs);
		funcsGrid.setIndicatorBitmap(downBitmap);
		funcsGrid.setHeaderView(header);
		funcsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		funcsGrid.setAdapter(adapter);
		funcsGrid.setOnItemClickListener(this);
		funcsGrid.setOnScrollListener(this);
		
		if (!NetworkUtil.checkDataConnection(getActivity(), false)) {
			networkConnected = false;
		} else {
			networkConnected = true;
		}
		
		// Defaults go on the wheel first, so it has content even if the ad query fails or returns
		// nothing.
		resetWheelItems();
		loadAdList(false);
	}
	        
	/**
	 * Returns the saved wheel sector as the rotation offset, or 3 when that is 0 and the rotation
	 * flag for the current phone number is false; e.g. saved 5 gives 5.
	 */
	private int getDisplayCount(){
		int count = PreferenceUtil.getWheelPosition(getActivity(), 0);
		boolean hideNewsDemo = PreferenceUtil.isWheelRotated(getActivity(), MyApplication.commManager.phoneNumber);
		if (count == 0 && !hideNewsDemo){
			count = 3;
		}
		return count;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		funcsGrid.setAdapter(adapter);
		funcsGrid.startLayoutAnimation();

		if (!MyApplication.commManager.isOwnNetwork)// 异网
		{
			switchUserView.setBackgroundResource(R.drawable.selector_switch_user3);
		} else {
			switchUserView.setBackgroundResource(R.drawable.selector_switch_user);
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(actionReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = displayItems.get(position - 1);/* 刨掉headView */
		if (item instanceof ShortcutItem) {

			// The marks are cleared and both broadcasts sent only on the first click while the
			// item is marked; the item launches either way.
			if (((ShortcutItem) item).redDot) {
				((ShortcutItem) item).redDot = false;
				((ShortcutItem) item).highlighted = false;
				adapter.notifyDataSetChanged();
				Intent intent1 = new Intent();
				intent1.setAction("ACTION_UPDATE_ICON");
				getActivity().sendBroadcast(intent1);
				Intent intent = new Intent();
				intent.setAction("ACTION_MORE_NEW");
				getActivity().sendBroadcast(intent);
			}
			((ShortcutItem) item).launch(getActivity());
			ShortcutDispatcher.dispatch(getActivity(), 4, ((ShortcutItem) item).name);
		} else if (item instanceof LinkShortcutItem) {
			if (((LinkShortcutItem) item).recent) {
				((LinkShortcutItem) item).recent = false;
				adapter.notifyDataSetChanged();
				Intent intent1 = new Intent();
				intent1.setAction("ACTION_UPDATE_ICON");
				getActivity().sendBroadcast(intent1);
				Intent intent = new Intent();
				intent.setAction("ACTION_MORE_NEW");
				getActivity().sendBroadcast(intent);
			}
			((LinkShortcutItem) item).open(getActivity());
			ShortcutDispatcher.dispatch(getActivity(), 4, ((LinkShortcutItem) item).name);
		}
	}

	/**
	 * Queries ads for the more entry point from page offset 1; both callbacks pass
	 * isRefreshForStart false to handleAdList, so replies fill secondItems.
	 */
	private void loadAdList(final boolean isRefreshForStart) {
		final QueryAdListTask task = new QueryAdListTask(getActivity(), EntryPoint.getMoreEntry());
		task.setPageFromOffset(1);
		task.setStatusListener(new AdListCallback(this));

		task.setCallback(new AdRefreshCallback(this));
		task.start();
	}

	/**
	 * object must be a QueryAdListResponse. A positive total count rebuilds adItems, displayItems
	 * and one wheel array; otherwise MoreHandler clears both lists on msgEmpty.
	 */
	void handleAdList(Object object, boolean isRefreshForStart){
		QueryAdListResponse resp = (QueryAdListResponse)object;
		if(resp.getTotalCount() > 0){

			if (isRefreshForStart) {
				// A new array per load means slots this response leaves empty get defaults below,
				// not the previous load's items.
				firstItems = new WheelItemInfo[maxSlots];
			} else {
				secondItems = new WheelItemInfo[maxSlots];
				
			}
			adItems.clear();
			for(AdItem item : resp.getAdItems()){

				LinkShortcutItem shortcutItem = new LinkShortcutItem(getActivity(), item.getNews(),item.getOrder(), item.getDetail(), item.getIconUrl(), item.getTitle(), item.getLinkType(),
						item.getLink(), -1);
				adItems.add(shortcutItem);
			}
			displayItems.clear();

			for (int i = 0; i < adItems.size(); i++) {
				// getCount picks the destination: above maxSlots goes to the grid, 1..maxSlots to
				// wheel index count - 1, 0 or less is dropped; with 8 slots, 12 goes to the grid
				// and 3 to index 2.
				int count = ((LinkShortcutItem) adItems.get(i)).getCount();
				if (count > maxSlots) {
					boolean exist = false;
					// Grid items are kept unique by count, comparing against each shown item's
					// count string parsed as a decimal integer, so the first ad in response order
					// with a given count wins.
					for (int y = 0; y < displayItems.size(); y++) {
						int c = Integer.parseInt(((LinkShortcutItem) displayItems.get(y)).count);
						if (c == count) {
							exist = true;
						}
					}
					if (!exist) {
						displayItems.add(adItems.get(i));
					}
				} else if (count > 0) {
					// The icon is looked up with the item's category and its index i, which forms
					// the cache key.
					Bitmap bitmap = loadIcon(((LinkShortcutItem) adItems.get(i)).category, i, isRefreshForStart);
				
					// An ad whose icon gives no bitmap takes no slot, so a later ad with the same
					// count may fill it.
					if (bitmap != null) {
						WheelItemInfo info = new WheelItemInfo(count - 1, bitmap,((LinkShortcutItem) adItems.get(i)).name, ((LinkShortcutItem) adItems.get(i)).subtitle, null);
						if (isRefreshForStart) {
							if (firstItems[count - 1] == null) {
								firstItems[count - 1] = info;
							}
						} else {
							if (secondItems[count - 1] == null) {
								secondItems[count - 1] = info;
							}
						}
					}
				}
			}

			// 补位
			for (int i = 0; i < maxSlots; i++) {
				// Every slot left empty takes the default at the same index, so the array ends
				// with maxSlots non-null entries.
				if (isRefreshForStart) {
					if (firstItems[i] == null) {
						firstItems[i] = defaultItems[i];
					}
				} else {
					if (secondItems[i] == null) {
						secondItems[i] = defaultItems[i];
					}
				}
			}
			
			// The wheel is not touched here; MoreHandler applies the array when it processes this
			// message.
			if (isRefreshForStart) {
				handler.sendMessageDelayed(handler.obtainMessage(msgFirstLoaded), 0);
			} else {
				handler.sendMessageDelayed(handler.obtainMessage(msgSecondLoaded), 0);
			}

			if (visible) {
				resetScrollState();
				// 汇报圆盘区
				reportWheelItems();
			}
		}
		else{
			handler.sendMessageDelayed(handler.obtainMessage(msgEmpty), 0);
		}
	}
	
	/**
	 * Refreshes the grid and broadcasts ACTION_MORE_NEW only when the grid holds items;
	 * MoreHandler calls it after a first-start wheel is applied.
	 */
	final void notifyNewItems() {
		if (displayItems != null && displayItems.size() > 0) {
			adapter.notifyDataSetChanged();
			Intent intent = new Intent();
			intent.setAction("ACTION_MORE_NEW");
			getActivity().sendBroadcast(intent);
		}
	}

	/**
	 * Downloads only on a first-start load with a connection found at view creation, saving under
	 * prefix plus index and caching in memory; if saving throws, the memory put is skipped but the
	 * bitmap is still returned. Otherwise it reads what was stored earlier under that key, e.g.
	 * moreWheel2 for index 2.
	 */
	private Bitmap loadIcon(String iconUrl, int index, boolean isRefreshForStart) {

		Bitmap bitmap;
		if (networkConnected && isRefreshForStart) {
			bitmap = imageCache.downloadBitmap(iconUrl);
			try {
				imageCache.saveBitmap(cacheKeyPrefix + index, bitmap);
				imageCache.putBitmap(cacheKeyPrefix + index, bitmap);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			bitmap = imageCache.getBitmap(cacheKeyPrefix + index);
		}
		return bitmap;
	}

	/**
	 * Stores in sortedItems a rotation where slot i shows items[(i + offset) % length]; 8 items
	 * with offset 3 give items[3..7] then items[0..2]. offset must not be negative.
	 */
	public void rotateItems(WheelItemInfo[] items, int offset) {
		sortedItems = new WheelItemInfo[items.length];
		for (int i = 0; i < items.length; i++) {
			int jj = (i + offset) % items.length;
			sortedItems[i] = items[jj];
		}
	}

	/**
	 * Loaded first-start items take precedence over the others, and defaults launch when neither
	 * array exists. With a loaded array, a slot whose title equals an ad name opens that ad (the
	 * first match wins); any other slot, a default filling in, launches its own item.
	 */
	@Override
	public void onItemClicked(int position) {
		WheelItemInfo[] target = null;
		if (firstItems != null){
			target = firstItems;
		}
		else if (firstItems == null && secondItems != null){
			target = secondItems;
		}
		
		if (target != null) {
			// Ad names and slot titles are compared exactly, and a null on either side never
			// matches.
			for (int i = 0; i < adItems.size(); i++) {
				if (((LinkShortcutItem) adItems.get(i)).name != null && target[position].title != null
						&& ((LinkShortcutItem) adItems.get(i)).name.equals(target[position].title)) {
					Object o = adItems.get(i);
					((LinkShortcutItem) o).open(getActivity());
					String name = ((LinkShortcutItem) o).name;
					TrackingHelper.trackClick(name);
					return;
				}
			}
		}
		WheelItemInfo item = target != null ? target[position] : defaultItems[position];
		item.launch(getActivity());
		TrackingHelper.trackClick(item.title);
	}

	@Override
	public void onClick(View v) {
		onSwitchUserClick(v);
	}

	public void onSwitchUserClick(View view) {
		switch (view.getId()) {
		// 切换账号
		case R.id.iv_changeuser:
			Intent intent = new Intent();
			intent.setAction("ACTION_SLIDING_TOGGLE");
			getActivity().sendBroadcast(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears both loaded arrays so wheel clicks use defaults, sets default slot 3 by network type
	 * in place, which later handleAdList fill-ins also see, and applies the defaults. Off the own
	 * network the grid is also replaced by one fixed game shortcut.
	 */
	private void resetWheelItems(){
		firstItems = null;
		secondItems = null;
		if (!MyApplication.commManager.isOwnNetwork) {
			defaultItems[3] = new WheelItemInfo(3, R.drawable.icon_more_attribution, "号码归属地", "查查号码来自哪里", LocationActivity.class);
			displayItems.clear();
			LinkShortcutItem shortcut = new LinkShortcutItem(getActivity(), null, null, null, null, "欢乐游戏", "5",
					"http%3A%2F%2Fy.buslive.cn%2Fhigame%2F%3FuserID%3D%24ticket%24", R.drawable.happy_game);
			displayItems.add(shortcut);
			adapter.notifyDataSetChanged();
		} else {
			defaultItems[3] = new WheelItemInfo(3, R.drawable.icon_more_contract, "通讯录助手", "一键备份,永不失联", AddressBookMainActivity.class);
		}
		
		applyWheelItems(defaultItems);
	}
	
	/**
	 * Each call installs a new WheelPositionListener, which saves the sector that getDisplayCount
	 * reads back on the next call.
	 */
	void applyWheelItems(WheelItemInfo[] items){
		// 按照历史记录将特定item显示在最上方
		rotateItems(items, getDisplayCount());
		
		wheelMenu.setItems(sortedItems, new WheelPositionListener(this));
	}
	
	/**
	 * ACTION_APP_UPDATE highlights the version item and redraws the grid; ACTION_LOGIN_SUCC resets
	 * the wheel and reloads ads, but when MyApplication.loggedOut is set it only clears that flag.
	 */
	private class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				if (intent.getAction().equals("ACTION_APP_UPDATE")) {
					MyApplication.loadingDialog.setVersionHighlighted(true);
					adapter.notifyDataSetChanged();
				} else if (intent.getAction().equals("ACTION_LOGIN_SUCC")){
					if (!MyApplication.loggedOut){
						resetWheelItems();
						loadAdList(true);
					}
					else{
						MyApplication.loggedOut = false;
					}
				}
			}
		}
	}
	
	/**
	 * Last reported grid window, -1 when none, compared with the latest onScroll values so only
	 * new positions get reported.
	 */
	private int lastVisibleCount = -1;
	private int lastFirstVisible = -1;
	private int visibleItemCount = 0;
	private int firstVisibleItem = 0;
	
	private void resetScrollState(){
		lastVisibleCount = -1;
		lastFirstVisible = -1;
		reportVisibleItems(true);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			reportVisibleItems(false);
		}
	}
	
	/**
	 * Runs only while visible and when forced or the window has moved, sending one event per
	 * covered grid item under a network-specific prefix.
	 */
	private void reportVisibleItems(boolean includeFirstAndLast){
		if (visible && (includeFirstAndLast || lastVisibleCount != this.visibleItemCount
				|| lastFirstVisible != firstVisibleItem)) {
			Logger.print("mGvFuncs onScroll  firstVisibleItem=" + firstVisibleItem + "; visibleItemCount=" + visibleItemCount);
			String name = "";
			
			// Covers positions firstVisibleItem to firstVisibleItem + visibleItemCount - 2 within
			// displayItems. E.g. last window first 0, count 5, new window first 2, count 5: i runs
			// 2..5, 2 and 3 are skipped as already reported, 4 and 5 are reported.
			for(int i = firstVisibleItem; visibleItemCount > 1 && i < firstVisibleItem + visibleItemCount - 1 && i < displayItems.size(); i++){
				// items already reported at the last position are skipped
				if (!includeFirstAndLast && lastFirstVisible <= i && i < lastFirstVisible + lastVisibleCount - 1) {
					continue;
				}
				
				Object item = displayItems.get(i);
				if (item instanceof ShortcutItem) {
					name = ((ShortcutItem) item).name;
				} else if (item instanceof LinkShortcutItem) {
					name = ((LinkShortcutItem) item).name;
				}
				
				if (!MyApplication.commManager.isOwnNetwork) {
					TrackingHelper.trackEvent("异网_更多_精彩生活_" + name, 8);
				} else {
					TrackingHelper.trackEvent("本网_更多_精彩生活_" + name, 8);
				}
			}
			
			lastVisibleCount = this.visibleItemCount;
			lastFirstVisible = firstVisibleItem;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem; // 默认就有一个headview,所以开始的不再加1
		this.visibleItemCount = visibleItemCount;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		
		// Every time the fragment is shown again, both the grid window and the wheel titles are
		// reported in full.
		if (!hidden) {
			resetScrollState();

			// 汇报圆盘区
			reportWheelItems();
		}
	}
	
	private boolean firstShow = true;

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		if (firstShow && visible) {
			resetScrollState();
			
			// 汇报圆盘区
			reportWheelItems();
			
			firstShow = false;
		}
	}
	
	/**
	 * Sends one event per non-null slot of the rotated wheel, in display order and with a
	 * network-specific prefix.
	 */
	private void reportWheelItems() {
		WheelItemInfo[] myitems = sortedItems;
		for (int i = 0; myitems != null && i < myitems.length; i++) {
			WheelItemInfo myitem = myitems[i];
			if (myitem != null) {
				if (!MyApplication.commManager.isOwnNetwork) {
					TrackingHelper.trackEvent("异网_更多_圆盘_" + myitem.title, 8);
				} else {
					TrackingHelper.trackEvent("本网_更多_圆盘_" + myitem.title, 8);
				}
			}
		}
	}
}
