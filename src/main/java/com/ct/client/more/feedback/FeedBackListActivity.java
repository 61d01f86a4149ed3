/*
 * Shows the user's feedback entries in a pull-down list whose adapter is given the feedbacks list
 * itself, loading one page per request. onCreate finishes at once without a login; otherwise it
 * resets FeedBackConfig.totalSize and asks for page 1. FeedBackRefreshListener raises page and
 * calls loadList again until isAllLoaded holds. Each request carries client info built fresh by
 * FeedBackConfig.
 */
package com.ct.client.more.feedback;

import android.os.Bundle;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.widget.PullDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 吐槽列表：分页加载用户已提交的吐槽及答复状态。
 */
public class FeedBackListActivity extends MyActivity {

	PullDownView listView;
	View emptyText;
	View listBody;
	FeedBackAdapter feedbackAdapter;
	final List<FeedBackContent> feedbacks = new ArrayList<FeedBackContent>();
	final List<Map<String, String>> summaryList = new ArrayList<Map<String, String>>();
	/** Page to request next; 1 is a fresh load. */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!checkLogin()) {
			finish();
			return;
		}
		setContentView(R.layout.activity_feedback_list);
		listView = (PullDownView) findViewById(R.id.feedback_listview);
		emptyText = findViewById(R.id.feedback_empty_text);
		listBody = findViewById(R.id.feedback_list_body);
		feedbackAdapter = new FeedBackAdapter(activity, feedbacks);
		listView.getListView().setAdapter(feedbackAdapter);
		listView.setRefreshEnabled(false);
		listView.setAutoLoadMore(true, 0);
		listView.setOnPullDownListener(new FeedBackRefreshListener(this));
		listView.reset();
		// With totalSize 0 and no entries held, isAllLoaded is true, so pull-up asks for no
		// further page until a reply sets a new count.
		FeedBackConfig.totalSize = 0;
		loadList(true);
	}

	final void loadList(boolean showError) {
		FeedBackListTask task = new FeedBackListTask(activity,
				FeedBackConfig.buildClientInfo(activity), new ListLoadCallback(this, showError), page);
		// Loading display is asked for only on page 1, the fresh load.
		task.setShowLoading(page == 1);
		task.start();
	}

	final boolean isAllLoaded() {
		// Example: totalSize 25 with 20 entries held gives false, so another page is asked for; 25
		// or more held gives true.
		return feedbacks.size() >= FeedBackConfig.totalSize;
	}
}
