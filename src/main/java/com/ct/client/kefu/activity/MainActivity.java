/*
 * Offers hand-triggered entry points into plugin pages and share flows. onCreate binds the views
 * and fills the static jumpTargets list with one sample target. After a 200 ms delay, MainHandler
 * attaches a JumpClickListener to the jump button. Each onclick_ method opens a fixed plugin page,
 * a share screen or KFTestActivity.
 */
package com.ct.client.kefu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zentarel.client.R;
import com.ct.client.kefu.KFTestActivity;
import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.kefu.share.Share2friend;
import com.ct.client.share.ShareManager;
import com.hg.dynamicload.internal.HGPluginManager;

import java.util.ArrayList;

public class MainActivity extends Activity {


	HGPluginManager pluginManager;

	TextView infoView;
	static TextView ssidView;
	/**
	 * Static so MainHandler can reach it by class; onDestroy clears it only while it still belongs
	 * to this instance.
	 */
	static Button jumpButton;


	/**
	 * A static list read by JumpClickListener and onclick_daohangtest. It outlives any one
	 * activity instance, which is why initJumpTargets clears it first.
	 */
	public static ArrayList<JumpTarget> jumpTargets = new ArrayList<JumpTarget>();


	Context appContext;
	private Handler handler = new MainHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		setContentView(R.layout.activity_main_test);


		jumpButton = (Button) findViewById(R.id.btn_jump);
		infoView = (TextView) findViewById(R.id.tv_info);
		ssidView = (TextView) findViewById(R.id.tv_ssid);

		pluginManager = HGPluginManager.getInstance(this);


		initJumpTargets();

		// MainHandler handles message 200 by installing the jump button's click listener.
		// onDestroy removes the message so it cannot run after the views are released.
		handler.sendEmptyMessageDelayed(200, 200L);

		ShareSDK.initSDK(appContext);

	}

	@Override
	protected void onDestroy() {
		ShareSDK.initSDK(appContext);
		handler.removeMessages(200);
		// A newer MainActivity may already have replaced the static views, so only this instance's
		// own views are dropped.
		if (ssidView != null && ssidView.getContext() == this) {
			ssidView = null;
		}
		if (jumpButton != null && jumpButton.getContext() == this) {
			jumpButton = null;
		}
		super.onDestroy();
	}

	private void initJumpTargets() {
		// Clearing first keeps a re-created activity from appending a second copy of the sample
		// target.
		jumpTargets.clear();


		JumpTarget pf = new JumpTarget();
		pf.className = "com.obdato.kefu.activity.NowPageFee";
		KefuParameters params = new KefuParameters();
		params.setMobile("18000001234");
		params.setAppId("");
		params.setObjId("");
		params.setWebContent("");
		params.setThirdParameter("");
		params.setUserName("测试人员");
		params.setLoginType("1");
		params.setUserLevel("0");
		params.setUserProvince("北京");
		params.setUserCity("北京");
		params.setIsLogin(1);
		params.setUserType("钻用户");
		params.setAppVersionCode("1.0.0");
		params.setAppChannel("H001");
		params.setSkipCode("1");
		params.setPerParameter("");
		params.setThirdParameter("");
		pf.parameters = params;
		jumpTargets.add(pf);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//监控/拦截/屏蔽返回键
			finish();
			// Back ends the whole process, not just this activity.
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

    public void onclick_sharetest(View v) {
        Share2friend share = new Share2friend();


        share.showShare(appContext, R.drawable.icon_48,"NotifTitle", "title", "titleUrl", "text", R.drawable.icon_48, "imageUrl", "url", "comment", "site", "siteUrl");
    }



	public void onclick_sharezttest(View v) {
		ShareManager sm = new ShareManager(appContext);

		sm.setContent("下载电信营业厅，享优惠活动，便宜不止于“想”！");
		sm.setSiteUrl("http://wap.service.example/xiazai");
		sm.setSilent(true);
		sm.prepareContent();
		sm.share();
	}



	public void onclick_kedatest(View v) {
		KefuServiceManager.getInstance().startPluginPage(appContext, "com.obdato.kefu.activity.ChannelsActivity", "");
	}

	public void onclick_logintest(View v) {
		KefuServiceManager.getInstance().startPluginPage(appContext, "com.obdato.kefu.activity.LoginActivityJumpTest", "");
	}



	public void onclick_daohangtest(View v) {
		// Assumes initJumpTargets has put at least one entry in the list; an empty list makes
		// get(0) throw.
		KefuServiceManager.getInstance().startPluginPage(appContext, "com.obdato.kefu.activity.ServerNetActivity", jumpTargets.get(0).parameters.toString());
	}

	public void onclick_kefulisttest(View v) {
		Intent intent = new Intent(this, KFTestActivity.class);
		startActivity(intent);
	}


}
