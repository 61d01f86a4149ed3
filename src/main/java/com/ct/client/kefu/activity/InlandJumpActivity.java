/*
 * Forwards a tap on a roaming notification to a plugin page. onCreate reads the "toProvince"
 * extra; an empty value posts message 676, otherwise startRoamingJump loads the plugin and posts
 * 675 on success or 676 on failure. JumpHandler handles these messages and finishes the activity.
 */
package com.ct.client.kefu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.kefu.KefuServiceManager;
import com.hg.dynamicload.internal.HGIntent;

public class InlandJumpActivity extends Activity {

	/**
	 * Left null until JumpHandler handles message 675; message 677 starts the plugin only when
	 * this is set.
	 */
	HGIntent jumpIntent;
	String provinceName = "";

	TextView hintView;
	Handler handler = new JumpHandler(this);

	KefuServiceManager kefuManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inland_jump_layout);
		hintView = (TextView) findViewById(R.id.hintText);
		provinceName = getIntent().getStringExtra("toProvince");
		Logger.debug("kefu_debug", "provinceName===" + provinceName);
		if (TextUtils.isEmpty(provinceName)) {
			handler.sendEmptyMessage(676);
			return;
		}

		startRoamingJump();
	}

    private String pendingNote = "";

	private void startRoamingJump() {
		kefuManager = KefuServiceManager.getInstance();
		if (kefuManager.loadPlugin(this)) {
			handler.sendEmptyMessage(675);
		} else {
			handler.sendEmptyMessage(676);
		}
	}
}
