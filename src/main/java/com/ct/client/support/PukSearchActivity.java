/*
 * Provides the PUK lookup screen for a signed-in user. onCreate finishes at once if checkLogin
 * fails. Otherwise it wires up three mutually exclusive panels and tries showCachedPuk. That
 * method either shows the codes cached in the shared map or calls queryPuk, whose PukQueryCallback
 * fills the views and picks the panel. The refresh panel's listener calls queryPuk again.
 */
package com.ct.client.support;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.UserGreeting;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.PukInfoTask;

/**
 * PUK码查询
 */
public class PukSearchActivity extends MyActivity {
	/**
	 * Package-private so PukQueryCallback can write the fetched codes into these views.
	 */
	TextView puk;
	TextView puk2;
	private RelativeLayout titleLayout;
	private UserGreeting titleBar;
	private RelativeLayout refreshLayout;
	private LinearLayout resultLayout;
	private LinearLayout nothingLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//判断是否是登录状态
		if(!checkLogin()){
			// Finishing inside the if keeps the layout from loading, so none of the views below
			// exist on this path.
			finish();
		}
		else {
			//定义标题为不可用
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_support_puk_search);
			titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
			titleBar = new UserGreeting(activity, titleLayout);
			resultLayout = (LinearLayout) findViewById(R.id.ll_resulttext);
			nothingLayout = (LinearLayout) findViewById(R.id.ll_nothing);
			refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
			refreshLayout.setOnClickListener(new PukRefreshClickListener(this));
			puk = (TextView) findViewById(R.id.tv_puk_1);
			puk2 = (TextView) findViewById(R.id.tv_puk_2);
			
			// 检查是否需要更新
			if (MyApplication.commManager.isLoggedIn()) {
				// Index -1 matches no panel, so all three stay hidden until the cache check or the
				// query picks one.
				showPanel(-1);
				showCachedPuk();
			}
			else {
				// When commManager reports no login, the no-data panel is shown and no query is
				// made.
				showPanel(0);
			}
		}
	}
	
	void showPanel(int index) {
		// The array order defines the indexes: 0 is no data, 1 is the result, 2 is tap to refresh.
		// Any other value hides all three.
		View[] panels = { nothingLayout, resultLayout, refreshLayout };
		for (int i = 0; i < panels.length; i++) {
			if (index == i) {
				panels[i].setVisibility(View.VISIBLE);
			}
			else {
				panels[i].setVisibility(View.GONE);
			}
		}
	}
	
	private void showCachedPuk() {
		Object puk = MyApplication.commManager.pukValues.get("PUK");
		Object puk2 = MyApplication.commManager.pukValues.get("PUK2");
		// If either code is missing, a network query runs. Only when both are cached are they
		// shown without one.
		if (puk == null || puk2 == null) {
			queryPuk(MyApplication.commManager.phoneNumber);
		}
		else {
			this.puk.setText(puk.toString());
			this.puk2.setText(puk2.toString());
			showPanel(1);
		}
	}
	
	/**
	 * 查询PUK
	 */
	void queryPuk(String number) {
		PukInfoTask pukTask = new PukInfoTask(this);
		pukTask.setPhoneNbr(number);
		pukTask.setShowLoading(true);
		pukTask.setCallback(new PukQueryCallback(this));
		pukTask.execute(new String[0]);
	}

}
