/*
 * Posted by checkLoadMore to show the loadingView and request another load, which loadData skips
 * while a load is already running.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

class LoadMoreRunnable implements Runnable {

	final HappyBeansIncomeFragment fragment;

	LoadMoreRunnable(HappyBeansIncomeFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void run() {

		this.fragment.loadingView.setVisibility(View.VISIBLE);

		this.fragment.loadData();
	}
}
