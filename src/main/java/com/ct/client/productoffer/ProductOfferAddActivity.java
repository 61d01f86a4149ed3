/*
 * Shows value-added businesses that can be added, with the user's phone number and today's date in
 * the header. After a login check it sets up a pull-down list with auto load-more and requests the
 * first page. Each load-more asks for ten more items after those already in offerList, and
 * BusinessQueryCallback receives each result. showPage switches between the empty text, the list
 * and the refresh panel. The activity also acts as a Comparator that orders business items by turn
 * id.
 */
package com.ct.client.productoffer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.common.MyActivity;
import com.ct.client.common.MyApplication;
import com.ct.client.communication.response.model.QryBusinessFindItem;
import com.ct.client.communication.task.BusinessFindTask;
import com.ct.client.widget.PullDownView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 
 *增值业务添加
 *
 */
public class ProductOfferAddActivity extends MyActivity implements
		PullDownView.PullDownListener, Comparator {
	Context context = ProductOfferAddActivity.this;
	private TextView emptyView;
	PullDownView pullDownView;
	private ListView listView;
	ProductOfferAdapter2 adapter;
	private RelativeLayout refreshLayout;
	private TextView phoneView;
	private TextView dateView;
	List<Map<String, Object>> offerList = new ArrayList<Map<String, Object>>();

	int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productoffer_add);
		// Without a login, the activity closes before any view is set up or any request is sent.
		if (!checkLogin()) {
			finish();
			return;
		}
		initViews();
		loadData();
	}

	/**
	 * 控制组件
	 */
	private void initViews() {
		emptyView = (TextView) findViewById(R.id.tv_content_nothing);
		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		pullDownView.getListView().setBackgroundColor(getResources().getColor(R.color.gray_comm));
		listView = pullDownView.getListView();
		listView.setDividerHeight(16);
		listView.setDivider(getResources().getDrawable(R.drawable.list_devide));
		adapter = new ProductOfferAdapter2(context, offerList);
		listView.setAdapter(adapter);
		refreshLayout = (RelativeLayout) findViewById(R.id.rl_click_refresh);
		pullDownView.setAutoLoadMore(true, 1);
		phoneView = (TextView) findViewById(R.id.handle_phonenum);
		phoneView.setText("\u529e\u7406\u624b\u673a\u53f7\u7801\uff1a"
				+ MyApplication.communicationManager.phoneNumber);
		dateView = (TextView) findViewById(R.id.handle_time);
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy\u5e74MM\u6708dd\u65e5");
		dateView.setText("\u529e\u7406\u65e5\u671f\uff1a"
				+ format.format(new Date()));
		refreshLayout.setOnClickListener(new AddOfferClickListener(this));
	}

	/**
	 * 视图逻辑处理
	 * @param viewId
	 */
	final void showPage(int viewId) {
		// The index follows the array order: 0 shows the empty text, 1 the pull-down list and 2
		// the refresh panel. Any other value, such as -1, hides all three.
		View views[] = { emptyView, pullDownView, refreshLayout };
		for (int i = 0; i < views.length; i++) {
			if (viewId == i) {
				views[i].setVisibility(View.VISIBLE);
			} else {
				views[i].setVisibility(View.GONE);
			}
		}
	}

	final void loadData() {
		BusinessFindTask task = new BusinessFindTask(this);
		task.setShowLoading(false);
		task.setPageSize(10);
		// The offset is the number of items already loaded, so with 10 loaded the next page of 10
		// starts at 10.
		task.setOffset(offerList.size());
		task.setCallback(new BusinessQueryCallback(this));
		task.execute();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	/**
	 * True once offerList holds at least totalCount items, for example 10 loaded of 10.
	 */
	final boolean hasMoreData() {
		return offerList.size() >= totalCount;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		QryBusinessFindItem source = (QryBusinessFindItem) lhs;
		QryBusinessFindItem target = (QryBusinessFindItem) rhs;
		// Orders two business items by their turn ids. Both arguments must be QryBusinessFindItem,
		// or the cast fails.
		return source.getTurnId().compareTo(target.getTurnId());
	}
}
