package com.ct.client.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带有分页标志的GridView
 * 
 */
public class PagingGridView extends HeaderGridView {
	boolean hasMore;
	/** listener for more content */
	OnPagingListener listener;
	/** true if content is being loaded */
	boolean loading;

	public PagingGridView(Context context) {
		super(context);
		init();
	}

	public PagingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PagingGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * @param hasMore
	 *            whether the list can load more
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/**
	 * register for when this grid runs out of content (has no more items)
	 * 
	 * @param listener
	 *            listener
	 */
	public void setOnPagingListener(OnPagingListener listener) {
		this.listener = listener;
	}

	/**
	 * @param loading
	 *            is the list loading more content?
	 */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * sets the loading flag and clears the more-content flag
	 */
	public void finishLoading(boolean error) {
		// loading ends up equal to error, so passing true leaves it set. hasMore is always
		// cleared.
		setLoading(error);
		setHasMore(false);
	}

	/**
	 * 我们需要有一些方法，检查滚动到最后一条项目时最后一项的更多内容
	 */
	private void init() {
		hasMore = false;
		// Paging depends on this scroll listener. Calling setOnScrollListener again replaces it.
		setOnScrollListener(new PagingScrollListener(this));
	}

	/**
	 * 分页加载的回调接口
	 */
	public interface OnPagingListener {
		public abstract void onLoadMore();

		public abstract void onScrollStateChanged(int state);
	}
}
