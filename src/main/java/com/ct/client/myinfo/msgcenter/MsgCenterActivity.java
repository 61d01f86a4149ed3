/*
 * Screen with two swipeable lists, personal messages and announcements, loaded from the local
 * SQLite helper when it is created. Tab clicks and page swipes both update currentList and the tab
 * backgrounds, and a list click indexes currentList by position. Clicking an unread row marks the
 * object read and stores the flag. It then posts to the handler so both adapters redraw, and opens
 * the item's target. The unread counts in the tab badges are recomputed from the database on each
 * resume.
 */
package com.ct.client.myinfo.msgcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends MyActivity implements View.OnClickListener {
	private TextView announceNumText;
	private TextView msgNumText;
	private ShareManager shareHelper;
	
	/**
	 * Tab ids double as the adapter mode: MsgListAdapter treats 1 as messages and any other value
	 * as announcements.
	 */
	private final int msgTabId = 1;
	private final int announceTabId = 2;
	private LinearLayout msgTab;
	private LinearLayout announceTab;
	private ListView msgListView;
	private ListView announceListView;
	private TextView msgEmptyText;
	private TextView announceEmptyText;
	private List msgList;
	private List announceList;
	/**
	 * Points at msgList or announceList, whichever page is showing; item clicks read from it by
	 * position.
	 */
	private List currentList;
	MsgListAdapter msgAdapter;
	MsgListAdapter announceAdapter;
	private int currentTab = announceTabId;

	private ViewPager viewPager;
	private View msgPage;
	private View announcePage;
	private ArrayList<View> pageViews = new ArrayList<View>();
	private String className = getClass().getName();
	/**
	 * Created along with the activity on the main thread, so its messages are handled on the UI
	 * thread and may touch the adapters.
	 */
	private Handler handler = new MsgCenterHandler(this);

	@Override
	/**
	 * 功能描述：初始化消息中心界面
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_msg_center);

		msgTab = (LinearLayout) findViewById(R.id.msgcentermag);
		announceTab = (LinearLayout) findViewById(R.id.msgcenterannouce);

		msgTab.setOnClickListener(this);
		announceTab.setOnClickListener(this);
		// Both lists must be loaded before initViewPager, which hands them to the adapters and
		// checks their sizes.
		msgList = loadMsgs();
		announceList = loadAds();
		shareHelper = new ShareManager(activity);
		initViewPager();
		announceNumText = (TextView)findViewById(R.id.msg_center_annouce_num);
		msgNumText = (TextView)findViewById(R.id.msg_center_msg_num);
	}

	@Override
	/**
	 * 功能描述：resume方法，刷新未读数量
	 */
	protected void onResume() {
		super.onResume();
		// Counts come from a fresh database read, so items marked read on this screen lower the
		// badges only on the next resume. A zero count hides the badge with INVISIBLE, which keeps
		// its space; for example, 3 unread messages show a visible "3".
		MsgCenterDbHelper dbHelper = new MsgCenterDbHelper(activity);
		int unreadMsg = dbHelper.countUnreadMsgs();
		msgNumText.setText(unreadMsg + "");
		int unreadAd = dbHelper.countUnreadAds();
		announceNumText.setText(unreadAd + "");
		msgNumText.setVisibility(unreadMsg == 0 ? View.INVISIBLE : View.VISIBLE);
		announceNumText.setVisibility(unreadAd == 0 ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * 功能描述：初始化消息与公告分页
	 */
	private void initViewPager() {
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		msgPage = inflater.inflate(R.layout.listview, null);
		announcePage = inflater.inflate(R.layout.listview, null);
		viewPager = (ViewPager) findViewById(R.id.msg_viewpager);
		// A limit above the two pages keeps both pages retained while swiping.
		viewPager.setOffscreenPageLimit(3);
		pageViews.add(msgPage);
		pageViews.add(announcePage);
		viewPager.setAdapter(new MsgPagerAdapter());
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// The message list lives in announcePage, which is page 1, and the announcement list lives
		// in msgPage, which is page 0; onClick and onPageSelected use the same mapping.
		msgListView = ((ListView) announcePage.findViewById(R.id.lv_icon_list));
		msgEmptyText = ((TextView) announcePage.findViewById(R.id.lv_icon_list_nodata));
		msgEmptyText.setText("暂无消息");
		msgAdapter = new MsgListAdapter(activity, msgList, msgTabId);
		msgListView.setAdapter(msgAdapter);
		msgListView.setOnItemClickListener(new ItemClickListener(msgTabId, msgAdapter));
		// An empty list hides the ListView and shows the no-data text instead; the same check runs
		// for announcements below.
		if (msgList.size() > 0) {
			msgListView.setVisibility(View.VISIBLE);
			msgEmptyText.setVisibility(View.GONE);
		} else {
			msgListView.setVisibility(View.GONE);
			msgEmptyText.setVisibility(View.VISIBLE);
		}
		currentList = msgList;
		currentTab = msgTabId;
		announceListView = ((ListView) msgPage.findViewById(R.id.lv_icon_list));
		announceEmptyText = ((TextView) msgPage.findViewById(R.id.lv_icon_list_nodata));
		announceEmptyText.setText("暂无公告");
		announceAdapter = new MsgListAdapter(activity, announceList, announceTabId);
		announceListView.setAdapter(announceAdapter);
		announceListView.setOnItemClickListener(new ItemClickListener(announceTabId, announceAdapter));
		if (announceList.size() > 0) {
			announceListView.setVisibility(View.VISIBLE);
			announceEmptyText.setVisibility(View.GONE);
		} else {
			announceListView.setVisibility(View.GONE);
			announceEmptyText.setVisibility(View.VISIBLE);
		}
		// The final state is the announcement tab on page 0, which overrides the message values
		// set above.
		currentTab = announceTabId;
		currentList = announceList;
		viewPager.setCurrentItem(0);
	}

	public void markMsgRead(MsgItem item) {
		new MsgCenterDbHelper(activity).updateMsgRead(item);
	}

	public List<MsgItem> loadMsgs() {
		return new MsgCenterDbHelper(activity).getAllMsgs();
	}

	public List<AdItem> loadAds() {
		return new MsgCenterDbHelper(activity).getAllAds();
	}

	/**
	 * 功能描述：标记广告已读
	 */
	public void markAdRead(AdItem item) {
		new MsgCenterDbHelper(activity).updateAdRead(item);
	}

	/**
	 * The message tab selects page 1 and the announcement tab selects page 0, matching where
	 * initViewPager placed each list.
	 */
	@Override
	/**
	 * 功能描述：按钮监听器
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.msgcentermag:
			currentTab = msgTabId;
			currentList = msgList;
			msgTab.setBackgroundResource(R.drawable.tab_pressed_left);
			announceTab.setBackgroundResource(R.drawable.tab_normal_left);
			viewPager.setCurrentItem(1);
			break;
		case R.id.msgcenterannouce:
			currentTab = announceTabId;
			currentList = announceList;
			announceTab.setBackgroundResource(R.drawable.tab_pressed_left);
			msgTab.setBackgroundResource(R.drawable.tab_normal_left);
			viewPager.setCurrentItem(0);
			break;
		}
	}


	/**
	 * Keeps currentList and the tab backgrounds in step with swipes; positions other than 0 and 1
	 * change nothing.
	 */
	public class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
		public PageChangeListener(){
			
		}
		/**
		 * 功能描述：切换到新的页面
		 */
		@Override
		public void onPageSelected(int position) {
			switch(position){
			case 0:
				currentTab = announceTabId;
				currentList = announceList;
				announceTab.setBackgroundResource(R.drawable.tab_pressed_left);
				msgTab.setBackgroundResource(R.drawable.tab_normal_left);
				break;
			case 1:
				currentTab = msgTabId;
				currentList = msgList;
				msgTab.setBackgroundResource(R.drawable.tab_pressed_right);
				announceTab.setBackgroundResource(R.drawable.tab_normal_right);
				break;
			}
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	}
	/**
	 * 功能描述：点击分享
	 */
	public void onShare(View view){
		// The content, link and silent flag are set before prepareContent and share are called.
		shareHelper.setContent("下载电信营业厅，享优惠活动，便宜不止于“想”！");
		shareHelper.setSiteUrl("http://app.example/download");
		shareHelper.setSilent(true);
		shareHelper.prepareContent();
		shareHelper.share();
	}

	/**
	 * Each of the two lists gets its own listener carrying its tab id, which decides the item type
	 * to cast to.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		int tabType;
		MsgListAdapter adapter;

		public ItemClickListener(int tabType, MsgListAdapter adapter) {
			this.tabType = tabType;
			this.adapter = adapter;
		}
		/**
		 * 功能描述：点击消息
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				if (tabType == msgTabId) {
					// Position indexes currentList rather than the adapter, so this relies on
					// currentList matching the clicked list.
					MsgItem msgItem = (MsgItem) currentList.get(position);
					// Already-read items skip the database write. The flag is changed on the
					// shared object, so the adapter row loses its unseen marker once the handler
					// message refreshes it.
					if (!msgItem.isRead()) {
						msgItem.setReadFlg();
						markMsgRead(msgItem);
					}
					handler.sendEmptyMessage(0);
					msgItem.goTarget(activity);
				} else if (tabType == announceTabId) {
					AdItem adItem = (AdItem) currentList.get(position);
					if (!adItem.isRead()) {
						adItem.setReadFlg("1");
						markAdRead(adItem);
					}
					handler.sendEmptyMessage(0);
					adItem.goTarget(activity);
				}
			} catch (Exception e) {
				// Any failure, such as a wrong cast or index, is printed and the click is ignored.
				e.printStackTrace();
			}
		}
	}

	/**
	 * The pages are the two views built in initViewPager. Each page object is the view itself, so
	 * isViewFromObject compares by identity.
	 */
	class MsgPagerAdapter extends PagerAdapter {
		public int getCount() {
			return pageViews.size();
		}

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

}
