/*
 * Adapts PullDownView callbacks so that pulling down does nothing and a load-more request runs the
 * given Runnable. The Runnable may be null, which makes load-more a no-op.
 */
package com.ct.client.promotion;

import com.ct.client.widget.PullDownView;

/** 
 *
 * 下拉刷新对象.<br/>
 */
final class PullRefreshListener implements PullDownView.PullDownListener {

    final Runnable action;

    /**
     * 构造方法.
     * @param action runnable.
     */
    PullRefreshListener(final Runnable action) {
        this.action = action;
    }

    @Override
    public void onRefresh() { }

    @Override
    public void onLoadMore() {
        if (this.action != null) {
            action.run();
        }
    }
}
