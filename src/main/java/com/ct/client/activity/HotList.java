/*
 * Shows a paged list of popular apps that background tasks fill. onCreate reads rankCycle and
 * condition from the intent, attaches a non-selectable loading footer, loads two rating drawables
 * and starts HotListFetchTask. It also attaches item click and scroll listeners. loadMore sets the
 * loading flag, reveals the footer and starts HotListLoadMoreTask, and finishLoading clears the
 * flag. page starts at 2 with pageSize 10.
 */
package com.ct.client.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.source.HotListDataSource;
import com.ct.client.tracking.PageId;

/**
 * 热门应用列表页面
 * 
 *@className：HotList
 */
public class HotList extends BaseActivity {
	ListView listView;
	HotListAdapter adapter;
	HotListDataSource dataSource;
	ProgressDialog progressDialog;
	Drawable fullRating, nullRating;
	Context context;
	String rankCycle;
	String condition;
	// 页脚索引提示
	TextView footerText;
	ProgressBar footerProgress;
	View footerView;

	Handler handler = new Handler();

	int page = 2;
	int pageSize = 10;
	/**
	 * True from loadMore until finishLoading; only those two methods change it in this class.
	 */
	boolean loading = false;

	// 显示页脚并加载下一页
	void loadMore() {
		loading = true;
		// The footer's progress bar, text and container are shown before the task starts, so the
		// loading indicator is visible while it runs.
		footerProgress.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		footerText.setVisibility(View.VISIBLE);
		new HotListLoadMoreTask(this).start();
	}

	void finishLoading() {
		loading = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listlayout);
		setPage(R.layout.listlayout, PageId.HotList);
		context = this;
		// getStringExtra gives null for a missing extra, so both fields are null if the launching
		// intent omits them.
		rankCycle = getIntent().getStringExtra("rankCycle");
		condition = getIntent().getStringExtra("condition");
		listView = (ListView) findViewById(R.id.list);
		// Inflated against listView with attachToRoot false, so it gets list layout params without
		// being added; it joins the list only through addFooterView.
		footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.progressbar, listView, false);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.progress);
		footerText = (TextView) footerView
				.findViewById(R.id.loading_text);
		// Passing isSelectable false keeps the footer from being selected or clicked like a list
		// item.
		listView.addFooterView(footerView, null, false);
		Resources res = getResources();
		// Both rating drawables are loaded once here and kept for later use.
		fullRating = res.getDrawable(R.drawable.rating_full);
		nullRating = res.getDrawable(R.drawable.rating_null);
		try {
			// A failure to show the dialog is ignored, leaving progressDialog null for any later
			// reader.
			progressDialog = ProgressDialog.show(context, null, res
					.getString(R.string.progress));
			progressDialog.setCancelable(true);
		} catch (Exception e) {

		}
		new HotListFetchTask(this).start();
		listView.setOnItemClickListener(new HotListItemClickListener(this));
		listView.setOnScrollListener(new HotListScrollListener(this));
	}
}
