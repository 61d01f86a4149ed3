/*
 * Puts the pull-down header into its refreshing look and then starts the refresh. In order, it
 * updates the header, stops and hides the arrow, shows the progress indicator, and finally calls
 * the listener's onRefresh.
 */
package com.ct.client.widget;

import android.view.View;

/**
 * 下拉刷新时更新头部视图并通知监听器的Runnable
 */
class RefreshCompleteRunnable implements Runnable {
	final PullDownView.Holder holder;
	
	RefreshCompleteRunnable(PullDownView.Holder holder) {
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.pullDownView.updateHeaderForRefresh();
		((PullDownView) holder.pullDownView).headerArrow.clearAnimation();
		((PullDownView) holder.pullDownView).headerArrow.setVisibility(View.INVISIBLE);
		((PullDownView) holder.pullDownView).headerProgress.setVisibility(View.VISIBLE);
		((PullDownView) holder.pullDownView).listener.onRefresh();
	}
}
