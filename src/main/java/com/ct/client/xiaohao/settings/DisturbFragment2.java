/*
 * Shows and edits a do-not-disturb period for the number in info.xiaoHaoNumber, using the state
 * held in MyApplication.xiaohaoModel.info. When the view is created it starts a query task.
 * loadSettings turns the seven-character day mask in info.customer, together with info.startTime
 * and info.endTime, into the settings map. refreshState then picks which of three panels (new,
 * modify, not open) is visible and paints the time and day text from that map. updateSwitch
 * decides how the checkbox reacts, and submitDisturb sends either a set task or a delete task
 * built from the same info fields. Every programmatic setChecked must run with the checked-change
 * listener detached, so listeners are removed and reattached around refresh calls.
 */
package com.ct.client.xiaohao.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.DelOffAndOnSectionsTask;
import com.ct.client.communication.task.QueryOffAndOnSectionsTask;
import com.ct.client.communication.task.SetOffAndOnSectionsTask;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.promotion.comm.SelectionInfo;
import com.ct.client.xiaohao.activity.AliaActivityHelper;
import com.ct.client.xiaohao.model.ContactItem;

import java.util.HashMap;
import java.util.Map;

public class DisturbFragment2 extends BasePromotionFragment implements View.OnClickListener{
	
	private RelativeLayout rlNew;
	private RelativeLayout rlNoOpen;
	private RelativeLayout rlModify;
	private Button btnNew;
	private Button btnModify;
	private CheckBox checkOpen;
	private TextView tvTime;
	private TextView tvWeek;
	private ImageView icClock;

	String userPhone;

	/**
	 * Holds parsed state under fixed keys: isSet and isOpen ("Y" or "N"), STime and ETime, and Mon
	 * through Sun, each holding either the day number as text or an empty string. loadSettings
	 * clears and rebuilds it, and onActivityResult overrides isOpen afterwards.
	 */
	Map<String,String>settings=new HashMap<String,String>();

	/**
	 * submitDisturb refuses to send any task while this is false and shows an error toast instead.
	 */
	boolean hasData = false;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		userPhone = DisturbTimeStore.getDisturbTime(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.xh_activity_disturb, container,false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		findViews();
		QueryOffAndOnSectionsTask qTask = new QueryOffAndOnSectionsTask(MyApplication.appContext);
		qTask.setShowLoading(true);
		qTask.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);
		qTask.setCallback(new OffAndOnQueryCallback(DisturbFragment2.this));
		this.loadTask = qTask;
		this.loadTask.start();

		// This check runs after the query has been started, so an expired package still issues the
		// query before the activity is finished.
		if ("0".equals(MyApplication.xiaohaoModel.info.packageStatus)) {
			ToastUtil.show(getActivity(), getString(R.string.packageExpiredTip));
			getActivity().finish();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The checked-change listener is detached first because refreshState calls setChecked.
		// Without this, that call would fire OffAndOnSwitchListener as if the user had toggled.
		checkOpen.setOnCheckedChangeListener(null);
		// previousOpen must be read before loadSettings clears the map, because isOpen is always
		// "N" afterwards.
		String previousOpen = this.settings.get("isOpen");
		this.loadSettings();
		// loadSettings always leaves isOpen as "N". Returning from the new or modify flow forces
		// it to "Y", so the period shows as active; a cancelled flow keeps the previous state.
		if (resultCode != Activity.RESULT_CANCELED) {
			this.settings.put("isOpen", "Y");
		} else if (previousOpen != null) {
			this.settings.put("isOpen", previousOpen);
		}
		refreshState();
		updateSwitch();
	}
 
	
/**
 * Switch row hidden in findViews; updateSwitch shows it only when info.customer is non-empty.
 */
private RelativeLayout rlSwitcher;

	public void findViews(){		
		btnNew=(Button)getView().findViewById(R.id.btn_disturb_new);
		btnModify=(Button)getView().findViewById(R.id.btn_disturb_modify);
		rlModify=(RelativeLayout)getView().findViewById(R.id.rl_disturb_modify);
		rlNew=(RelativeLayout)getView().findViewById(R.id.rl_disturb_new);
		rlNoOpen=(RelativeLayout)getView().findViewById(R.id.rl_disturb_no_open);
		tvTime=(TextView)getView().findViewById(R.id.xh_disturb_time);
		tvWeek=(TextView)getView().findViewById(R.id.xh_disturb_week);
		checkOpen=(CheckBox)getView().findViewById(R.id.isOpenDisturb);
		icClock = (ImageView)findViewOf(getView(), R.id.xh_ic_clock);
		rlSwitcher = (RelativeLayout)findViewOf(getView(), R.id.noDisturbSwitcher);
		rlSwitcher.setVisibility(View.GONE);

	}
	
	/**
	 * Only one listener is active at a time. With a disturb string set, checked-change events go
	 * to OffAndOnSwitchListener. Without one, clicks go to DisturbSwitchListener.
	 */
	final void updateSwitch() {
		if (!TextUtils.isEmpty(MyApplication.xiaohaoModel.info.customer)) {
			rlSwitcher.setVisibility(View.VISIBLE);
			checkOpen.setOnClickListener(null);
			checkOpen.setOnCheckedChangeListener(new OffAndOnSwitchListener(this));
		}else {
			rlSwitcher.setVisibility(View.GONE);
			checkOpen.setOnClickListener(new DisturbSwitchListener());
			checkOpen.setOnCheckedChangeListener(null);
		}
		// The new and modify buttons are wired on every call, whichever branch ran; both route to
		// onClick.
		btnNew.setOnClickListener(DisturbFragment2.this);
		btnModify.setOnClickListener(DisturbFragment2.this);
	}
	
	 final void toggleSwitch() {
		// The listener is removed before setChecked, so this programmatic toggle does not re-enter
		// OffAndOnSwitchListener. updateSwitch then attaches it again.
		checkOpen.setOnCheckedChangeListener(null);
		checkOpen.setChecked(!checkOpen.isChecked());
		updateSwitch();
	}
	
	/**
	 * CompoundButton toggles its checked state before click listeners run, so isChecked here
	 * already reflects the user's tap. With no saved period the box is unchecked again and the
	 * click is forwarded to the new button, which then passes through onClick and its enabled
	 * check.
	 */
	class DisturbSwitchListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			if (settings.get("isSet").equals("N")) {
				checkOpen.setChecked(false);
				btnNew.performClick();
			}else if (settings.get("isSet").equals("Y") && !checkOpen.isChecked()) {
				checkOpen.setChecked(false);
				rlNew.setVisibility(View.GONE);
				rlModify.setVisibility(View.GONE);
				rlNoOpen.setVisibility(View.VISIBLE);
			}else if (settings.get("isSet").equals("Y") && checkOpen.isChecked()) {
				checkOpen.setChecked(true);
				rlNew.setVisibility(View.GONE);
				rlModify.setVisibility(View.VISIBLE);
				rlNoOpen.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Opening delegates to openDisturb. Closing sends a DelOffAndOnSectionsTask carrying the same
	 * number, times, mask and type, so the delete describes the period being removed.
	 */
	void submitDisturb(boolean isOpen) {			
		if (!hasData) {
			ToastUtil.show(getActivity(), "服务器数据读取失败，请稍后重试！");
		}else {
			if (isOpen) {
				openDisturb();
			}else {
				DelOffAndOnSectionsTask task = new DelOffAndOnSectionsTask(getActivity());
				task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);

				task.setStartTime(MyApplication.xiaohaoModel.info.startTime);
				task.setEndTime(MyApplication.xiaohaoModel.info.endTime);
				String WeekStrings =  MyApplication.xiaohaoModel.info.customer;

				task.setCustomer(WeekStrings);

				// The type comes from the mask, whose characters run Monday to Sunday as
				// loadSettings reads them. "1111111" (every day) gives "0", "1111100" (Monday to
				// Friday) gives "1", and any other pattern, such as "1010100", gives "2".
				if ("1111111".equals(WeekStrings)) {
					task.setDisturbType("0");
				}else if("1111100".equals(WeekStrings)){
					task.setDisturbType("1");
				}else {
					task.setDisturbType("2");
				}
				task.setLoadingMessage("正在关闭免打扰...");
				task.setShowLoading(true);
				task.setCallback(new OffAndOnDeleteCallback(this));
				this.loadTask = task;
				this.loadTask.start();
			}
		}
	}

	private void openDisturb() {
		SetOffAndOnSectionsTask task = new SetOffAndOnSectionsTask(getActivity());
		task.setLoadingMessage("正在开启免打扰...");
		task.setShowLoading(true);
		task.setSubNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber);

		task.setStartTime(MyApplication.xiaohaoModel.info.startTime);
		task.setEndTime(MyApplication.xiaohaoModel.info.endTime);
		String WeekStrings =  MyApplication.xiaohaoModel.info.customer;
		// Same mask-to-type mapping as the delete path, so set and delete agree on the type for a
		// given mask.
		if ("1111111".equals(WeekStrings)) {
			task.setDisturbType("0");
		}else if("1111100".equals(WeekStrings)){
			task.setDisturbType("1");
		}else {
			task.setDisturbType("2");
		}
		task.setCustomer(WeekStrings);
		task.setCallback(new OffAndOnSetCallback(this));
		this.loadTask = task;
		this.loadTask.start();
	}
	
	 
	
	//根据设置状态载入内容
	final void refreshState(){
		// With no saved period only the new panel shows and the box is unchecked; the time and
		// week texts are left unchanged.
		if (settings.get("isSet").equals("N")) {
			checkOpen.setChecked(false);
			rlNew.setVisibility(View.VISIBLE);
			rlModify.setVisibility(View.GONE);
			rlNoOpen.setVisibility(View.GONE);
		}else{
			rlNew.setVisibility(View.GONE);
			rlNoOpen.setVisibility(View.GONE);
			// A saved but closed period still shows the modify panel, greyed out with the closed
			// clock. btnModify is made INVISIBLE rather than GONE, so it keeps its space in the
			// layout while it cannot be tapped.
			if (settings.get("isOpen").equals("N")) {
				tvTime.setTextColor(getResources().getColor(R.color.gray11));
				tvWeek.setTextColor(getResources().getColor(R.color.gray11));
				icClock.setImageResource(R.drawable.xh_ic_clock_closed);
				checkOpen.setChecked(false);
				rlModify.setVisibility(View.VISIBLE);
				btnModify.setVisibility(View.INVISIBLE);
			}else if(settings.get("isOpen").equals("Y")){
				tvTime.setTextColor(getResources().getColor(R.color.golden_yellow));
				tvWeek.setTextColor(getResources().getColor(R.color.black));
				icClock.setImageResource(R.drawable.xh_ic_clock_open);
				checkOpen.setChecked(true);
				rlModify.setVisibility(View.VISIBLE);
				btnModify.setVisibility(View.VISIBLE);
			}
			updateTimeText();
		}
	}
	@Override
	public void onClick(View v) {
		// Both buttons are blocked with a toast until info.enabled is true.
		if (!MyApplication.xiaohaoModel.info.enabled) {
			ToastUtil.show(getActivity(), "请先设置开机！");
		}else {
			switch (v.getId()) {
			case R.id.btn_disturb_new:
				DisturbFragment.startDisturbSettings(this);
				break;
			case R.id.btn_disturb_modify:
				DisturbFragment.openDisturbSettings(this);
				break;
			}
		}
	}

	/**
	 * Opens this fragment without finishing the caller. It passes a SelectionInfo whose value is
	 * this class name and whose payload is a selected ContactItem titled with the noDisturb
	 * string.
	 */
	public static void launch(final Activity ctx){
		SelectionInfo selection = new SelectionInfo();
		selection.value = DisturbFragment2.class.getName();
		ContactItem payload = new ContactItem();
		payload.selected = true;
		payload.name = ctx.getString(R.string.noDisturb);
		selection.payload = payload;
		AliaActivityHelper.getInstance().startWithoutFinish(ctx, null, selection);
	}
	
	private void updateTimeText(){
		String str="";
		// Times are shown exactly as stored, joined by " - ". A null start or end prints as the
		// text "null".
		tvTime.setText(settings.get("STime")+" - "+settings.get("ETime"));
		// Every day after Monday is preceded by a space.
		if(!TextUtils.isEmpty(settings.get("Mon"))){
			str+="周一";	
		}
		if(!TextUtils.isEmpty(settings.get("Tue"))){
			str+=" ";	
			str+="周二";
		}
		if(!TextUtils.isEmpty(settings.get("Wed"))){
			str+=" ";	
			str+="周三";
		}
		if(!TextUtils.isEmpty(settings.get("Thu"))){
			str+=" ";	
			str+="周四";
		}
		if(!TextUtils.isEmpty(settings.get("Fri"))){
			str+=" ";	
			str+="周五";
		}
		if(!TextUtils.isEmpty(settings.get("Sat"))){
			str+=" ";	
			str+="周六";
		}
		if(!TextUtils.isEmpty(settings.get("Sun"))){
			str+=" ";	
			str+="周天";
		}
		// For mask "1010100" the text is "周一 周三 周五". If Monday is off, as in "0100000", the text
		// starts with a space.
		tvWeek.setText(str);
	}

	final void loadSettings(){
		String str =  MyApplication.xiaohaoModel.info.customer;
		settings.clear();

		// The literal text "null", compared case-insensitively, counts as unset, just like an
		// empty string.
		if (!TextUtils.isEmpty(str) && !"null".equalsIgnoreCase(str)){
			int count = str.length();
			settings.put("isSet", "Y");
			// Within this class, only onActivityResult changes isOpen to "Y" after a load.
			settings.put("isOpen", "N");
			settings.put("STime",  MyApplication.xiaohaoModel.info.startTime);
			settings.put("ETime",  MyApplication.xiaohaoModel.info.endTime);
			// Character i maps to day i + 1, Monday first, and only '1' marks a day on by storing
			// its number as text. For example, "1111100" stores Mon "1" through Fri "5" and empty
			// Sat and Sun. Characters past the seventh fall through the switch and are ignored. A
			// shorter mask leaves the later days absent, and updateTimeText treats an absent day
			// like an empty one.
			for (int i = 0; i < count; i++) {
				int key = i + 1;
				boolean isOpen = "1".equals("" + str.charAt(i));
				String value = isOpen ? "" + key : "";
				switch (key) {

				case 1:
					settings.put("Mon", value);
					break;
				case 2:
					settings.put("Tue", value);
					break;
				case 3:
					settings.put("Wed", value);
					break;
				case 4:
					settings.put("Thu", value);
					break;
				case 5:
					settings.put("Fri", value);
					break;
				case 6:
					settings.put("Sat", value);
					break;
				case 7:
					settings.put("Sun", value);
					break;

				}
			}

		}else {
			settings.put("isSet", "N");
			settings.put("isOpen", "N");  //从未设置过
		}

	}
}
