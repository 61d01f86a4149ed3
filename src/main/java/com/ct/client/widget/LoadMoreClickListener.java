/*
 * Handles a click on the pull-down view's load-more footer. When more data may exist, the first
 * load is done and bit 2 is clear, it sets bit 2, rebuilds the footer and asks the listener for
 * more data. Otherwise it only logs why the click was ignored.
 */
package com.ct.client.widget;

import android.view.View;

import com.ct.client.common.Logger;

/**
 * 默认加载更多时的点击事件
 */
class LoadMoreClickListener implements View.OnClickListener {
	final PullDownView pullDownView;
	
	LoadMoreClickListener(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onClick(View v) {
		// 状态位 2 表示正在加载更多
		if (!pullDownView.isNoMoreData && pullDownView.isDidLoad
				&& !((pullDownView.state & 2) == 2)) {
			if (pullDownView.listView.getCount() - pullDownView.listView.getHeaderViewsCount()
					- pullDownView.listView.getFooterViewsCount() >= 0) {
				// The bit is set before the listener is called, so repeated clicks are ignored
				// while it stays set. For example, state 0 becomes 2, and a second click sees 2 &
				// 2 == 2 and only logs.
				pullDownView.state |= 2;
				pullDownView.bindFooterView();
				pullDownView.listener.onLoadMore();
			} else {
				Logger.info("PullDownView",
						"listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount():"
								+ (pullDownView.listView.getCount()
										- pullDownView.listView.getHeaderViewsCount() - pullDownView.listView
										.getFooterViewsCount()));
			}
		} else {
			Logger.info("PullDownView", "mIsNoMoreData:" + pullDownView.isNoMoreData);
			Logger.info("PullDownView", "!mIsDidLoad:" + !pullDownView.isDidLoad);
			Logger.info(
					"PullDownView",
					"(state & STATE_LOADING_MORE) == STATE_LOADING_MORE:"
							+ (((pullDownView.state & 2) == 2)));
		}
	}
}
