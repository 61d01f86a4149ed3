/*
 * Wraps a ScrollOverListView in a vertical layout, with a zero-height header above it and a "more"
 * footer row inside the list, and receives the list's touch callbacks as its TouchHandler. Pulling
 * down grows the header by half the finger travel. Releasing at 60 dp or more sets the refreshing
 * bit and posts a RefreshCompleteRunnable; releasing short of that collapses the header. The state
 * field holds bit 1 for refreshing and bit 2 for loading more. The notify methods clear those bits
 * and record whether more data exists, and bindFooterView redraws the footer from state,
 * isNoMoreData and the configurable texts.
 */
package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表容器。头部在列表顶部下拉时出现，底部是"更多"行。
 * 回调方在数据返回后调用 notifyRefreshComplete / notifyLoadMoreComplete 告知是否还有更多数据。
 */
public class PullDownView extends LinearLayout implements ScrollOverListView.TouchHandler {

	/** 刷新、加载的监听器 */
	public interface PullDownListener {
		void onRefresh();

		void onLoadMore();
	}

	/** 滚动位置的监听器 */
	public interface ScrollPositionListener {
		void onScrollPosition(int firstVisiblePosition, int childCount);
	}

	/** 持有列表容器，供刷新的Runnable使用 */
	static class Holder {
		final PullDownView pullDownView;

		Holder(PullDownView pullDownView) {
			this.pullDownView = pullDownView;
		}
	}

	// 状态位：1 正在刷新，2 正在加载更多
	int state;
	/**
	 * Written by both notify methods and cleared by reset. While no load is running, it switches
	 * the footer text from moreText to noMoreText.
	 */
	boolean isNoMoreData;
	boolean isDidLoad;
	int autoRefreshValue;
	/**
	 * Never null, because setOnPullDownListener replaces a null argument with a new
	 * EmptyPullDownListener.
	 */
	PullDownListener listener = new EmptyPullDownListener(this);
	ScrollPositionListener scrollPositionListener;
	ScrollOverListView listView;
	ImageView headerArrow;
	ProgressBar headerProgress;

	private final PullDownHandler refreshHandler = new PullDownHandler(this);
	private final LoadMoreClickListener loadMoreClickListener = new LoadMoreClickListener(this);
	private LinearLayout header;
	private TextView headerText;
	private LinearLayout footer;
	private ProgressBar footerProgress;
	private TextView footerText;
	private int headerHeight;
	/**
	 * 60 dp in pixels, for example 120 px at density 2. It is the header height a release must
	 * reach to start a refresh, and the height the header keeps while refreshing.
	 */
	private int refreshHeight;
	/**
	 * True from the first accepted pull-down until the next up event. It lets onMove shrink the
	 * header and lets onActionUp decide between refreshing and collapsing.
	 */
	private boolean pulling;
	private boolean refreshEnabled = true;
	private boolean autoLoadMore;
	private boolean footerHidden;
	private String moreText = "更多";
	private String footerLoadingText = "加载中...";
	private String noMoreText = "没有更多了";
	private String headerLoadingText = "正在刷新...";

	public PullDownView(Context context) {
		super(context);
		initViews(context);
	}

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());

		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER);
		headerArrow = new ImageView(context);
		headerArrow.setImageResource(android.R.drawable.arrow_down_float);
		header.addView(headerArrow);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		header.addView(headerProgress);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		header.addView(headerText);
		// The header starts with height 0. setHeaderHeight later opens it by changing this height
		// in its layout params.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		listView = new ScrollOverListView(context);
		listView.setTouchHandler(this);
		// A height of 0 with weight 1 gives the list all the space the header leaves.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		// Three quarters of the refresh height, so 90 px when refreshHeight is 120 px.
		footer.setMinimumHeight(refreshHeight * 3 / 4);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footer.addView(footerProgress);
		footerText = new TextView(context);
		footer.addView(footerText);
		footer.setOnClickListener(loadMoreClickListener);
		// Added as a list footer, so the row scrolls with the items and sits below the last one.
		listView.addFooterView(footer);
		bindFooterView();
	}

	public ScrollOverListView getListView() {
		return listView;
	}

	public LinearLayout.LayoutParams getListLayoutParams() {
		return (LinearLayout.LayoutParams) listView.getLayoutParams();
	}

	public void setOnPullDownListener(PullDownListener listener) {
		this.listener = listener == null ? new EmptyPullDownListener(this) : listener;
	}

	/** 是否允许下拉刷新 */
	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	/**
	 * 滚到底部时自动加载更多
	 * @param index 距列表底部多少行时开始加载
	 */
	public void setAutoLoadMore(boolean enabled, int index) {
		autoLoadMore = enabled;
		listView.setBottomPosition(index);
	}

	/** 回到初始状态：无进行中的刷新或加载，等待首次数据 */
	public void reset() {
		state = 0;
		isNoMoreData = false;
		isDidLoad = false;
		setHeaderHeight(0);
		bindFooterView();
	}

	/** 底部显示加载中 */
	public void showLoading() {
		// Only sets bit 2 and leaves bit 1 as it is, so a refresh and a load-more can be in
		// progress together.
		state |= 2;
		bindFooterView();
	}

	/** 以头部的刷新样式开始刷新显示 */
	public void startRefresh() {
		autoRefreshValue = refreshHeight;
		refreshHandler.sendEmptyMessage(1);
	}

	public void notifyRefreshComplete(boolean noMoreData) {
		// Clears only bit 1, so a load-more that is still running keeps its loading footer.
		state &= ~1;
		isNoMoreData = noMoreData;
		isDidLoad = true;
		headerArrow.setVisibility(View.VISIBLE);
		headerProgress.setVisibility(View.GONE);
		headerText.setText("下拉刷新");
		setHeaderHeight(0);
		bindFooterView();
	}

	public void notifyLoadMoreComplete(boolean noMoreData) {
		state &= ~2;
		isNoMoreData = noMoreData;
		isDidLoad = true;
		bindFooterView();
	}

	public void setFooterHidden(boolean hidden) {
		footerHidden = hidden;
		bindFooterView();
	}

	public void setMoreText(String text) {
		moreText = text;
		bindFooterView();
	}

	public void setNoMoreText(String text) {
		noMoreText = text;
		bindFooterView();
	}

	public void setFooterLoadingText(String text) {
		footerLoadingText = text;
		bindFooterView();
	}

	public void setHeaderLoadingText(String text) {
		headerLoadingText = text;
	}

	/** 按当前状态更新底部 */
	void bindFooterView() {
		if (footerHidden) {
			footer.setVisibility(View.GONE);
			footer.setPadding(0, 0, 0, 0);
			return;
		}
		footer.setVisibility(View.VISIBLE);
		// The loading bit is checked first, so the footer says loading even when no more data was
		// reported.
		if ((state & 2) == 2) {
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText(footerLoadingText);
		} else {
			footerProgress.setVisibility(View.GONE);
			footerText.setText(isNoMoreData ? noMoreText : moreText);
		}
	}

	/** 头部换成刷新中的样子 */
	void updateHeaderForRefresh() {
		setHeaderHeight(refreshHeight);
		headerText.setText(headerLoadingText);
	}

	/** 不经下拉，直接显示刷新中的头部 */
	void onAutoRefresh(int height) {
		state |= 1;
		setHeaderHeight(height);
		// The header ends at refreshHeight, because updateHeaderForRefresh sets that height right
		// after the given one.
		updateHeaderForRefresh();
		headerArrow.clearAnimation();
		headerArrow.setVisibility(View.INVISIBLE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	private void setHeaderHeight(int height) {
		// Clamped at 0, so pushing the header back past its top leaves it collapsed instead of
		// giving a negative height.
		headerHeight = Math.max(0, height);
		header.getLayoutParams().height = headerHeight;
		header.requestLayout();
	}

	@Override
	public boolean onActionDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onActionUp(MotionEvent e) {
		if (!pulling) {
			return false;
		}
		pulling = false;
		// With refreshHeight 120 px, about 240 px of downward finger travel opens the header far
		// enough, because each pull adds only half of dy.
		if (headerHeight >= refreshHeight) {
			state |= 1;
			// The refresh runnable is posted, so it runs after the current up event has been
			// handled.
			post(new RefreshCompleteRunnable(new Holder(this)));
		} else {
			setHeaderHeight(0);
		}
		return false;
	}

	@Override
	public boolean onPullUp(MotionEvent e, int dy) {
		if (autoLoadMore) {
			// Reuses the footer's click handling, so a pull-up behaves like tapping the "more"
			// row.
			loadMoreClickListener.onClick(footer);
		}
		return false;
	}

	@Override
	public boolean onPullDown(MotionEvent e, int dy) {
		// While refresh is off or already running, returns false without touching the header.
		if (!refreshEnabled || (state & 1) == 1) {
			return false;
		}
		pulling = true;
		// Integer halving of dy: a 40 px move grows the header by 20 px, and a 3 px move grows it
		// by 1 px.
		setHeaderHeight(headerHeight + dy / 2);
		headerText.setText(headerHeight >= refreshHeight ? "松开刷新" : "下拉刷新");
		return true;
	}

	@Override
	public boolean onMove(MotionEvent e, int dy) {
		// Posts a ScrollPositionNotifier on every move, whether or not the header is being
		// dragged.
		post(new ScrollPositionNotifier(this));
		// Shrinks the header only mid-pull, while it is open and the finger moves up (dy < 0).
		// Other moves return false.
		if (pulling && headerHeight > 0 && dy < 0) {
			setHeaderHeight(headerHeight + dy / 2);
			headerText.setText(headerHeight >= refreshHeight ? "松开刷新" : "下拉刷新");
			return true;
		}
		return false;
	}
}
