/*
 * Shows one month's income records in a StaggeredGridView, filled by HdIncomeCategoryTask. The
 * grid and adapter are set up only when the dataSource payload is a MonthItem with enabled set;
 * otherwise they stay null and nothing loads. loadData sets the loading flag,
 * IncomeRequestCallback appends results to the shared items list and clears the flag, and
 * scrolling to the end calls checkLoadMore, which may post LoadMoreRunnable to load again.
 * Messages to the Handler carry an item position in arg1 and open that item's details.
 */
package com.ct.client.myinfo.points.happybeans;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.communication.CardAndRegionConfig.TransactionStatus;
import com.ct.client.communication.response.model.MyHdIncomeCategoryItem;
import com.ct.client.communication.task.HdIncomeCategoryTask;
import com.ct.client.myinfo.favorite.widget.EmptyView;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.widget.LoadingView;
import com.ct.client.widget.grid.StaggeredGridView;

import java.util.ArrayList;

@SuppressLint("NewApi")
//自己兔兔的赚取记录
public class HappyBeansIncomeFragment extends BasePromotionFragment implements Handler.Callback, AbsListView.OnScrollListener{

	public static final String TAG = HappyBeansIncomeFragment.class.getName();

	private StaggeredGridView gridView;

	IncomeCategoryAdapter adapter;

	ArrayList<MyHdIncomeCategoryItem> items = new ArrayList<MyHdIncomeCategoryItem>();

	private HappyBeansIncomeHostFragment.MonthItem currentMonth;

	ImageView divider;
	EmptyView emptyView;

	/**
	 * Set by loadData and cleared by IncomeRequestCallback on success or failure; while it is
	 * true, further loadData calls do nothing.
	 */
	boolean loading = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_my_hbs_income, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		final Handler handler = new Handler(this);

		divider = (ImageView) findViewOf(view, R.id.divider);
		divider.setVisibility(View.INVISIBLE);

		emptyView = (EmptyView) findViewOf(view, R.id.emptyInfo);
		emptyView.setDescLine1("这个月没收入~");
		emptyView.setDescLine2("少壮不努力，欢豆徒伤悲哦！");
		emptyView.setVisibility(View.GONE);

		if (dataSource.payload instanceof HappyBeansIncomeHostFragment.MonthItem) {

			currentMonth = (HappyBeansIncomeHostFragment.MonthItem) dataSource.payload;

			if (currentMonth.enabled) {

				gridView = (StaggeredGridView) findViewOf(view, R.id.grid_view);
				gridView.setOnScrollListener(this);

				adapter = new IncomeCategoryAdapter(getActivity(), handler, items);
				gridView.setAdapter(adapter);

				loadData();
			}
		}
	}

	final void loadData() {

		// currentMonth must already be set, and onViewCreated assigns it only when the payload is
		// a MonthItem.
		if (!loading && currentMonth.enabled) {

			loading = true;

			HdIncomeCategoryTask incomeCategoryTask = new HdIncomeCategoryTask(this.getActivity());

			// The query runs from this month's first-day key to queryDate, which the host sets to
			// the next month's first-day key.
			incomeCategoryTask.setStartTime(currentMonth.dateKey());

			incomeCategoryTask.setEndTime(currentMonth.queryDate);

			incomeCategoryTask.setStatus(TransactionStatus.SUCCESS);

			incomeCategoryTask.setTimeType("2");

			incomeCategoryTask.setCallback(new IncomeRequestCallback(this));

			incomeCategoryTask.start();
		}        
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// With no items yet, nothing more is requested, even if the grid reports its end as
		// visible.
		if (items.size() > 0) {

			if (totalItemCount != 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {

				Logger.e("ctcdev", "onScroll lastInScreen - so load more");

				checkLoadMore();
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {

		case 111:
			// arg1 is the tapped position in items, so it must be a valid index.
			openDetail(items.get(msg.arg1));
			break;

		default:
			break;
		}

		return true;
	}

	private void openDetail(MyHdIncomeCategoryItem item) {

		RevenueDetailsActivity.start(getActivity(), item.type.toString(), currentMonth.dateKey(), currentMonth.queryDate);
	}

	private TextView footerText;

	LoadingView loadingView;

	private void checkLoadMore() {

		// a full page of 10 means more may follow
		if (items.size() % 10 == 0) { 

			// Example: 20 items gives 20 % 10 == 0 and posts LoadMoreRunnable, while 23 items
			// falls through to the else branch.
			gridView.post(new LoadMoreRunnable(this));
		}
		else {

			// The footer changes only if it exists and does not already show the
			// emptyMsgWhenLoaded text, so repeated end-of-list scrolls do not set it again.
			if (footerText != null && !(getActivity().getString(R.string.emptyMsgWhenLoaded)).equals(footerText.getText())) {
				footerText.setText(getActivity().getString(R.string.emptyMsgWhenLoaded));

				loadingView.setVisibility(View.VISIBLE);
			} 
		}
	}

}
