package com.ct.client.widget;

import android.widget.AbsListView;

/**
 * Asks the paging listener of a PagingGridView for more items once its last item comes into view.
 */
class PagingScrollListener implements AbsListView.OnScrollListener {

	final PagingGridView gridView;

	PagingScrollListener(PagingGridView gridView) {
		this.gridView = gridView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (gridView.listener != null) {
			gridView.listener.onScrollStateChanged(scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastVisibleItem = firstVisibleItem + visibleItemCount;
		if (!gridView.loading && gridView.hasMore && totalItemCount > 0 && lastVisibleItem == totalItemCount) {
			if (gridView.listener != null) {
				gridView.setLoading(true);
				gridView.listener.onLoadMore();
			}
		}
	}
}
