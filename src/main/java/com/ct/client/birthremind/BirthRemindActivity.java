/*
 * Birthday reminder screen that lists the user's friends with birthdays. It shows today's birthday
 * friends at the top, and adding, editing, re-timing or deleting a friend each goes through a
 * network task. onCreate requires a login, then inflates the layout, wires listeners and starts
 * the friend-list query. Add, update, remind-time and delete each show the shared loadingDialog
 * and start a task whose callback object is given this activity. refreshView switches between the
 * empty layout and the list layout based on the adapter. The wish and remind dialogs are built
 * fresh on each open and kept in fields so onActivityResult and the callbacks can reach them.
 */
package com.ct.client.birthremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyActivity;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.communication.CardAndRegionConfig.BirthdayReminder;
import com.ct.client.communication.response.model.BirthdayFriendInfo;
import com.ct.client.communication.response.model.BrQryFriendItem;
import com.ct.client.communication.task.BirthdayUpdateTask;
import com.ct.client.communication.task.BrAddFriendTask;
import com.ct.client.communication.task.BrDelFriendTask;
import com.ct.client.communication.task.BrQryFriendListTask;
import com.ct.client.communication.task.UpdateRemindTask;
import com.ct.client.recharge.RechargeMainFragment;
import com.ct.client.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class BirthRemindActivity extends MyActivity {
	
	private LinearLayout firstTipsLayout;
	private LinearLayout descLayout;
	private LinearLayout cakeLayout;
	private LinearLayout existBirthLayout;
	private LinearLayout noExistBirthLayout;
	private RelativeLayout showBirthsLayout;
	
	private ImageView wordsImage;
	private Button editorButton;
	private Button addFirstButton;
	private TextView yearText;
	TextView nameText;
	private Button sendWishesButton;
	ImageButton previousButton;
	ImageButton nextButton;
	ExpandableListView listView;
	BirthRemindAdapter adapter;
	BirthRemindDialog wishDialog;
	com.ct.client.widget.BirthRemindDialog remindDialog;

	LoadingDialog loadingDialog;

	/**
	 * Only appended to, by filterToday; showTodayBirthday reads its size to choose between the
	 * one-friend, several-friends and nobody-today layouts.
	 */
	LinkedList<BrQryFriendItem> todayFriends;// 记录今天的生日好友
	/**
	 * Reset to 0 each time showTodayBirthday finds at least one friend today, so the header always
	 * starts at the first entry.
	 */
	int currentIndex = 0;// 记录点击currentIndex
	/**
	 * Starts as ALLGONE; updateEditorButton turns a state into the editor button's look.
	 */
	ViewState viewState = ViewState.ALLGONE;
	
	/**
	 * Holds the remind option for the open remind dialog; showRemindDialog overwrites it with the
	 * item's value, or TODAY for a new friend.
	 */
	BirthdayReminder remindTime = BirthdayReminder.TODAY;

	enum ViewState {
		ALLGONE, EDITOR, NORMAL, DELETE
	}
	
	/**
	 * One listener serves the five header buttons and the adapter's rows, so it has to tell the
	 * clicks apart by view.
	 */
	private View.OnClickListener clickListener = new BirthRemindClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a login the activity finishes before setContentView, and the return keeps
		// initViews from looking up views that were never inflated.
		if (!checkLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_birthremind);
		initViews();
		bindClicks();
		// The query starts only after every view and listener is in place, so its callback finds
		// them ready.
		loadBirthdays();
	}

	private void bindClicks() {
		addFirstButton.setOnClickListener(clickListener);
		editorButton.setOnClickListener(clickListener);
		previousButton.setOnClickListener(clickListener);
		sendWishesButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		
		// Group-row clicks use their own listener, separate from the shared button listener.
		listView.setOnGroupClickListener(createGroupClickListener());
		
	}
	private ExpandableListView.OnGroupClickListener createGroupClickListener(){
		return new BirthRemindGroupClickListener(this);
	}
	
	private void initViews() {
		showBirthsLayout = (RelativeLayout) findViewById(R.id.ll_show_bths);
		firstTipsLayout = (LinearLayout) findViewById(R.id.ll_first_tips);
		descLayout = (LinearLayout) findViewById(R.id.ll_desc_text);
		cakeLayout = (LinearLayout) findViewById(R.id.ll_img_cake);
		
		existBirthLayout = (LinearLayout) findViewById(R.id.ll_exist_birth);
		noExistBirthLayout = (LinearLayout) findViewById(R.id.ll_no_exist_birth);
		wordsImage = (ImageView) findViewById(R.id.img_words);
		
		listView = (ExpandableListView) findViewById(R.id.expandablelist);
		TextView monthText = (TextView) findViewById(R.id.tv_month_text);
		TextView dayText = (TextView) findViewById(R.id.tv_day_text);
		yearText = (TextView) findViewById(R.id.tv_year_text);
		nameText = (TextView) findViewById(R.id.tv_name_text);
		addFirstButton = (Button) findViewById(R.id.btn_add_first);
		editorButton = (Button) findViewById(R.id.btn_editor);
				
		previousButton = (ImageButton) findViewById(R.id.btn_previous);
		sendWishesButton = (Button) findViewById(R.id.btn_send_wishes);
		nextButton = (ImageButton) findViewById(R.id.btn_next);
		
		// Created here rather than at the field, so filterToday and showTodayBirthday need
		// initViews to have run first.
		todayFriends = new LinkedList<BrQryFriendItem>();
		
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1: in March get returns 2 and the label shows
		// 3. Calendar.DATE is the day of the month.
		monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
		dayText.setText(String.valueOf(calendar.get(Calendar.DATE)));

		adapter = new BirthRemindAdapter(clickListener);
		listView.setAdapter(adapter);
		loadingDialog = new LoadingDialog(activity);
		// The loading dialog is shown here, before loadBirthdays starts the first query.
		loadingDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Puts the "name" extra returned by the called screen into wishDialog, so showWishDialog
		// must already have created that dialog.
		if (resultCode != 0 && RechargeMainFragment.REQUEST_CALL_RECHARGE == resultCode) {
			wishDialog.setName(data.getStringExtra("name"));
		}
		// RESULT_OK (-1) means something changed, so the whole list is queried again.
		if (Activity.RESULT_OK == resultCode) {
			loadBirthdays();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	final void refreshView() {
		// The list branch also refreshes today's header through showTodayBirthday; the empty
		// branch just hides that header.
		if (adapter.hasAnyItems()) {
			listView.setVisibility(View.VISIBLE);
			descLayout.setVisibility(View.VISIBLE);
			cakeLayout.setVisibility(View.GONE);
			wordsImage.setVisibility(View.GONE);
			firstTipsLayout.setVisibility(View.GONE);
			showBirthsLayout.setVisibility(View.VISIBLE);
			showTodayBirthday();
		} else {
			listView.setVisibility(View.INVISIBLE);
			showBirthsLayout.setVisibility(View.GONE);
			descLayout.setVisibility(View.GONE);
			cakeLayout.setVisibility(View.VISIBLE);
			wordsImage.setVisibility(View.VISIBLE);
			firstTipsLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 生日提醒顶部显示 设置按键
	 * 
	 */
	private void showTodayBirthday() {
		Logger.debug("ctclient","size:"+todayFriends.size());
		// With one friend both arrows are hidden. With several, the first entry is shown with only
		// the next arrow. With none, the send button is made unclickable and given its grey
		// background.
		if (todayFriends.size() == 1) {
			existBirthLayout.setVisibility(View.VISIBLE);
			noExistBirthLayout.setVisibility(View.GONE);
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			sendWishesButton.setClickable(true);
			sendWishesButton.setBackgroundResource(R.drawable.ic_birthremind_send);
			currentIndex = 0;
			nameText.setText(todayFriends.get(currentIndex).mName);
			setYearText(todayFriends.get(currentIndex));

		} else if (todayFriends.size() > 1) {
			existBirthLayout.setVisibility(View.VISIBLE);
			noExistBirthLayout.setVisibility(View.GONE);
			sendWishesButton.setClickable(true);
			sendWishesButton.setBackgroundResource(R.drawable.ic_birthremind_send);

			currentIndex = 0;// 默认设置第一个
			nameText.setText(todayFriends.get(currentIndex).mName);
			setYearText(todayFriends.get(currentIndex));

			// With currentIndex fixed at 0 and at least two friends this test is false (size 2:
			// 0+1 >= 2 is false), so the next block sets the arrows: previous hidden, next
			// visible.
			if (currentIndex + 1 >= todayFriends.size()) {
				nextButton.setVisibility(View.GONE);
				previousButton.setVisibility(View.VISIBLE);
			}
			if (currentIndex - 1 < 0) {
				previousButton.setVisibility(View.GONE);
				nextButton.setVisibility(View.VISIBLE);
			}
		} else {// 今天无人
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
			sendWishesButton.setClickable(false);
			sendWishesButton.setBackgroundResource(R.drawable.ic_birthremind_send_nopress);
			existBirthLayout.setVisibility(View.GONE);
			noExistBirthLayout.setVisibility(View.VISIBLE);
		}

	}
	/**
	 * Starts the friend-list query without waiting; the result goes to FriendListCallback, which
	 * holds this activity.
	 */
	final void loadBirthdays() {
		BrQryFriendListTask task = new BrQryFriendListTask(activity);
		task.setCallback(new FriendListCallback(this));
		task.start();
	}
	/**
	 * 加载生日提醒对话框
	 * 
	 * @param item
	 */
	void showRemindDialog(final BrQryFriendItem item) {
		// A null item means a new friend, so the remind choice defaults to TODAY.
		remindTime = (item == null) ? BirthdayReminder.TODAY
				: item.getRemindTime();
		
		remindDialog = new com.ct.client.widget.BirthRemindDialog(this);
		remindDialog.setYesListener(new RemindConfirmClickListener(this,item));
		remindDialog.setRemindListener(new RemindTimeCheckedListener(this));
		remindDialog.show();
		
		// Checks the radio button that matches remindTime; any other value leaves them all
		// unchecked.
		switch (remindTime) {
		case BEFORE_FIVE:
			remindDialog.getBeforeFiveButton().setChecked(true);
			break;  

		case BEFORE_THREE:
			remindDialog.getBeforeThreeButton().setChecked(true);
			break;
		case TODAY :
			remindDialog.getTodayButton().setChecked(true);
			break;
		case BEFORE_ONE:
			remindDialog.getBeforeOneButton().setChecked(true);
			break;
		case NO:
			remindDialog.getNoButton().setChecked(true);
			break;
		default:
			break;
		}

	}


	void showWishDialog(BrQryFriendItem item) {
		// A null item opens the dialog for a new friend: solar calendar, today's date as an
		// eight-digit yyyyMMdd string, an empty name and the default remind text. Otherwise
		// mBirthdayType "0" means solar and any other value means lunar.
		boolean isLunar = (item == null) ? false : !item.mBirthdayType
				.equals("0");
		String lunarDateStr = (item == null) ? new SimpleDateFormat("yyyyMMdd")
				.format(new Date()) : item.mBirthday;
		String name = (item == null) ? "" : item.mName;
		String remindTime = (item == null) ? "Ta生日当天将提醒您"
				: item.getRemindTime().label;

		LunarDate lunarDate = new LunarDate(lunarDateStr, isLunar);
		wishDialog = new BirthRemindDialog(activity, lunarDate, name,
				remindTime);
		// The callback gets the same item, which is null when a friend is being added.
		wishDialog.setListener(new BirthRemindDialogCallback(this, item));
		wishDialog.show();

	}

	/**
	 * Flattens the items of every adapter group into one list and encodes it as a single string
	 * for the birthday-remind preference.
	 */
	public void sendAllWishes() {
		ArrayList<BrQryFriendItem> allItems = new ArrayList<BrQryFriendItem>();
		for (BirthdayFriendInfo info : adapter.getGroupList()) {
			allItems.addAll(info.items);
		}
		String birthdayRemind = BirthRemindRecord.encodeItems(allItems);
		BirthRemindAlarmManager alarmManager = new BirthRemindAlarmManager(
				activity);
		// Old alarms are cancelled, then the new list is saved, then alarms are set again. Keep
		// this order when changing it.
		alarmManager.cancelAlarms();
		PreferenceUtil.saveBirthdayRemind(activity, birthdayRemind);
		alarmManager.setAlarms();
	}

	void updateEditorButton(ViewState viewState) {
		switch (viewState) {
		// NORMAL shows the edit icon and 编辑, DELETE and EDITOR the save icon and 完成, and
		// ALLGONE hides the button.
		case NORMAL:
			editorButton.setVisibility(View.VISIBLE);
			editorButton
					.setBackgroundResource(R.drawable.btn_flowalarm_edit_selector);
			editorButton.setText(R.string.edit);
			break;
		case DELETE:
		case EDITOR:
			editorButton.setVisibility(View.VISIBLE);
			editorButton
					.setBackgroundResource(R.drawable.btn_flowalarm_save_selector);
			editorButton.setText(R.string.done);
			break;
		default:
			editorButton.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 添加生日好友
	 * 
	 * @param remindTime
	 * @param lunarDate
	 * @param name
	 */
	void sendWish(String remindTime, LunarDate lunarDate, String name) {
		BrAddFriendTask task = new BrAddFriendTask(activity);
		loadingDialog.show();
		task.setName(name);

		// Birthday type "1" is lunar and "0" is solar.
		if (lunarDate.isLunar()) {
			task.setBirthdayType("1");// 阴历
		} else {
			task.setBirthdayType("0");
		}
		// IsNoYear is sent as "1" when lunarDate.hasYear() is true and "0" otherwise; both
		// branches send the same toKey() birthday.
		if (lunarDate.hasYear()) {
			task.setIsNoYear("1");
			task.setBirthday(lunarDate.toKey());
		} else {
			task.setIsNoYear("0");
			task.setBirthday(lunarDate.toKey());
		}

		// The remind time is the string passed in, whereas updateBirthday reuses the item's stored
		// code.
		task.setRemindTime(remindTime);
		task.setCallback(new AddFriendCallback(this));
		task.start();
	}

	/**
	 * Works before any wish dialog exists: a null field counts as not showing.
	 */
	final boolean isWishShowing() {
		return wishDialog != null && wishDialog.isShowing();
	}
	
	void updateRemindTime(BirthdayReminder rtime, String birthdayId) {
		UpdateRemindTask task = new UpdateRemindTask(activity);
		loadingDialog.show();

		// The task sends the enum's code, not its label.
		task.setRemindTime(rtime.code);
		task.setBirthdayId(birthdayId);
		task.setCallback(new UpdateRemindCallback(this));
		task.start();
	}
	
	/**
	 * item must be non-null because its id and current remind code are sent; only the date,
	 * calendar type and name come from the caller.
	 */
	void updateBirthday(LunarDate lunarDate, BrQryFriendItem item,
			String name) {
		BirthdayUpdateTask task = new BirthdayUpdateTask(activity);
		loadingDialog.show();

		if (lunarDate.isLunar()) {
			task.setBirthdayType("1");// 阴历
		} else {
			task.setBirthdayType("0");
		}
		if (lunarDate.hasYear()) {
			task.setIsNoYear("1");
			task.setBirthday(lunarDate.toKey());
		} else {
			task.setIsNoYear("0");
			task.setBirthday(lunarDate.toKey());
		}

		task.setBirthdayId(item.mBirthdayId);
		task.setRemindTimeCode(item.getRemindTime().code);
		task.setName(name);
		task.setCallback(new BirthRemindUpdateCallback(this));
		task.start();

	}
	/**
	 * Starts a BrDelFriendTask for birthdayId and passes the same id to DeleteFriendCallback.
	 */
	final void queryFriend(String birthdayId) {
		BrDelFriendTask task = new BrDelFriendTask(activity);
		loadingDialog.show();

		task.setBirthdayId(birthdayId);
		task.setCallback(new DeleteFriendCallback(this, birthdayId));
		task.start();
	}
	
	/**
	 * 判断是否有今天生日的朋友 将朋友信息加入到todayFriends
	 * 
	 * @param items
	 */
	void filterToday(List<BrQryFriendItem> items) {

		// Each item counts as today when its birthday, turned into a solar key where needed, ends
		// with today's MMdd. The year prefix is ignored, so the birth year never matters.
		if (items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				BrQryFriendItem item = items.get(i);
				// Solar birthdays are compared directly; both mIsNoYear branches run the same
				// endsWith test.
				if (item.mBirthdayType.equals("0")) {// 阳历
					if (item.mIsNoYear.equals("0")) {
						if (item.mBirthday.endsWith(new SimpleDateFormat("MMdd")
								.format(new Date()))) {
							todayFriends.add(item);
						}
					} else {
						if (item.mBirthday.endsWith(new SimpleDateFormat(
								"MMdd").format(new Date()))) {
							todayFriends.add(item);
						}
					}
				} else {// 阴历
					// With mIsNoYear "0" the whole mBirthday string is read as a lunar date, then
					// converted to solar before the comparison.
					if (item.mIsNoYear.equals("0")) {
						LunarDate lunarDate = new LunarDate(item.mBirthday,
								true);
						if (CalendarUtil.lunarToSolar(lunarDate).toKey()
								.endsWith(
										new SimpleDateFormat("MMdd")
												.format(new Date()))) {
							todayFriends.add(item);
						}
					} else {
						LunarDate lunarDate = null;
						try {
							// substring(4, 8) keeps the month and day of a yyyyMMdd string,
							// dropping the year before the lunar conversion.
							String date = item.mBirthday.substring(4, 8);
							lunarDate = new LunarDate(date, true);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (CalendarUtil.lunarToSolar(lunarDate).toKey()
								.endsWith(
										new SimpleDateFormat("MMdd")
												.format(new Date()))) {
							todayFriends.add(item);
						}
					}
				}
			}
		}
	}
	/**
	 * 顶部日期信息
	 * 
	 * @param brQryFriendItem
	 */
	void setYearText(BrQryFriendItem brQryFriendItem) {
		// With mIsNoYear "1" the first four characters are the birth year. The shown value is the
		// current year minus that year: a difference of 0 gives the today label, and 30 gives "30"
		// before the years-ago suffix. A parse failure is caught and leaves the previous text.
		if (brQryFriendItem.mIsNoYear.equals("1")) {
			try {
				String birthYear = brQryFriendItem.mBirthday.trim().substring(0, 4);
				Calendar calendar = Calendar.getInstance();
				String currentYear = calendar.get(Calendar.YEAR) + "";
				int deltaYear = Integer.parseInt(currentYear)
						- Integer.parseInt(birthYear);
				if (deltaYear == 0) {
					yearText.setText("今天");
				} else {
					yearText.setText(deltaYear + "年前的今天");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Entries whose mIsNoYear is not "1" get a fixed label with no computed year.
			yearText.setText("N年前的今天");
		}
	}
	
	/**
	 * Exact, case-sensitive name match over every group; name must be non-null. The break leaves
	 * only the inner loop, but the result stays true once set.
	 */
	public boolean hasFriend(String name){
		boolean isFriend = false;
		for (BirthdayFriendInfo info : adapter.getGroupList()) {
			for (int j = 0; j < info.items.size(); j++) {
				if (name.equals(info.items.get(j).mName)) {
					isFriend = true;
					break;
				}
			}
		}
		return isFriend;
	}
}
