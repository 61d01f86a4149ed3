/*
 * Home dashboard that shows a welcome line, the balance, points and data usage read from the
 * shared MyApplication.dataCache, and sends tile taps to query, recharge and service screens.
 * onCreate binds the views, fills each panel once and registers a receiver. An
 * "ACTION_UPDATE_HOME_NAME" broadcast refreshes only the welcome line, while "ACTION_UPDATE_HOME"
 * refreshes the login buttons and every panel. onResume checks the login state again and switches
 * between the change-user and login buttons. The receiver stays registered from onCreate until
 * onDestroy, so broadcasts still update the views while the activity is in the background.
 */
package com.ct.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct.client.common.util.DensityUtil;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.DataCache;
import com.ct.client.flowservice.FlowServiceActivity;
import com.ct.client.map.LocationListActivity;
import com.ct.client.recharge.BankPaidActivity;
import com.ct.client.recharge.BankPaidFlowActivity;
import com.ct.client.selfservice.HistoryBillQueryActivity;
import com.ct.client.selfservice.PaymentInfoQueryActivity;
import com.ct.client.selfservice.PkgUsingQuaryActivity;
import com.ct.client.selfservice.TelFareQuaryActivity;

public class HomeMetorActivity extends MyActivity {
	
	private TextView welcomeTitle;
	private TextView costView;
	private TextView pointView;
	private TextView flowView;
	private ProgressBar flowProgress;
	private ImageView changeUserButton;
	private ImageView loginButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_matro);
		
		welcomeTitle = (TextView) findViewById(R.id.welcome_title);
		costView = (TextView) findViewById(R.id.tv_cost);
		pointView = (TextView) findViewById(R.id.tv_point);
		flowView = (TextView) findViewById(R.id.tv_flow);
		flowProgress = (ProgressBar) findViewById(R.id.pb_flow);
		changeUserButton = (ImageView) findViewById(R.id.iv_changeuser);
		loginButton = (ImageView) findViewById(R.id.iv_login);

		// The panels are filled before the receiver is registered, so the first display comes from
		// the cache as it stands when the activity is created.
		updateWelcome();
		updateBalance();
		updatePoint();
		updateFlow();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_UPDATE_HOME_NAME");
		filter.addAction("ACTION_UPDATE_HOME");
		// receiver is an instance field set during construction, so it is non-null here even
		// though it is declared further down.
		registerReceiver(receiver, filter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		updateLoginState();
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering is paired with the registration in onCreate; without it the receiver would
		// keep a reference to this destroyed activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	private class HomeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the two actions added to the filter are delivered here, so exactly one of these
			// branches runs.
			if (intent.getAction().equals("ACTION_UPDATE_HOME_NAME")) {
				updateWelcome();
			} else if (intent.getAction().equals("ACTION_UPDATE_HOME")) {
				// The buttons are first forced to their logged-in state, and updateLoginState then
				// sets them from isLoginYet(), so the cache decides the final visibility.
				changeUserButton.setVisibility(View.VISIBLE);
				loginButton.setVisibility(View.GONE);
				
				updateLoginState();
				updateBalance();
				updatePoint();
				updateFlow();
			}
		}
	};
	
	private HomeReceiver receiver = new HomeReceiver();

	private void updateLoginState() {
		DataCache dataCache = MyApplication.dataCache;
		// When the user is logged in, the welcome line is refreshed as well, because the cached
		// user name may have changed. When logged out, only the buttons change and the welcome
		// text is left as it was.
		if (dataCache.isLoginYet()) {
			changeUserButton.setVisibility(View.VISIBLE);
			loginButton.setVisibility(View.GONE);
			updateWelcome();
		} else {
			changeUserButton.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		}
	}
	
	private String buildWelcomeText() {
		// Builds an HTML string with the user name in a black font tag, followed by
		// DensityUtil.getGreeting(). A null UserName becomes an empty string, so the word "null"
		// never appears in the text.
		StringBuffer sb = new StringBuffer("尊敬的<font color=\"#000000\">");
		sb.append(MyApplication.dataCache.UserName != null ? MyApplication.dataCache.UserName : "").append("</font>用户,")
		  .append(DensityUtil.getGreeting()).append("!");
		
		return sb.toString();
	}
	
	@SuppressWarnings("deprecation")
	private void updateWelcome() {
		// The one-argument Html.fromHtml is deprecated on newer API levels, which is why the
		// deprecation warning is suppressed.
		Spanned st = Html.fromHtml( buildWelcomeText() );
		welcomeTitle.setText(st);
	}
	
	private void updateBalance() {
		DataCache dataCache = MyApplication.dataCache;
		// When the cache reports no usable balance, a dash is shown instead.
		if (dataCache.isBlanceVariable()) {
			costView.setText(dataCache.TotalBalance);
		} else {
			costView.setText("-");
		}
	}
	
	private void updatePoint() {
		DataCache dataCache = MyApplication.dataCache;
		if (dataCache.isPonitVariable()) {
			pointView.setText(dataCache.pointValue);
		} else {
			pointView.setText("-");
		}
	}
	
	public void updateFlow() {
		DataCache dataCache = MyApplication.dataCache;
		if (dataCache.isFlowVariable()) {
			try {
				// Both amounts are strings divided by 1024 for MB display. For example, UsedAmount
				// "51200" and AccAmount "102400" give 50.00MB/100.00MB and a progress of
				// 100*50/100 = 50.
				float used = Float.valueOf(dataCache.UsedAmount) / 1024f;
				float total = Float.valueOf(dataCache.AccAmount) / 1024f;
				// A zero total gives a progress of 0 instead of dividing by zero, and usage above
				// the total is capped at 100.
				int progress = total != 0 ? (int) (100 * used / total) : 0;
				if (progress >= 100) {
					progress = 100;
				}
				flowView.setText(String.format("%.2fMB/%.2fMB", used, total));
				flowProgress.setProgress(progress);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Placeholder shown when the cache has no flow data.
			flowView.setText("MB/MB");
			flowProgress.setProgress(0);
		}
	}
	
	// 套餐余量、流量查询
	public void onPkgUsingQuaryClick(View view) {
		startActivity(new Intent(context, PkgUsingQuaryActivity.class));
	}
	
	// 手机费用查询
	public void onCallFeeQueryClick(View view) {
		Intent intent = new Intent(context, TelFareQuaryActivity.class);
		intent.putExtra("ITEM", 0);
		startActivity(intent);
	}
	
	// 账户交费信息查询
	public void onPaymentInfoQueryClick(View view) {
		startActivity(new Intent(context, PaymentInfoQueryActivity.class));
	}	
	
	// 手机历史账单查询
	public void onHistoryBillQueryClick(View view) {
		startActivity(new Intent(context, HistoryBillQueryActivity.class));
	}	
	
	// 切换用户
	public void onChangeUser(View view) {
		Intent intent = new Intent(context, SwitchUserActivity.class);
		context.startActivity(intent);
	}

	// 银行卡充值
	public void onBankCardPayClick(View view) {
		Intent intent = new Intent(context, BankPaidActivity.class);
		context.startActivity(intent);
	}
	
	// 天翼流量服务
	public void onFlowServiceClick(View view) {
		Intent intent = new Intent(context, FlowServiceActivity.class);
		context.startActivity(intent);
	}

	// 流量卡充值
	public void onFlowCardClick(View view) {
		startActivity(new Intent(context, BankPaidFlowActivity.class));
	}
	
	// WIFI定位
	public void onWifiLocationQueryClick(View view) {
		Intent intent = new Intent(context, LocationListActivity.class);
		intent.putExtra("EXTERN", 1);
		context.startActivity(intent);
	}

}
