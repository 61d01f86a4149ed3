/*
 * Shows the account page for the current xiaoHaoNumber: nickname, formatted number, avatar,
 * remaining days, SMS count and time limit. Its rows open the renew, detail list, order detail,
 * disturb, shutdown and cancel-number screens. onViewCreated registers a local receiver for the
 * renewal action, finds the views and wires the clicks. The receiver is unregistered in
 * onDestroyView. Values come from the shared MyApplication models and are redrawn each time the
 * page becomes visible after its view exists.
 */
package com.ct.client.xiaohao.settings;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.RoundImageView;
import com.ct.client.common.util.ImageLoader;

public class ServiceFragment extends BasePromotionFragment implements View.OnClickListener {
	View tipContainer;
	private Button cancelButton;
	private RelativeLayout renewLayout,detailListLayout,detailsLayout,disturbLayout,shutDownLayout,cancelNumLayout;//续订,我的详单,套餐明细,免打扰,停机/复机,注销靓号
	private RoundImageView avatarView; 
	private TextView nameView,numberView,timeLimitView,daysLeftView,smsView,timeLimitTipView,timeLimitTipTextView;//用户昵称、号码及套餐信息
	LinearLayout timeLimitTipLayout;
	private TextView renewTipView;
	private ImageView renewImageView;

	/**
	 * A single instance per fragment, so the receiver registered in onViewCreated is the same one
	 * unregistered in onDestroyView.
	 */
	private BroadcastReceiver receiver = new RenewedReceiver(this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//移除通知监听
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		// Cleared so that showTipView looks up and positions the container again in the next view
		// hierarchy.
		tipContainer = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.i_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//注册监听续订成功的事件
		IntentFilter filter = new IntentFilter();
		filter.addAction("$user.renewed.the.package");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		
		initViews();
		bindClickListeners();
		// The portrait URL goes through resolveUrl, and ic_login_head is used as the placeholder.
		ImageLoader.display(getActivity(), avatarView,
				ImageLoader.resolveUrl(MyApplication.commManager.portraitUrl), R.drawable.ic_login_head, true);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Refreshes only when viewCreated is set, because refreshData writes to views found in
		// initViews.
		if (viewCreated && isVisibleToUser) {
			refreshData();
		}
	}

	/**
	 * Every lookup goes through getView(), so this must run after the view exists. cancelButton
	 * starts hidden, and taps on the name go to DetailToggleClickListener.
	 */
	private void initViews(){
		renewTipView = (TextView) findViewOf(getView(), R.id.renewSuccTip);
		nameView = (TextView) findViewOf(getView(), R.id.textView_name);
		renewImageView = (ImageView) findViewOf(getView(), R.id.renew_img1);
		numberView = (TextView) findViewOf(getView(), R.id.textView_number);
		daysLeftView = (TextView) findViewOf(getView(), R.id.daysLeft);
		smsView = (TextView) findViewOf(getView(), R.id.sms);
		timeLimitView = (TextView) findViewOf(getView(), R.id.timeLimit);
		timeLimitTipView = (TextView) findViewOf(getView(), R.id.timeLimitTip);
		timeLimitTipLayout = (LinearLayout) findViewOf(getView(), R.id.timeLimittedTip);
		timeLimitTipTextView = (TextView) findViewOf(getView(), R.id.timeLimittedTipText);
		avatarView = (RoundImageView) findViewOf(getView(), R.id.myface);
		cancelButton = (Button) getView().findViewById(R.id.i_btn_cancle);
		cancelButton.setVisibility(View.GONE);
		renewLayout = (RelativeLayout) getView().findViewById(R.id.rl_my_renew);
		detailListLayout = (RelativeLayout) getView().findViewById(R.id.rl_my_detail_list);
		detailsLayout = (RelativeLayout) getView().findViewById(R.id.rl_my_details);
		disturbLayout = (RelativeLayout) getView().findViewById(R.id.rl_my_disturb);
		shutDownLayout = (RelativeLayout) getView().findViewById(R.id.rl_my_shut_down);
		cancelNumLayout = (RelativeLayout) getView().findViewById(R.id.rl_my_cancle_num);
		
		nameView.setOnClickListener(new DetailToggleClickListener(this));
	}
	
	/**
	 * On first use, places the tip's parent relative to renewImageView. The left margin is the
	 * image's left minus four fifths of its width. The top margin is the image's top minus the
	 * container height minus 2.6 image heights. Example: left 200, width 50, top 300, height 40
	 * and container height 60 give 160 and 136. The cast requires the container to sit in a
	 * FrameLayout.
	 */
	void showTipView(boolean isShow) {
		if(tipContainer == null) {
			tipContainer = (View) renewTipView.getParent();
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tipContainer.getLayoutParams();
			layoutParams.leftMargin = renewImageView.getLeft()-renewImageView.getWidth()*4/5;
			layoutParams.topMargin = renewImageView.getTop()-tipContainer.getHeight()-renewImageView.getHeight()*26/10;
		}
		if(isShow) {
			tipContainer.setVisibility(View.VISIBLE);
			tipContainer.startAnimation(loadAnimation(android.R.anim.fade_in));
		} else {
			tipContainer.startAnimation(loadAnimation(android.R.anim.fade_out));
			tipContainer.setVisibility(View.GONE);
		}
	}
	
	private Animation loadAnimation(int anim_id) {
		return AnimationUtils.loadAnimation(getActivity(), anim_id);
	}

	//给UI元素设置点击事件
	private void bindClickListeners() {
		cancelButton.setOnClickListener(new ContactsClickListener(this));
		renewLayout.setOnClickListener(this);
		detailListLayout.setOnClickListener(this);
		detailsLayout.setOnClickListener(this);
		disturbLayout.setOnClickListener(this);
		shutDownLayout.setOnClickListener(this);
		cancelNumLayout.setOnClickListener(this);
	}

	/**
	 * The name and number are set every time. When overdueDays is "0", only the limited tip with
	 * limitDesc is shown. Otherwise that tip is hidden and the days left, SMS count and limit time
	 * are filled in.
	 */
	private void refreshData(){
		//显示用户名和号码，剩余短信，剩余天数
		nameView.setText(MyApplication.commManager.custName);
		numberView.setText(MyApplication.xiaohaoModel.formatNumber(MyApplication.xiaohaoModel.info.xiaoHaoNumber));
		if ("0".equals(MyApplication.xiaohaoModel.info.overdueDays)){
			timeLimitTipLayout.setVisibility(View.VISIBLE);
			timeLimitTipTextView.setText(String.format(getString(R.string.timeLimittedTip), MyApplication.xiaohaoModel.info.limitDesc));
		}else {
			// timeLimitTipView follows isLimited() only in this branch; in the "0" branch it keeps
			// its earlier visibility.
			timeLimitTipView.setVisibility(MyApplication.xiaohaoModel.info.isLimited() ? View.VISIBLE : View.GONE);
			timeLimitTipLayout.setVisibility(View.GONE);
			
			daysLeftView.setText(MyApplication.xiaohaoModel.info.overdueDays + "");
			smsView.setText(MyApplication.xiaohaoModel.info.smsCount + "");
			if(!TextUtils.isEmpty(MyApplication.xiaohaoModel.info.timeLimitRange)) {
				// The range is split on single spaces and only the first part is shown. For
				// example, "08:00 22:00" puts 08:00 into the timeLimittTip format. An empty range
				// leaves the earlier text.
				String[] limitTimesRange = MyApplication.xiaohaoModel.info.timeLimitRange.split(" ");
				timeLimitView.setText(String.format(getString(R.string.timeLimittTip), limitTimesRange[0]));
			}
		}
	}


	//给点击事件的回调方法
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_my_renew://续订
				RenewNumFragment.start(getActivity(), RenewNumFragment.BuyType.RENEW);
				break;
			case R.id.rl_my_detail_list://我的详单
				MonthlyUsageFragment.launch(getActivity());
				break;
			case R.id.rl_my_details://套餐明细
				RenewNumFragment.openOrderDetail(getActivity());
				break;
			case R.id.rl_my_disturb://免打扰
				DisturbFragment2.launch(getActivity());
				break;
			case R.id.rl_my_shut_down://停机/复机
				ShutdownFragment.start(getActivity());
				break;
			case R.id.rl_my_cancle_num://注销靓号
				CancelNumberFragment.start(getActivity());
				break;

			default:
				break;
		}
	}

}
