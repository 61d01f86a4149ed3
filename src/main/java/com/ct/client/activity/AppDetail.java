/*
 * Shows one app from the app store. The AppInfo passed in the intent fills the name, title,
 * version, description and rating views. A background AppDetailThread then starts, and the
 * download and share buttons get listeners that each receive this activity. Leaving the page plays
 * a zoom transition.
 */
package com.ct.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.AppInfo;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

public class AppDetail extends BaseActivity {
	/**
	 * 应用商店APK详细介绍
	 */
	Context context;
	AppInfo appInfo;
	private TextView titleBarText, appNameText, titleText, versionText,
			descText;
	ImageView appIcon;
	private RatingBar ratingBar;
	Handler handler = new Handler();

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after the back press finishes the activity, so the zoom animations replace
		// the default exit transition.
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.app_detail);
		super.setPage(R.layout.app_detail, PageId.AppDetail);
		context = this;
		// 各个组件定义
		titleBarText = (TextView) findViewById(R.id.title_bar_name);
		appNameText = (TextView) findViewById(R.id.text_appname);
		titleText = (TextView) findViewById(R.id.text_title);
		versionText = (TextView) findViewById(R.id.text_verson);
		descText = (TextView) findViewById(R.id.text_desc);
		appIcon = (ImageView) findViewById(R.id.app_icon);
		ratingBar = (RatingBar) findViewById(R.id.rating);
		// Read under the key "appinfo". The lines below dereference it with no null check, so
		// callers must always supply this extra.
		appInfo = (AppInfo) getIntent().getSerializableExtra("appinfo");
		((TopLayout) findViewById(R.id.top_layout))
				.setTitle(getResources().getString(R.string.appdetail_title));
		titleBarText.setText(appInfo.name);
		appNameText.setText(appInfo.name);
		titleText.setText(appInfo.title);
		versionText.setText("版本号:" + appInfo.version);
		descText.setText(appInfo.description);
		// A rating that is not a number, such as an empty string or null, throws and is ignored,
		// leaving the bar at its layout default.
		try {
			float rating = Float.parseFloat(appInfo.rating);
			ratingBar.setRating(rating);
		} catch (Exception e) {
		}
		new AppDetailThread(this).start();
		findViewById(R.id.btn_down).setOnClickListener(new AppDownloadClickListener(this));
		findViewById(R.id.btn_share).setOnClickListener(new AppShareClickListener(this));
	}

}
