/*
 * Shows stored messages grouped into today, this week, this month and older, each group with a
 * header button that expands or collapses its list. onCreate reads the messages from
 * MsgCenterDbHelper, files each into the first period whose start it falls on or after, and
 * inflates one row per message into that group's layout. Groups with no messages are hidden, and
 * the empty text appears when there are none at all. Tapping a row marks it read in memory and in
 * the database, hides its red dot and opens its target.
 */
package com.ct.client.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zentarel.client.R;
import com.ct.client.common.AsyncBitmapLoader;
import com.ct.client.common.MyActivity;
import com.ct.client.communication.response.model.MsgItem;
import com.ct.client.myinfo.msgcenter.MsgCenterDbHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyMessageActivity extends MyActivity implements View.OnClickListener {

	LinearLayout todayContainer;
	LinearLayout weekContainer;
	LinearLayout monthContainer;
	LinearLayout moreContainer;
	LinearLayout todayList;
	LinearLayout weekList;
	LinearLayout monthList;
	LinearLayout moreList;
	ImageButton todayToggle;
	ImageButton weekToggle;
	ImageButton monthToggle;
	ImageButton moreToggle;

	/**
	 * The four group lists are exclusive: loadAndClassify puts each message into exactly one of
	 * them.
	 */
	private List<MsgItem> todayMsgs;// 今天
	private List<MsgItem> weekMsgs;// 本周
	private List<MsgItem> monthMsgs;// 本月
	private List<MsgItem> moreMsgs;// 更多

	private AsyncBitmapLoader imageLoader;// 图片异步加载

	LayoutInflater inflater;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_message);
		if (!checkLogin()) {
			finish();
			return;
		}
		// Order matters: the views must be found and the lists and inflater created before
		// showMessageGroups fills them.
		findViews();
		initData();
		// Hidden first; loadAndClassify shows it again when the database returns no messages.
		hideEmptyView();
		showMessageGroups();
		bindToggleListeners();
	}

	private void findViews() {
		todayContainer = (LinearLayout) findViewById(R.id.layout_my_message_parent_today);
		weekContainer = (LinearLayout) findViewById(R.id.layout_my_message_parent_week);
		monthContainer = (LinearLayout) findViewById(R.id.layout_my_message_parent_month);
		moreContainer = (LinearLayout) findViewById(R.id.layout_my_message_parent_more);

		todayList = (LinearLayout) findViewById(R.id.layout_my_message_today);
		weekList = (LinearLayout) findViewById(R.id.layout_my_message_week);
		monthList = (LinearLayout) findViewById(R.id.layout_my_message_month);
		moreList = (LinearLayout) findViewById(R.id.layout_my_message_more);

		todayToggle = (ImageButton) findViewById(R.id.btn_my_message_tody_is_show_list);
		weekToggle = (ImageButton) findViewById(R.id.btn_my_message_week_is_show_list);
		monthToggle = (ImageButton) findViewById(R.id.btn_my_message_month_is_show_list);
		moreToggle = (ImageButton) findViewById(R.id.btn_my_message_more_is_show_list);

		emptyView = (TextView) findViewById(R.id.text_not_data);
	}

	private void initData() {
		todayMsgs = new ArrayList<MsgItem>();
		weekMsgs = new ArrayList<MsgItem>();
		monthMsgs = new ArrayList<MsgItem>();
		moreMsgs = new ArrayList<MsgItem>();
		imageLoader = new AsyncBitmapLoader();

		inflater = LayoutInflater.from(this);
	}

	private void hideEmptyView() {
		emptyView.setVisibility(View.GONE);
	}

	private void showMessageGroups() {
		loadAndClassify();
		totalListView();

		// A group's container shows only when it has messages, and its toggle starts selected,
		// which toggleToday and its siblings read as expanded.
		if (todayMsgs != null && todayMsgs.size() != 0) {
			todayContainer.setVisibility(View.VISIBLE);
			todayToggle.setSelected(true);
		} else {
			todayContainer.setVisibility(View.GONE);
		}
		if (weekMsgs != null && weekMsgs.size() != 0) {
			weekContainer.setVisibility(View.VISIBLE);
			weekToggle.setSelected(true);
		} else {
			weekContainer.setVisibility(View.GONE);
		}
		if (monthMsgs != null && monthMsgs.size() != 0) {
			monthContainer.setVisibility(View.VISIBLE);
			monthToggle.setSelected(true);
		} else {
			monthContainer.setVisibility(View.GONE);
		}
		if (moreMsgs != null && moreMsgs.size() != 0) {
			moreContainer.setVisibility(View.VISIBLE);
			moreToggle.setSelected(true);
		} else {
			moreContainer.setVisibility(View.GONE);
		}
	}

	private void bindToggleListeners() {
		todayToggle.setOnClickListener(this);
		weekToggle.setOnClickListener(this);
		monthToggle.setOnClickListener(this);
		moreToggle.setOnClickListener(this);
	}

	/**
	 * 显示消息
	 */
	private void addMessages(LinearLayout layout, List<MsgItem> messageList) {
		if (messageList != null && messageList.size() != 0) {
			MsgItem message = null;
			for (int i = 0; i < messageList.size(); i++) {
				message = messageList.get(i);

				// Rows are appended to the group layout in the order the database returned the
				// messages.
				View view = inflater.inflate(
						R.layout.view_my_message_item, null);
				TextView titleText = (TextView) view
						.findViewById(R.id.text_my_message_item_title);
				TextView contentText = (TextView) view
						.findViewById(R.id.text_my_message_item_content);
				ImageView redDotImage = (ImageView) view
						.findViewById(R.id.iv_unread_reddot);
				ImageView iconImage = (ImageView) view
						.findViewById(R.id.image_my_message_item_icon);

				titleText.setText(message.getTitle());
				contentText.setText(message.getIntroduction());
				// INVISIBLE keeps the dot's space in the row, whereas a row without an image hides
				// its icon with GONE, which gives that space back.
				if (!message.isRead()) {
					redDotImage.setVisibility(View.VISIBLE);
				} else {
					redDotImage.setVisibility(View.INVISIBLE);
				}

				if (message.getImageUrl() != null
						&& message.getImageUrl().length() > 0) {
					iconImage.setVisibility(View.VISIBLE);
					loadImage(iconImage, message.getImageUrl());
				} else {
					iconImage.setVisibility(View.GONE);
				}

				// The listener holds this row's message and dot, so a tap can update both without
				// looking the row up again.
				view.setOnClickListener(new MessageClickListener(message,
						redDotImage));
				layout.addView(view);
			}
		}
	}

	/**
	 * 加载图片
	 */
	private void loadImage(ImageView imageView, String url) {
		// Display options are built anew for each image from the defaults of AsyncBitmapLoader.
		DisplayImageOptions imageOption = AsyncBitmapLoader.createDisplayOptions().build();
		imageLoader.displayImage(url, imageView, imageOption, null);
	}

	private void loadAndClassify() {
		List<MsgItem> showMessages = getMessageList();
		// With no messages only the empty text is shown; all four groups stay empty and
		// showMessageGroups hides them afterwards.
		if (showMessages == null || showMessages.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			MsgItem message = null;
			long recieveTime = 0;
			for (int i = 0; i < showMessages.size(); i++) {
				message = showMessages.get(i);
				try {
					// getNews is parsed as epoch milliseconds; a value that fails to parse falls
					// back to the current time, so that message is filed under today.
					recieveTime = Long.parseLong(message.getNews());
				} catch (Exception e) {
					recieveTime = System.currentTimeMillis();
				}
				// Checks go from the narrowest period outward, so a message from today counts only
				// as today even though it is also within the week and month. Example: early in a
				// month, when the week began in the previous month, a message from those
				// previous-month days after the week start goes to this week, not to more.
				if (isToday(recieveTime)) {
					todayMsgs.add(message);
				} else if (isThisWeek(recieveTime)) {
					weekMsgs.add(message);
				} else if (isThisMonth(recieveTime)) {
					monthMsgs.add(message);
				} else {
					moreMsgs.add(message);
				}
			}
		}
	}

	/**
	 * 显示全部的消息分组列表
	 */
	private void totalListView() {
		addMessages(todayList, todayMsgs);
		addMessages(weekList, weekMsgs);
		addMessages(monthList, monthMsgs);
		addMessages(moreList, moreMsgs);
	}

	/**
	 * 是否是今天的消息
	 */
	private boolean isToday(long recieveTime) {
		// Only a lower bound is checked, so any time from midnight onward, future times included,
		// counts as today.
		long start = getPeriodStart(0);
		return recieveTime >= start;
	}

	/**
	 * 是否是本周的消息
	 */
	private boolean isThisWeek(long recieveTime) {
		long start = getPeriodStart(1);
		return recieveTime >= start;
	}

	/**
	 * 是否是本月的消息
	 */
	private boolean isThisMonth(long recieveTime) {
		long start = this.getPeriodStart(2);
		return recieveTime >= start;
	}

	/**
	 * 获取今天、本周或本月0点
	 * 
	 * @param dateType
	 *            0为今天，1为本周，2为本月
	 */
	private long getPeriodStart(int dateType) {
		long start = 0;

		Calendar calendar = Calendar.getInstance();
		if (dateType == 1) {
			// Moves to the first day of the current week per the default locale's Calendar, for
			// example Sunday or Monday, keeping the time of day, which the lines below reset to
			// midnight.
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
		} else if (dateType == 2) {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		// Every period type, including 0, is zeroed to midnight here, so dateType 0 gives the
		// start of today.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		start = calendar.getTimeInMillis();
		return start;
	}

	/**
	 * Opens a new MsgCenterDbHelper on each call and returns its getAllMsgs result.
	 */
	public List<MsgItem> getMessageList() {
		MsgCenterDbHelper db = new MsgCenterDbHelper(activity);
		return db.getAllMsgs();
	}

	@Override
	public void onClick(View v) {
		// Only the four group toggles are registered with this listener, so any other id falls
		// through with no action.
		switch (v.getId()) {
		case R.id.btn_my_message_tody_is_show_list:
			this.toggleToday();
			break;
		case R.id.btn_my_message_week_is_show_list:
			this.toggleWeek();
			break;
		case R.id.btn_my_message_month_is_show_list:
			this.toggleMonth();
			break;
		case R.id.btn_my_message_more_is_show_list:
			this.toggleMore();
			break;
		}
	}

	private void toggleToday() {
		// The toggle's selected state is the only record of whether the list is expanded; each
		// click flips it and shows or hides the list to match.
		if (todayToggle.isSelected()) {
			todayToggle.setSelected(false);
			todayList.setVisibility(View.GONE);
		} else {
			todayToggle.setSelected(true);
			todayList.setVisibility(View.VISIBLE);
		}
	}

	private void toggleWeek() {
		if (weekToggle.isSelected()) {
			weekToggle.setSelected(false);
			weekList.setVisibility(View.GONE);
		} else {
			weekToggle.setSelected(true);
			weekList.setVisibility(View.VISIBLE);
		}
	}

	private void toggleMonth() {
		if (monthToggle.isSelected()) {
			monthToggle.setSelected(false);
			monthList.setVisibility(View.GONE);
		} else {
			monthToggle.setSelected(true);
			monthList.setVisibility(View.VISIBLE);
		}
	}

	private void toggleMore() {
		if (moreToggle.isSelected()) {
			moreToggle.setSelected(false);
			moreList.setVisibility(View.GONE);
		} else {
			moreToggle.setSelected(true);
			moreList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 保存消息已读状态
	 * 
	 * @param message
	 */
	public void saveReadState(MsgItem message) {
		// Each save opens its own MsgCenterDbHelper and writes the message through updateMsgRead.
		MsgCenterDbHelper db = new MsgCenterDbHelper(activity);
		db.updateMsgRead(message);
	}

	class MessageClickListener implements View.OnClickListener {
		MsgItem message = null;
		ImageView readFlgImg = null;

		public MessageClickListener(MsgItem item, ImageView flgImg) {
			this.message = item;
			this.readFlgImg = flgImg;
		}

		@Override
		public void onClick(View view) {
			// The message is marked read in memory and on screen first, then persisted, and only
			// then does goTarget leave for its target, so the read state is saved before
			// navigation.
			this.message.setReadFlg();
			readFlgImg.setVisibility(View.INVISIBLE);
			saveReadState(this.message);
			this.message.goTarget(activity);
		}
	}
}
