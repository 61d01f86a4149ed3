/*
 * Shows a two-page message centre in a ViewPager, where page 0 lists announcements (AdItem) and
 * page 1 lists messages (MsgItem), both loaded through MsgCenterDbHelper when the activity is
 * created. Tab clicks and page changes keep currentTab and currentList matched to the visible
 * page, and item clicks index into currentList. A click marks the item read in memory and in the
 * database, posts to RefreshHandler to redraw both lists, then opens the item's target. onResume
 * fills the two unread badges.
 */
package com.ct.client.msgcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.AdItem;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.myinfo.msgcenter.MsgListAdapter;
import com.ct.client.share.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends MyActivity implements OnClickListener {

	private LinearLayout msgTab;
	private LinearLayout announceTab;
	/**
	 * msgList holds MsgItem and announceList holds AdItem; currentList points at whichever one the
	 * visible page shows, and item clicks read from it.
	 */
	private List msgList;
	private List announceList;
	private List currentList;

	private ListView msgListView;
	private ListView announceListView;

	private TextView msgNoDataText;
	private TextView announceNoDataText;
	private ViewPager pager;
	private View msgPage;
	private View announcePage;
	private TextView announceNumText;
	private TextView msgNumText;
	private ShareManager shareHelper;

	private final int TAB_MSG = 1;
	private final int TAB_ANNOUNCE = 2;

	private int currentTab = TAB_ANNOUNCE;

	private ArrayList<View> pages = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_msg_center);

		msgTab = (LinearLayout) findViewById(R.id.msgcentermag);
		announceTab = (LinearLayout) findViewById(R.id.msgcenterannouce);
		msgTab.setOnClickListener(this);
		announceTab.setOnClickListener(this);

		// The lists are loaded before initPages hands them to the adapters. MsgCenterDbHelper
		// returns an empty list rather than null on failure, so the size checks there need no null
		// test.
		msgList = getMsgList();
		announceList = getAnnounceList();

		shareHelper = new ShareManager(this.activity);

		initPages();

		announceNumText = (TextView) findViewById(R.id.msg_center_annouce_num);
		msgNumText = (TextView) findViewById(R.id.msg_center_msg_num);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Counts come from fresh full loads of both tables, so they include flags changed by item
		// clicks. A count of 0 hides its badge.
		MsgCenterDbHelper msgCenter = new MsgCenterDbHelper(activity);
		int msgCount = msgCenter.getUnreadMsgCount();
		msgNumText.setText(msgCount + "");
		int announceCount = msgCenter.getUnreadAdCount();
		announceNumText.setText(announceCount + "");
		if (msgCount == 0) {
			msgNumText.setVisibility(TextView.INVISIBLE);
		}

		if (announceCount == 0) {
			announceNumText.setVisibility(TextView.INVISIBLE);
		}
	}

	private void initPages() {
		LayoutInflater mInflater = getLayoutInflater();
		mInflater = LayoutInflater.from(this);

		msgPage = mInflater.inflate(R.layout.listview, null);
		announcePage = mInflater.inflate(R.layout.listview, null);

		pager = (ViewPager) findViewById(R.id.msg_viewpager);

		// A limit of 3 exceeds the two pages, so both page views stay attached while swiping.
		pager.setOffscreenPageLimit(3);
		pages.add(msgPage);
		pages.add(announcePage);

		pager.setAdapter(new PagerItemAdapter());
		pager.setOnPageChangeListener(new PageChangeListener());

		// The message list is placed in the view held in announcePage, which is pages index 1;
		// onPageSelected treats position 1 as TAB_MSG, so the two agree.
		msgListView = (ListView) announcePage.findViewById(R.id.lv_icon_list);
		msgNoDataText = (TextView) announcePage
				.findViewById(R.id.lv_icon_list_nodata);
		msgNoDataText.setText("暂无消息");
		msgAdapter = new MsgListAdapter(this.activity, msgList, TAB_MSG);
		msgListView.setAdapter(msgAdapter);
		msgListView.setOnItemClickListener(new ItemClickListener(TAB_MSG,
				msgAdapter));

		if (msgList.size() > 0) {
			msgListView.setVisibility(ViewGroup.VISIBLE);
			msgNoDataText.setVisibility(ViewGroup.GONE);
		} else {
			msgListView.setVisibility(ViewGroup.GONE);
			msgNoDataText.setVisibility(ViewGroup.VISIBLE);
		}
		currentList = msgList;
		currentTab = TAB_MSG;

		// Likewise the announcement list goes into msgPage, pages index 0, matching case 0 in
		// onPageSelected.
		announceListView = (ListView) msgPage.findViewById(R.id.lv_icon_list);
		announceNoDataText = (TextView) msgPage
				.findViewById(R.id.lv_icon_list_nodata);
		announceNoDataText.setText("暂无公告");
		announceAdapter = new MsgListAdapter(this.activity, announceList,
				TAB_ANNOUNCE);
		announceListView.setAdapter(announceAdapter);
		announceListView.setOnItemClickListener(new ItemClickListener(
				TAB_ANNOUNCE, announceAdapter));

		if (announceList.size() > 0) {
			announceListView.setVisibility(ViewGroup.VISIBLE);
			announceNoDataText.setVisibility(ViewGroup.GONE);
		} else {
			announceListView.setVisibility(ViewGroup.GONE);
			announceNoDataText.setVisibility(ViewGroup.VISIBLE);
		}
		// This overwrites the TAB_MSG state set above, because page 0, selected just below, is the
		// announcement page.
		currentTab = TAB_ANNOUNCE;
		currentList = this.announceList;

		pager.setCurrentItem(0);

	}

	/**
	 * Package-private so RefreshHandler can call notifyDataSetChanged on them.
	 */
	MsgListAdapter msgAdapter;
	MsgListAdapter announceAdapter;

	class ItemClickListener implements OnItemClickListener {

		int type;
		MsgListAdapter adapter;

		public ItemClickListener(final int type,
				final MsgListAdapter adapter) {
			this.type = type;
			this.adapter = adapter;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			try {
				if (type == TAB_MSG) {
					// The position is looked up in currentList, not in adapter, so this relies on
					// currentList tracking the visible page. The flag is set before markMsgRead
					// because the helper writes the item's current read value to its row.
					MsgItem item = (MsgItem) currentList.get(position);
					if (item.isRead() == false) {
						item.setReadFlg();
						markMsgRead(item);

					}
					// Message 0 makes RefreshHandler redraw both adapters before goTarget leaves
					// for the item's target.
					handler.sendEmptyMessage(0);
					item.goTarget(activity);

				} else if (type == TAB_ANNOUNCE) {
					AdItem item = (AdItem) currentList.get(position);
					if (item.isRead() == false) {
						item.setReadFlg("1");
						markAnnounceRead(item);

					}
					handler.sendEmptyMessage(0);
					item.goTarget(activity);

				}
			} catch (Exception ex) {
				// An exception from the cast, the database or goTarget is printed, and the click
				// then does nothing further.
				ex.printStackTrace();
			}

		}
	}

	public void markMsgRead(MsgItem item) {
		MsgCenterDbHelper msgCenter = new MsgCenterDbHelper(activity);
		msgCenter.updateMsgRead(item);

	}

	@SuppressWarnings("unchecked")
	public List<MsgItem> getMsgList() {

		MsgCenterDbHelper msgCenter = new MsgCenterDbHelper(activity);
		List<MsgItem> list = msgCenter.loadMsgs();

		return list;
	}

	@SuppressWarnings("unchecked")
	public List<AdItem> getAnnounceList() {
		MsgCenterDbHelper msgCenter = new MsgCenterDbHelper(activity);
		List<AdItem> list = msgCenter.loadAllAds();
		return list;
	}

	public void markAnnounceRead(AdItem item) {
		MsgCenterDbHelper msgCenter = new MsgCenterDbHelper(activity);
		msgCenter.updateAdRead(item);
	}

	@Override
	public void onClick(View v) {
		// The announcement tab selects page 0 and the message tab page 1, the same mapping
		// onPageSelected uses.
		switch (v.getId()) {

		case R.id.msgcenterannouce:
			currentTab = TAB_ANNOUNCE;
			currentList = announceList;
			announceTab.setBackgroundResource(R.drawable.tab_pressed_left);
			msgTab.setBackgroundResource(R.drawable.tab_normal_left);
			pager.setCurrentItem(0);
			break;
		case R.id.msgcentermag:
			currentTab = TAB_MSG;
			currentList = msgList;
			msgTab.setBackgroundResource(R.drawable.tab_pressed_left);
			announceTab.setBackgroundResource(R.drawable.tab_normal_left);
			pager.setCurrentItem(1);
			break;

		}
	}

	public class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:

				currentTab = TAB_ANNOUNCE;
				currentList = announceList;
				announceTab
						.setBackgroundResource(R.drawable.tab_pressed_left);
				msgTab.setBackgroundResource(R.drawable.tab_normal_left);

				break;

			case 1:
				currentTab = TAB_MSG;
				currentList = msgList;
				msgTab.setBackgroundResource(R.drawable.tab_pressed_right);
				announceTab
						.setBackgroundResource(R.drawable.tab_normal_right);

				break;

			}

		}

	}

	class PagerItemAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		/**
		 * The view itself is returned as the page key, which is why isViewFromObject compares by
		 * identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			return pages.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	private String tag = getClass().getName();

	/**
	 * Built during construction, so it binds to the looper of the thread that creates the
	 * activity.
	 */
	private Handler handler = new RefreshHandler(MsgCenterActivity.this);

	public void onShare(View v) {
		shareHelper
				.setTitle("下载电信营业厅，享优惠活动，便宜不止于“想”！");
		shareHelper.setContent("http://download.example/app");
		shareHelper.setSilent(true);
		shareHelper.prepareContent();
		shareHelper.share();
	}

}
