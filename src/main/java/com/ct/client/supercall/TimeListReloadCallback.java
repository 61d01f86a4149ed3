package com.ct.client.supercall;

// 通话时段列表刷新回调
class TimeListReloadCallback implements CallTimeListAdapter.OnDeleteListener {
	final VirtualNoCallTimeNewActivity activity;
	TimeListReloadCallback(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	/**
	 * Same action as TimeListRefreshCallback: list visibility is recomputed.
	 */
	@Override public void onDelete() {
		activity.updateVisibility();
	}
}
