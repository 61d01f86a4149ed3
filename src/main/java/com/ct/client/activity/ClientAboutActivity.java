/*
 * Builds a fixed "about" screen. It hides the title bar, inflates the layout and registers it with
 * setPage under its page id. It then sets the top bar title from a string resource and fills the
 * description view with a multi-paragraph text.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.tracking.PageId;
import com.ct.client.view.TopLayout;

/**
 * @className：ClientAboutActivity
 */
public class ClientAboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.clientabout);
		setPage(R.layout.clientabout, PageId.ClientAboutActivity);
		
		TopLayout topLayout = (TopLayout) findViewById(R.id.top_layout);
		topLayout.setTitle(getResources().getString(R.string.clientaboutactivity_title));
		TextView infoDes = (TextView) findViewById(R.id.info_des);
		// The text is hard-coded rather than read from resources; each paragraph starts with
		// spaces as an indent and ends with a newline, so the TextView shows separate paragraphs.
		String text = "       星河通信掌上营业厅客户端是电信顺应3G移动互联网发展趋势，以用户为中心、电信服务为核心，聚焦用户体验而设计、面向高端智能手机用户推出的自助服务客户端。\n"
			+ "       掌厅客户端查询数据准确，办理业务迅速，可自动识别电信用户身份并实现登录，免除了用户手工输入帐号、密码的繁琐过程；主菜单包括优惠促销、自助查询、充值交费、玩转3G、业务办理、帮助支持六大类最常用电信服务，用户可随时通过该客户端查询实时话费、预存话费余额、手机上网流量、积分及账单信息等，实时掌控手机费用使用情况，还能轻松享受一键办理服务，随时进行业务查询、订购、退订，充值交费以及热门客户端下载。\n"
			+ "       掌厅客户端功能菜单设计简洁，图标大小适宜，便于手指点击。使用方便，交互便捷，能够随时为用户提供最人性化的服务，是云帆用户必备的自助服务软件！\n"
			+ "       本版本更新内容：优惠促销、自助查询、充值交费、玩转3G、业务办理、帮助支持六大类最常用电信服务，用可随时通过该客户端查询实时话费、预存话费余额、手机上网流量、积分及账单信息等。";
		infoDes.setText(text);
	}
}
