/*
 * Implements PageChangeListener with both callbacks empty; FlowAlarmAdapter keeps one as
 * noopListener, a listener that has no effect.
 */
package com.ct.client.flowservice;

import com.ct.client.selfservice.PageChangeListener;

class NoopListener implements PageChangeListener {
	final FlowAlarmAdapter adapter;

	NoopListener(final FlowAlarmAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPageChanged(int newPage, int oldPage) {
	}

	@Override
	public void onRefresh() {
	}
}
