/*
 * Lets PullToRefreshLayout ask whether the content is already at its top or bottom edge.
 */
package com.ct.client.widget.pullToRefresh;

/**
 * {@link PullToRefreshLayout} 中可拉动的内容：是否已滚到顶部、底部。
 */
interface Pullable {
	boolean canPullDown();

	boolean canPullUp();
}
