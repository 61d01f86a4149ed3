/*
 * Shows a paged list of value-added products that the logged-in number can order. onCreate checks
 * login, builds the pull-down list bound to the shared items list, and requests the first page.
 * onLoadMore requests each later page, using the current row count as the offset.
 * BusinessQueryCallback appends the rows, sets totalCount and chooses which of three panels is
 * visible. The activity also serves as the Comparator that orders a page by turn id, and the
 * refresh panel reloads through RefreshClickListener.
 */
package com.ct.client.selfservice.productoffer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.task.BusinessFindTask;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.widget.PullDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProductOfferAddActivity extends MyActivity implements
		PullDownView.PullDownListener, Comparator<QryBusinessFindItem> {

	private ListView listView;
	private TextView emptyView;
	PullDownView pullDownView;
	private RelativeLayout refreshLayout;

	ProductOfferAddAdapter adapter;
	Context context = this;

	private TextView phoneText;
	private TextView timeText;

	/**
	 * The adapter and BusinessQueryCallback hold this same list by reference, so it must be
	 * changed in place, never replaced.
	 */
	List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

	/**
	 * totalCount stays zero until the first reply; until then isAllLoaded returns true, since 0 >=
	 * 0.
	 */
	int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_add);
		// Returning after finish keeps the views from being built and the request from starting
		// when the user is not logged in.
		if (!checkLogin()) {
			finish();
			return;
		}
		initViews();
		loadData();
	}

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.tv_content_nothing);
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener((PullDownView.PullDownListener) this);
		pullDownView.getListView().setBackgroundColor(getResources().getColor(R.color.gray_comm));
		listView = pullDownView.getListView();
		listView.setDividerHeight(16);
		listView.setDivider(getResources().getDrawable(R.drawable.list_devide));
		adapter = new ProductOfferAddAdapter(context, items);
		listView.setAdapter(adapter);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		pullDownView.setAutoLoadMore(true, 1);

		// 办理手机
		phoneText = (TextView) findViewById(R.id.handle_phonenum);
		phoneText
				.setText("办理手机号码：" + MyApplication.commManager.phoneNumber);

		// 添加日期
		timeText = (TextView) findViewById(R.id.handle_time);
		// The date is formatted once, when the views are created, so it shows the day the screen
		// was opened.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		timeText.setText("办理日期：" + formatter.format(curDate));
		
		refreshLayout.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * code selects one entry of {emptyView, pullDownView, refreshLayout} by index (0, 1 or 2) and
	 * hides the other two; any other value hides all three.
	 */
	void showView(int code) {
		View[] items = { emptyView, pullDownView, refreshLayout };
		for (int i = 0; i < items.length; i++) {
			if (code == i) {
				items[i].setVisibility(View.VISIBLE);
			} else {
				items[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadData() {
		BusinessFindTask task = new BusinessFindTask(this);
		task.setShowLoading(false);
		task.setPageSize(10);
		// The offset equals the rows already held. For example, after two pages of 10 the next
		// request uses offset 20, and a retry from the refresh panel continues from there.
		task.setOffset(items.size());
		task.setCallback(new BusinessQueryCallback(this));
		task.start();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	final boolean isAllLoaded() {
		// For example, 10 rows held against a totalCount of 25 gives false, so more pages are
		// requested.
		return items.size() >= totalCount;
	}


	@Override
	public int compare(QryBusinessFindItem lhs, QryBusinessFindItem rhs) {
		// Orders by ascending turn id, using the turn id's own compareTo; the left-hand turn id
		// must be non-null.
		return lhs.getTurnId().compareTo(rhs.getTurnId());
	}
}
