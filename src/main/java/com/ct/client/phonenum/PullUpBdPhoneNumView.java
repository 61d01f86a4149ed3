/*
 * Shows selectable numbers in a paged list built on PullDownView, with pull-down refresh off and
 * auto load-more on. loadPhoneNumbers stores the filters and the caller's list, binds a
 * PhoneNumGridAdapter in edit mode, installs a BdPullDownListener with the view type, and fires
 * the first request. View type 2 uses the card query, 3 the Jk query, and anything else the Bd
 * query. Each request pages from the current item count as its offset, so later loads continue
 * where the list ends.
 */
package com.ct.client.phonenum;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.ct.client.communication.task.QueryPhoneNumberBdTask;
import com.ct.client.communication.task.QueryPhoneNumberCardTask;
import com.ct.client.communication.task.QueryPhoneNumberJkTask;
import com.ct.client.widget.PullDownView;

import java.util.List;

/**
 * 查号上拉刷新ListView
 */
public class PullUpBdPhoneNumView extends PullDownView {
	private Context context;
	private String startNum, endNum;

	public PullUpBdPhoneNumView(Context context) {
		super(context);
		this.context = context;
		setNoMoreText("亲，没有更多可选号码啦~");
	}

	public PullUpBdPhoneNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setNoMoreText("亲，没有更多可选号码啦~");
	}

	View scrollView;

	/**
	 * The scroll listener receives this view, so it can use the package fields such as scrollView
	 * and items.
	 */
	public void setScrollView(View view) {
		scrollView = view;
		getListView().setOnScrollListener(new BdPhoneNumScrollListener(this));
	}

	PhoneNumGridAdapter adapter;
	List<PhoneNumOrderInfo> items;

	/**
	 * Only valid after loadPhoneNumbers, since adapter stays null until then.
	 */
	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	private String queryType = "";
	/**
	 * At 0, hasEnoughItems is true even for an empty list unless package code raises it.
	 */
	int minItemCount = 0;

	private String minPrice = "";
	private String maxPrice = "";
	private String phoneLevel = "";
	private String numberType ="";
	private String keyword = "";
	private boolean hasMore = true;

	public void loadPhoneNumbers(List<PhoneNumOrderInfo> items, Handler handler,
								 String startNum, String endNum, String queryType,
								 String minPrice, String maxPrice, String phoneLevel,String numberType,
								 String keyword, boolean hasMore, int viewType) {
		this.items = items;
		this.startNum = startNum;
		this.endNum = endNum;
		this.queryType = queryType;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.phoneLevel = phoneLevel;
		this.numberType = numberType;
		this.keyword = keyword;
		this.hasMore = hasMore;

		adapter = new PhoneNumGridAdapter(context, items, handler);
		adapter.setEditMode(true);
		getListView().setAdapter(adapter);

	
		setRefreshEnabled(false);
		setAutoLoadMore(true, 0);

		setOnPullDownListener(new BdPullDownListener(this,viewType));
		
		// 按viewType选择查号接口
		if(viewType == 2){
			requestNumbersByType();
		}else if(viewType == 3){
			requestNumbersExtra();
		}else
			requestNumbers();
	}
	
	/**
	 * Offset paging example: with 20 numbers already in items, the request asks for the page
	 * starting at offset 20.
	 */
	final void requestNumbers() {
		QueryPhoneNumberBdTask task = new QueryPhoneNumberBdTask(context, queryType);
		task.setRegion(startNum, endNum);
		task.setPageByOffset(items.size());
		task.setPayRange(minPrice, maxPrice);
		task.setInNumber(keyword, hasMore);
		task.setHeadNumber(phoneLevel);
		task.setContNumber(numberType);
		task.start();
		task.setCallback(new BdPhoneNumListCallback(this));
	}
	
	/**
	 * Same filters as requestNumbers, sent through the card query task and handled by
	 * CardPhoneNumListCallback.
	 */
	final void requestNumbersByType() {
		QueryPhoneNumberCardTask task = new QueryPhoneNumberCardTask(context, queryType);
		task.setRegion(startNum, endNum);
		task.setPageByOffset(items.size());
		task.setPayRange(minPrice, maxPrice);
		task.setInNumber(keyword, hasMore);
		task.setHeadNumber(phoneLevel);
		task.setContNumber(numberType);
		task.start();
		task.setCallback(new CardPhoneNumListCallback(this));
	}
	
	/**
	 * View type 3 query. Unlike the other two, it shows a loading indicator and pages with
	 * setPageFromOffset.
	 */
	final void requestNumbersExtra(){
		QueryPhoneNumberJkTask task = new QueryPhoneNumberJkTask(context, queryType);
		task.setShowLoading(true);
		task.setRegion(startNum, endNum);
		task.setPayRange(minPrice, maxPrice);
		task.setPageFromOffset(items.size());
		task.setHeadNumber(phoneLevel);
		task.setContNumber(numberType);
		task.setInNumber(keyword, hasMore);
		task.setCallback(new JkPhoneNumListCallback(this));
		task.start();
	}

	/**
	 * Compares the loaded count with minItemCount. For example, 5 items against a minimum of 10
	 * gives false.
	 */
	final boolean hasEnoughItems() {
		return items.size() >= minItemCount;
	}
}
