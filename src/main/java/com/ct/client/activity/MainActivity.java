/*
 * Home screen that shows a greeting, balance or points text, data usage with a progress bar, a
 * menu grid and an auto-scrolling banner gallery. onCreate parses the login cue passed in the
 * intent and reads login state from shared preferences. It then starts background threads for user
 * info, usage, account and notices, and the static show helpers take the activity as a parameter
 * to update its views. A daemon Timer moves the banner every second until onDestroy cancels it.
 * Back asks for confirmation before exiting.
 */
package com.ct.client.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ct.client.R;
import com.ct.client.data.model.AccountDto;
import com.ct.client.data.model.MenuDto;
import com.ct.client.data.model.ServiceDto;
import com.ct.client.data.model.UsageDto;
import com.ct.client.tracking.PageId;
import com.ct.client.update.ClientUpdate;
import com.ct.client.util.PrefKeys;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	TextView infoTitleView;
	String loginState;
	String phoneNumber;
	private String userName;

	TextView priceView;
	TextView usageView;
	TextView gprsView;
	TextView balanceView;
	ProgressBar progressBar;
	public GridView mainGrid;
	public Gallery bannerGallery;

	/**
	 * Initial gallery position. A large offset rather than 0 leaves room to scroll left from the
	 * start, provided the adapter reports that many items.
	 */
	int galleryStartPosition = 100000;
	float primaryLevel = 0.0f;
	float secondaryLevel = 0.0f;

	/**
	 * Nine icons, the same count as menuTitles; the array is handed to BannerAdapter in onCreate.
	 */
	int[] iconResIds = { R.drawable.base_tubiao_1, R.drawable.base_tubiao_2,
			R.drawable.base_tubiao_3, R.drawable.base_tubiao_4,
			R.drawable.base_tubiao_5, R.drawable.base_tubiao_6,
			R.drawable.base_tubiao_7, R.drawable.base_tubiao_8,
			R.drawable.base_tubiao_9 };
	String[] menuTitles = { "爱音乐", "天翼阅读", "天翼空间", "天翼视讯", "爱游戏", "爱动漫", "翼聊",
			"天翼导航", "号码百事通" };

	private TimerTask refreshTask;
	private Timer refreshTimer;

	SharedPreferences prefs;
	String balance;
	String billNow;
	private String promoMessage;
	AccountDto accountDto;
	ServiceDto serviceDto;
	UsageDto usageDto;
	MenuDto menuDto;
	MenuDto noticeDto;
	boolean firstLaunch = true;

	/**
	 * The prefix before points is 9 characters, so the span runs from 9 to points.length() + 10
	 * and covers the number plus the trailing unit character. For example, points "120" colours
	 * indexes 9 to 13. Empty or null points leave the view unchanged.
	 */
	static void showPoints(MainActivity activity, String points) {
		if (!TextUtils.isEmpty(points)) {
			Spannable style = SpannableStringBuilder.valueOf("当前可用积分 : "
					+ points + "分");
			style.setSpan(new ForegroundColorSpan(Color.parseColor("#740707")),
					9, points.length() + 10,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			activity.balanceView.setText(style);
		}
	}

	/**
	 * getLaunchIntentForPackage returns null when the package has no launch intent, so setFlags
	 * throws and the catch opens the url in a viewer instead.
	 */
	static void openApp(MainActivity activity, String packageName, String url) {
		try {
			Intent launchIntent = activity.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(launchIntent);
		} catch (Exception e) {
			// app cannot be launched: open the url instead
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		}
	}

	/**
	 * Sets the text to "usedM/totalM" and colours it when used is at least total. Progress uses
	 * only the integer parts: used "12.5" and total "50" give 12 * 100 / 50 = 24. A total of 0
	 * gives 0, and a positive total with a percentage of 0 or less shows 1, so light use still
	 * shows a sliver. Any null or non-numeric value lands in the catch, after the text may already
	 * be set.
	 */
	static void showUsage(MainActivity activity, UsageDto usage) {
		try {
			String used = usage.used;
			String total = usage.total;
			// highlight when the quota is used up
			if (Float.parseFloat(usage.used) - Float.parseFloat(usage.total) >= 0.0f) {
				activity.gprsView.setTextColor(Color.parseColor("#740707"));
			}
			activity.gprsView.setText(used + "M/" + total + "M");
			ProgressBar bar = activity.progressBar;
			int usedValue;
			if (used.contains(".")) {
				usedValue = Integer.valueOf(used.substring(0, used.indexOf(".")));
			} else {
				usedValue = Integer.valueOf(used);
			}
			int totalValue;
			if (total.contains(".")) {
				totalValue = Integer.valueOf(total.substring(0, total.indexOf(".")));
			} else {
				totalValue = Integer.valueOf(total);
			}
			bar.setProgress(totalValue == 0 ? 0
					: usedValue * 100 / totalValue <= 0 ? 1
							: usedValue * 100 / totalValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		prefs = this.getSharedPreferences(PrefKeys.prefsName, MODE_PRIVATE);
		// The saved skin index (default 0) is read before any views are bound.
		skinType = prefs.getInt(PrefKeys.skinKey, 0);

		Intent intent = this.getIntent();
		String succLoginCue = intent.getStringExtra("succLoginCue");

		// Expected layout is "%billnow%:B;%balance%:C;%xuanfu%:P". The promo runs to the end, the
		// balance is cut up to the promo tag, and the bill is cut up to the balance tag. So
		// "%billnow%:30;%balance%:12;%xuanfu%:hi" gives "30", "12" and "hi", and each cut relies
		// on the next tag following it.
		if (!TextUtils.isEmpty(succLoginCue)) {
			String promoTag = ";%xuanfu%:";
			if (succLoginCue.contains(promoTag)) {
				promoMessage = succLoginCue.substring(succLoginCue.indexOf(promoTag)
						+ promoTag.length());
				if (!TextUtils.isEmpty(promoMessage)) {
					Toast.makeText(this, promoMessage, Toast.LENGTH_LONG).show();
				}
			}

			String balanceTag = ";%balance%:";
			if (succLoginCue.contains(balanceTag)) {
				balance = succLoginCue.substring(succLoginCue.indexOf(balanceTag)
						+ balanceTag.length(), succLoginCue.indexOf(promoTag));
			}

			String billTag = "%billnow%:";
			if (succLoginCue.contains(billTag)) {
				billNow = succLoginCue.substring(succLoginCue.indexOf(billTag)
						+ billTag.length(), succLoginCue.indexOf(balanceTag));
			}
		}

		SharedPreferences sp = this.getSharedPreferences(PrefKeys.prefsName,
				MODE_PRIVATE);
		// A missing login state defaults to "0", which is treated as a guest.
		loginState = sp.getString(PrefKeys.loginStateKey, "0");
		infoTitleView = (TextView) this.findViewById(R.id.info_title);

		if (loginState.equals("0")) {
			userName = "游客";
			String userInfo = "尊敬的" + userName + "，欢迎使用掌上营业厅";
			SpannableStringBuilder style = SpannableStringBuilder
					.valueOf(userInfo); // 实例化SpannableStringBuilder
			int blue = Color.parseColor("#ba4b1a");
			// The greeting prefix is 3 characters, so the span from 3 to name length + 3 colours
			// just the name; the 2-character guest name covers 3 to 5.
			style.setSpan(new ForegroundColorSpan(blue), 3,
					userName.length() + 3,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			infoTitleView.setText(style);
		}
		new Thread(new UserInfoLoadThread(this)).start();

		priceView = (TextView) this.findViewById(R.id.info_price);
		usageView = (TextView) this.findViewById(R.id.info_yecxcontent);
		gprsView = (TextView) this.findViewById(R.id.info_usergprs);
		balanceView = (TextView) this.findViewById(R.id.info_content2);
		progressBar = (ProgressBar) this
				.findViewById(R.id.progress_horizontal);

		mainGrid = (GridView) this.findViewById(R.id.maingrid_menu);
		mainGrid.setAdapter(new MainMenuAdapter(this));

		bannerGallery = (Gallery) findViewById(R.id.gallery);
		bannerGallery.setAdapter(new BannerAdapter(this, iconResIds));
		// This must come after setAdapter so the large start position refers to the adapter's
		// items.
		bannerGallery.setSelection(galleryStartPosition);
		bannerGallery.setOnItemClickListener(new BannerItemClickListener(this));

		refreshTask = new BannerScrollTask(this, bannerGallery);
		refreshTimer = new Timer(true);
		// The daemon Timer fires at once and then every 1000 ms, and its thread does not keep the
		// process alive.
		refreshTimer.schedule(refreshTask, 0, 1000);
		bannerGallery.setOnItemSelectedListener(new BannerSelectListener(this));
		bannerGallery.setOnTouchListener(new BannerTouchListener(this));

		mainGrid.setOnItemClickListener(new MenuItemClickListener(this));

		Button menuButton = (Button) this.findViewById(R.id.menu_button);
		menuButton.setOnClickListener(new MenuButtonListener(this));

		Button czButton = (Button) this.findViewById(R.id.cz_button);
		czButton.setOnClickListener(new RechargeButtonListener(this));

		Button dhButton = (Button) this.findViewById(R.id.dh_button);
		dhButton.setOnClickListener(new ExchangeButtonListener(this));

		Button viewButton = (Button) this.findViewById(R.id.bg_button);
		viewButton.setOnClickListener(new ReportButtonListener(this));

		// Usage, account and notice data load on their own threads. The update check then runs
		// with manual mode off.
		new Thread(new UsageRefreshThread(this)).start();
		new Thread(new AccountRefreshThread(this)).start();
		new Thread(new NoticeLoadThread(this)).start();
		setPage(R.layout.main, PageId.MainActivity);
		ClientUpdate update = new ClientUpdate(this);
		update.setManualCheck(false);
		update.checkUpdate();
	}

	@Override
	protected void onDestroy() {
		// Timer and task are cancelled before super.onDestroy so no further scroll ticks reach the
		// destroyed gallery.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alertbBuilder = new AlertDialog.Builder(this);
			alertbBuilder.setIcon(R.drawable.alert_dialog_icon);
			alertbBuilder.setTitle("确定要退出掌上营业厅吗？");
			// The dialog is not cancelable, so only the confirm or cancel button closes it; true
			// is returned so Back is consumed.
			alertbBuilder.setCancelable(false);
			alertbBuilder.setPositiveButton("确认", new ExitConfirmListener(this,
					this));
			alertbBuilder.setNegativeButton("取消", new ExitCancelListener(this));
			alertbBuilder.create().show();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
