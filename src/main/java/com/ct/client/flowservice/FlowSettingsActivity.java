/*
 * Lets the user view flow usage, turn three notice switches on or off, and edit a list of usage
 * percentages at which to be warned, all stored through PreferenceUtil. onCreate sets up the views
 * in a fixed order. The slider and detail containers must exist before reloadPositions reads the
 * stored space-separated percentages into selectedPositions and draws one slider dot and one
 * description row for each value. The static showFlowRemind works apart from the screen. It
 * rereads the same stored list, finds the highest threshold the current percent has reached, and
 * shows a RemindDialog at most once per threshold per calendar month.
 */
package com.ct.client.flowservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.PreferenceUtil;
import com.ct.client.common.ScreenParams;
import com.ct.client.widget.FlowSettingPositionDescriptionView;
import com.ct.client.widget.FlowSettingPositionView;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlowSettingsActivity extends Activity {
	Context context = this;

	/** 按钮：[流量告警] */
	Button flowNoticeButton;
	/** 复选框：[话费余额不足短信提醒] */
	private CheckBox feeNoticeCheck;
	/** 复选框：[套餐剩余量不足短信提醒] */
	private CheckBox planNoticeCheck;

	/** 流量告警设置详细区域 */
	private LinearLayout flowSettingDetail;

	/** 提醒设置的进度限值列表 */
	List<Integer> selectedPositions = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flowsettings);

		// initPositionContainer and initDetailContainer must run before reloadPositions, because
		// refreshPositions adds views to both containers and computes dot offsets from
		// contentWidth, which is set in initPositionContainer.
		showProgress();

		// 提醒设置
		bindNoticeSettings();

		// 进度提醒限额 - 圆点滑块区域
		initPositionContainer();

		// 进度提醒限额 - 详细区域
		initDetailContainer();

		// 重载提醒设置的进度
		reloadPositions();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 显示流量已使用进度 */
	private void showProgress() {
		TextView tvFlowProgress = (TextView) findViewById(R.id.tv_flow_progress);
		ProgressBar pbFlow = (ProgressBar) findViewById(R.id.pb_flow);

		// With no extras, both views keep their layout state; with extras but no "progress" key
		// the value is -1, which blanks the text, while e.g. 45 shows 已使用45%.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			/** 当前进度数量 */
			int progress = extras.getInt("progress", -1);
			tvFlowProgress.setText(progress == -1 ? "" : ("已使用" + progress + "%"));
			pbFlow.setProgress(progress);
		}
	}

	// ==========================================================================================

	/** 设置提醒功能的总开关 */
	private void bindNoticeSettings() {

		flowNoticeButton = (Button) findViewById(R.id.cb_flow_notice);
		feeNoticeCheck = (CheckBox) findViewById(R.id.cb_fee_notice);
		planNoticeCheck = (CheckBox) findViewById(R.id.cb_plan_notice);
		flowSettingDetail = (LinearLayout) findViewById(R.id.ll_flowsetting_detail);

		// Each switch starts from its stored preference and writes back on every change, so the
		// screen keeps no separate copy of these flags.
		flowNoticeButton.setSelected(PreferenceUtil.isFlowNoticeEnabled(context));
		feeNoticeCheck.setChecked(PreferenceUtil.isFeeNoticeEnabled(context));
		planNoticeCheck.setChecked(PreferenceUtil.isPlanNoticeEnabled(context));

		flowNoticeButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The selected state serves as the on/off flag: it is toggled first, then the new
				// value is stored and used to show or hide the detail area.
				v.setSelected(!v.isSelected());
				PreferenceUtil.setFlowNoticeEnabled(context, v.isSelected());
				flowSettingDetail.setVisibility(v.isSelected() ? View.VISIBLE : View.GONE);
			}
		});

		feeNoticeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceUtil.setFeeNoticeEnabled(context, isChecked);
			}
		});

		planNoticeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PreferenceUtil.setPlanNoticeEnabled(context, isChecked);
			}
		});
	}

	// ==========================================================================================

	/** 屏幕信息 */
	private ScreenParams screenInfo;
	/** 滑块区域的容器 */
	private RelativeLayout positionContainer;
	/** 滑块区域的内容宽度 */
	private int contentWidth;

	/** 滑块区域的设置 */
	private void initPositionContainer() {
		// 获取屏幕信息
		screenInfo = ScreenParams.getInstance(this);
		// 重置滑块区域的布局大小
		positionContainer = (RelativeLayout) findViewById(R.id.rl_position_container);
		// Content width is the screen width less 70 dp converted to pixels; the container is fixed
		// to that width and centred, and addPositionView places dots relative to it.
		int padding = DensityUtil.dipToPx(this, 70f);
		contentWidth = screenInfo.screenWidth - padding;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(contentWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		positionContainer.setLayoutParams(lp);
	}

	/** 添加滑块 */
	private void addPositionView(int positionId, int percent) {
		// 滑块在容器中的左边距
		int positionLeft = (contentWidth - 35) * percent / 100;
		// The left margin scales percent over contentWidth minus 35 px, so 0% sits at the left
		// edge; e.g. contentWidth 650 and percent 80 give 615 * 80 / 100 = 492 px, multiplied
		// before dividing so integer division loses less.
		FlowSettingPositionView positionView = new FlowSettingPositionView(this, null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(positionLeft, 0, 0, 0);
		positionView.setPosition(positionId);
		positionView.setLayoutParams(lp);
		positionContainer.addView(positionView);
	}

	// ==========================================================================================

	/** 滑块说明的切换监听器 */
	private FlowSettingPositionDescriptionView.OnValueChangeListener positionListener = new PositionListener(
			this);

	/** 详细区域的容器 */
	private LinearLayout positionDetailContainer;

	private void initDetailContainer() {
		positionDetailContainer = (LinearLayout) findViewById(R.id.ll_position_detail_container);
	}

	/** 添加滑块说明 */
	private void addPositionDescription(int positionId, int percent, boolean isLastPosition) {
		FlowSettingPositionDescriptionView positionDescriptionView = new FlowSettingPositionDescriptionView(
				this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		positionDescriptionView.setValue(positionId);
		positionDescriptionView.setPercentText(percent);
		positionDescriptionView.setLayoutParams(lp);
		// Every row shares the one positionListener instance, which receives value changes from
		// any row.
		positionDescriptionView.setAddMode(isLastPosition);
		positionDescriptionView.setOnValueChangeListener(positionListener);
		positionDetailContainer.addView(positionDescriptionView);
	}

	// ==========================================================================================

	/** 刷新滑块位置 */
	final void refreshPositions() {
		// Both containers are emptied and rebuilt from the sorted list, so dot i and description
		// row i always refer to the same percent; ids start at 1, and only the final row gets add
		// mode.
		positionContainer.removeAllViews();
		positionDetailContainer.removeAllViews();
		sortPositions(selectedPositions);
		for (int i = 0; i < selectedPositions.size(); i++) {
			int positionId = i + 1;
			int percent = selectedPositions.get(i);
			addPositionView(positionId, percent);
			addPositionDescription(positionId, percent, positionId == selectedPositions.size());
		}
	}

	/** 重载滑块位置 */
	private void reloadPositions() {
		// Stored order is not relied on: refreshPositions sorts selectedPositions in place before
		// drawing.
		loadPositions();
		refreshPositions();
	}

	/** 从设置读取滑块位置 */
	private void loadPositions() {
		// 初始化提醒设置进度
		selectedPositions.clear();
		// Values are split on single spaces, and each token that fails to parse is logged and
		// skipped on its own, so an empty stored string yields an empty list and "50 x 80" yields
		// [50, 80].
		String positionString = PreferenceUtil.getFlowNoticePositions(context);
		String[] positionStringValues = positionString.split(" ");
		for (String v : positionStringValues) {
			try {
				int value = Integer.valueOf(v);
				selectedPositions.add(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 保存滑块位置到设置 */
	final void savePositions() {
		// Joins with a trailing space and then trims it: [50, 80] becomes "50 80", and an empty
		// list stores an empty string, the same format loadPositions splits.
		String positionString = "";
		for (Integer i : selectedPositions) {
			positionString += i + " ";
		}
		positionString = positionString.trim();
		PreferenceUtil.setFlowNoticePositions(context, positionString);
	}

	/** 指定的进度已经被选用 */
	private boolean containsPosition(int position, List<Integer> selectedPositions) {
		// Each element is unboxed for the comparison, so matching is by value.
		for (Integer i : selectedPositions) {
			if (i == position) {
				return true;
			}
		}
		return false;
	}

	// ==========================================================================================

	/**
	 * 检查流量提醒
	 * 
	 * @param context
	 * @param percent
	 * @param unitString
	 */
	public static void showFlowRemind(Context context, int percent, String unitString) {
		// 判断设置的流量告警进度是否被打开
		if (!PreferenceUtil.isFlowNoticeEnabled(context)) {
			return;
		}

		String positionString = PreferenceUtil.getFlowNoticePositions(context);
		List<Integer> selectedPositions = new ArrayList<Integer>();

		// Unlike loadPositions, one try covers the whole loop, so parsing stops at the first bad
		// token and keeps the values before it; an empty string leaves the list empty.
		try {
			String[] positionStrings = positionString.split(" ");
			for (String s : positionStrings) {
				selectedPositions.add(Integer.valueOf(s));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		int remindIndex = -1; // 当前提醒的进度下标
		// Finds the first threshold above percent; the search assumes the list is ascending.
		for (int i = 0; i < selectedPositions.size(); i++) {
			if (percent < selectedPositions.get(i)) {
				remindIndex = i;
				break;
			}
		}
		// When no thresholds are stored, the search above has found nothing and the method ends
		// here.
		if (selectedPositions.size() == 0) {
			return;
		}
		// The reminder threshold is the one just below the found index. With "50 80 90", percent
		// 85 stops at 90 and picks 80; 95 finds none and takes the last, 90; 30 stops at index 0,
		// meaning no threshold has been reached, so nothing is shown.
		int remindPosition = -1; // 提醒的进度
		if (remindIndex == -1) {
			remindPosition = selectedPositions.get(selectedPositions.size() - 1);
		} else if (remindIndex == 0) {
			remindPosition = -1;
		} else {
			remindPosition = selectedPositions.get(remindIndex - 1);
		}

		if (remindPosition == -1) {
			return;
		}

		// 判断本月内是否已经被提醒过
		if (hasRemindedThisMonth(context, remindPosition)) {
			return;
		} else {
			// The threshold is marked before the dialog is shown, so it counts as reminded this
			// month as soon as the dialog appears.
			markRemindedThisMonth(context, remindPosition);
		}

		RemindDialog remindDialog = new RemindDialog(context);
		// The dialog gets the actual percent, not the threshold that triggered it.
		remindDialog.setRemindContent(percent, unitString);
		remindDialog.show();
	}

	/** 判断指定的提醒进度在本月是否已经被提醒过 */
	private static boolean hasRemindedThisMonth(Context context, int remindPosition) {
		try {
			// The month key is yyyyMM in the default time zone; a new key records the month and
			// wipes the reminded list, so every threshold can fire again in the new month.
			String currentMonth = new SimpleDateFormat("yyyyMM").format(new Timestamp(System
					.currentTimeMillis()));
			String remindedMonth = PreferenceUtil.getRemindedMonth(context);
			// 上一次提醒的月份和当前的月份不同时，则判定指定的提醒进度在本月没有提醒过
			if (!currentMonth.equals(remindedMonth)) {
				PreferenceUtil.setRemindedMonth(context, currentMonth);
				PreferenceUtil.setRemindedPositions(context, "");
			} else {
				String remindedPosition = PreferenceUtil.getRemindedPositions(context);
				// Wrapping both sides in commas makes the match whole-token: stored "80,90" checks
				// ",80,90," for ",80,", and 8 would not match inside 80.
				return ("," + remindedPosition + ",").contains("," + remindPosition + ",");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception falls through to false, so a failure here lets the reminder show.
		return false;
	}

	/** 在本月标记已经提醒过指定进度 */
	private static void markRemindedThisMonth(Context context, int remindPosition) {
		try {
			String currentMonth = new SimpleDateFormat("yyyyMM").format(new Timestamp(System
					.currentTimeMillis()));
			String remindedMonth = PreferenceUtil.getRemindedMonth(context);
			// 上一次提醒的月份和当前的月份不同时，则直接保存，舍弃以前的提醒记录
			if (!currentMonth.equals(remindedMonth)) {
				PreferenceUtil.setRemindedMonth(context, currentMonth);
				PreferenceUtil.setRemindedPositions(context, remindPosition + "");
			} else {
				// Once hasRemindedThisMonth has stored the month and an empty list, this branch
				// appends, giving ",80" and then ",80,90"; the empty leading token does not
				// disturb the comma-wrapped match.
				String remindedPosition = PreferenceUtil.getRemindedPositions(context);
				PreferenceUtil.setRemindedMonth(context, currentMonth);
				PreferenceUtil.setRemindedPositions(context, remindedPosition + "," + remindPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ==========================================================================================

	/** 对流量提醒进度排序 */
	private void sortPositions(List<Integer> positions) {
		// Sorts in place in ascending Integer order; callers rely on this side effect rather than
		// a return value.
		Collections.sort(positions);
	}

	// ==========================================================================================
}
