/*
 * After an item is deleted from a call-time list, asks the activity to recompute what it shows
 * through updateVisibility.
 */
package com.ct.client.supercall;

// 通话时段列表刷新回调
class TimeListRefreshCallback implements CallTimeListAdapter.OnDeleteListener {
	final VirtualNoCallTimeNewActivity activity;
	TimeListRefreshCallback(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onDelete() {
		activity.updateVisibility();
	}
}
