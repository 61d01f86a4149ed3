/*
 * Shows a logged-in user's ordered packages. Once login is confirmed it binds the views and, if
 * the communication manager allows queries, starts a loading query with a callback holding this
 * activity; otherwise it shows the empty text. showView switches among the empty text, the content
 * area and the refresh area.
 */
package com.ct.client.selfservice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.QueryPpaccuInfoTask;

/**
 * 已订套餐查询
 */
public class HadPkgQueryActivity extends MyActivity {

	Context context = this;
	private RelativeLayout titleLayout;
	private RelativeLayout contentLayout;

	private RelativeLayout refreshLayout;

	TextView nothingText;
	TextView pkgListText;

	private UserGreeting titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Checked before setContentView, so a logged-out user never inflates the layout.
		if (!checkLogin()) {
			finish();
			return;
		}

		setContentView(R.layout.activity_hadpkg_query);
		initViews();
		if (MyApplication.commManager.isQueryEnabled()) {
			queryHadPackages();
			// -1 matches no index, so all three areas are hidden while the query runs.
			showView(-1);
		} else {
			showView(0);
		}
	}

	private void initViews() {
		titleLayout = (RelativeLayout) this.findViewById(R.id.rl_title);
		titleBar = new UserGreeting(context, titleLayout);
		nothingText = (TextView) this.findViewById(R.id.tv_content_nothing);
		contentLayout = (RelativeLayout) this
				.findViewById(R.id.rl_content_something);
		pkgListText = (TextView) this.findViewById(R.id.tv_content_pkglist);

		refreshLayout = (RelativeLayout) this
				.findViewById(R.id.rl_click_refresh);
		refreshLayout.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * Index 0 shows the empty text, 1 the content area and 2 the refresh area; any other value
	 * hides all three.
	 */
	void showView(int index) {
		View[] views = { nothingText, contentLayout, refreshLayout };
		for (int i = 0; i < views.length; i++) {
			if (index == i)
				views[i].setVisibility(View.VISIBLE);
			else
				views[i].setVisibility(View.GONE);
		}
	}

	/**
	 * 查询已订套餐
	 */
	final void queryHadPackages() {
		QueryPpaccuInfoTask task = new QueryPpaccuInfoTask(this);
		task.setShowLoading(true);
		task.setCallback(new HadPkgQueryCallback(this));
		task.start();
	}
}
