/*
 * Shows the PUK and PUK2 codes for the stored phone number. If checkLogin fails, it finishes at
 * once. Otherwise it either shows cached codes from the shared pukValues map or queries them
 * through PukInfoTask, whose callback fills pukView and puk2View and calls showState. The refresh
 * row reruns that same query.
 */
package com.ct.client.selfservice.support;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.PukInfoTask;
import com.ct.client.selfservice.UserGreeting;

public class PukSearchActivity extends MyActivity {

	private RelativeLayout titleLayout;
	private RelativeLayout refreshLayout;
	private LinearLayout emptyLayout;
	private LinearLayout resultLayout;
	
	private UserGreeting titleBar;
	
	TextView pukView, puk2View;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a failed check, finish is called without setting any content, so none of the view
		// setup below runs.
		if (!checkLogin()) {
			finish();
		} else {
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
			setContentView(R.layout.activity_support_puk_search);
			
			titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
			titleBar = new UserGreeting(activity, titleLayout);
			
			resultLayout = (LinearLayout) findViewById(R.id.ll_resulttext);
			emptyLayout = (LinearLayout) findViewById(R.id.ll_nothing);
			refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
			refreshLayout.setOnClickListener(new RefreshClickListener(this));
			
			pukView = (TextView) findViewById(R.id.tv_puk_1);
			puk2View = (TextView) findViewById(R.id.tv_puk_2);
			
			// When logged in, every panel is hidden while the codes are shown or loaded. Otherwise
			// the empty panel is shown straight away.
			if (MyApplication.commManager.isLoggedIn()) {
				showState(-1);
				this.showPuk();
			} else {
				showState(0);
			}
		}
	}

	// Shows only the view at the given index (0: empty, 1: result, 2: refresh); -1 hides all
	void showState(int state) {
		// The array index is the state number, so the order of these three views fixes which state
		// shows which panel.
		View[] viewList = { emptyLayout, resultLayout, refreshLayout };
		for (int i = 0; i < viewList.length; i++) {
			if (state == i) viewList[i].setVisibility(View.VISIBLE);
			else viewList[i].setVisibility(View.GONE);
		}
	}
	
	private void showPuk() {
		Object puk = MyApplication.commManager.pukValues.get("PUK");
		Object puk2 = MyApplication.commManager.pukValues.get("PUK2");
		// A query is made if either code is missing, so a half-filled cache is fetched again in
		// full.
		if (puk == null || puk2 == null) {
			queryPuk(MyApplication.commManager.phoneNumber);
		} else {
			pukView.setText(puk.toString());
			puk2View.setText(puk2.toString());
			showState(1);
		}
	}
	
	/**
	 * Called both from showPuk and from RefreshClickListener, always with the phone number held in
	 * commManager.
	 */
	void queryPuk(String phoneNum) {
        PukInfoTask task = new PukInfoTask(this);
        task.setPhoneNbr(phoneNum);
        task.setShowLoading(true);
        task.setCallback(new PukResponseCallback(this));
        task.start();
    }
	
	
}
