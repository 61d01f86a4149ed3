/*
 * Shows numbers queried by channel in a paged list built on PullDownView, with refresh off and
 * load-more on. loadPhoneNumbers stores the caller's list and the filters, binds a
 * PhoneNumGridAdapter, installs PhoneNumPullDownListener and sends the first
 * QueryNumByChannelTask. That task pages from the current item count. Separately, onMove reports
 * every drag distance to the public handler field.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ct.client.communication.task.QueryNumByChannelTask;
import com.ct.client.communication.CardAndRegionConfig.NumberCategory;
import com.ct.client.widget.PullDownView;

import java.util.List;

/**
 * 查号上拉刷新ListView
 */
public class PullUpPhoneNumView extends PullDownView {
	private Context context;
	private String startNum, endNum;

	public PullUpPhoneNumView(Context context) {
		super(context);
		this.context = context;
		setNoMoreText("亲，没有更多可选号码啦~");
	}

	public PullUpPhoneNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setNoMoreText("亲，没有更多可选号码啦~");
	}

	/** The host's handler; list moves are posted to it as android.R.id.list with the move in arg1. */
	public Handler handler;

	/** Sets the list up for loading more on pulling up, without pull-down refresh. */
	public void initView() {
		setRefreshEnabled(false);
		setAutoLoadMore(true, 0);
	}

	@Override
	public boolean onMove(MotionEvent e, int dy) {
		if (handler != null) {
			handler.obtainMessage(android.R.id.list, dy, 0).sendToTarget();
		}
		return super.onMove(e, dy);
	}

	View scrollView;

	public void setScrollView(View view) {
		scrollView = view;
		getListView().setOnScrollListener(new PhoneNumScrollListener(this));
	}

	BaseAdapter adapter;
	List<PhoneNumOrderInfo> items;

	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	private NumberCategory numberCategory;
	int minItemCount = 0;

	private String keyword = "";
	private boolean hasMore = false;
	private boolean autoLoad = true;

	/**
	 * Takes effect on the next requestNumbers, which reads the field when it builds its task.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setAutoLoad(boolean autoLoad) {
		this.autoLoad = autoLoad;
	}

	/**
	 * hasMore is passed to the task as setAltShop and autoLoad as setSortInc. The handler argument
	 * goes to the adapter only, not to the handler field.
	 */
	public void loadPhoneNumbers(List<PhoneNumOrderInfo> items, Handler handler, String startNum, String endNum, NumberCategory numberCategory,
			String keyword, boolean autoLoad, boolean hasMore) {
		this.items = items;
		this.startNum = startNum;
		this.endNum = endNum;
		this.numberCategory = numberCategory;
		this.keyword = keyword;
		this.autoLoad = autoLoad;
		this.hasMore = hasMore;

		adapter = new PhoneNumGridAdapter(context, items, handler);
		getListView().setAdapter(adapter);

		setRefreshEnabled(false);
		setAutoLoadMore(true, 0);

		setOnPullDownListener(new PhoneNumPullDownListener(this));
		requestNumbers();
	}

	/**
	 * Changes the params object returned by getListLayoutParams in place, then calls invalidate.
	 */
	public void resetMargins() {
		LinearLayout.LayoutParams textViewParams = getListLayoutParams();
		textViewParams.leftMargin = 0;
		textViewParams.topMargin = 0;
		textViewParams.rightMargin = 0;
		textViewParams.bottomMargin = 0;
		invalidate();
	}

	/**
	 * Example: with 30 items loaded, the page starts at offset 30, using the stored category,
	 * keyword and range.
	 */
	final void requestNumbers() {
		QueryNumByChannelTask task = new QueryNumByChannelTask(context, numberCategory, keyword);
		task.setRegion(startNum, endNum);
		task.setPageByOffset(items.size());
		task.setAltShop(hasMore);
		task.setSortInc(autoLoad);
		task.setCallback(new PhoneNumByCnlCallback(this));
		task.start();
	}

	final boolean hasEnoughItems() {
		return items.size() >= minItemCount;
	}
}
