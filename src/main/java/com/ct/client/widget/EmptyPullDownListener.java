/*
 * Pull-down listener whose refresh and load-more callbacks do nothing, so those requests from the
 * pull-down view have no effect.
 */
package com.ct.client.widget;

class EmptyPullDownListener implements PullDownView.PullDownListener {
	final PullDownView pullDownView;
	
	EmptyPullDownListener(PullDownView pullDownView) {
		this.pullDownView = pullDownView;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
	}
}
