/*
 * Switches the call-time list on the current page between SWITCH and EDITOR modes. The save button
 * returns the adapter to SWITCH, and the edit button puts it into EDITOR. The two buttons swap
 * visibility so that only one is shown at a time. onFirstPage picks either firstAdapter or
 * secondAdapter, so the adapter on the other page keeps its mode.
 */
package com.ct.client.supercall;

import android.view.View;

import com.ct.client.R;

// 编辑/保存按钮点击监听
class EditorModeClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;
	EditorModeClickListener(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		// Any other view id falls to default and changes nothing.
		switch (view.getId()) {
		case R.id.btn_save:
			if (activity.onFirstPage) {
				activity.firstAdapter.setMode(CallTimeListAdapter.ListMode.SWITCH);
				activity.firstAdapter.notifyDataSetChanged();
			} else {
				activity.secondAdapter.setMode(CallTimeListAdapter.ListMode.SWITCH);
				activity.secondAdapter.notifyDataSetChanged();
			}
			activity.saveButton.setVisibility(View.GONE);
			activity.editButton.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_editor:
			if (activity.onFirstPage) {
				activity.firstAdapter.setMode(CallTimeListAdapter.ListMode.EDITOR);
				activity.firstAdapter.notifyDataSetChanged();
			} else {
				activity.secondAdapter.setMode(CallTimeListAdapter.ListMode.EDITOR);
				activity.secondAdapter.notifyDataSetChanged();
			}
			activity.saveButton.setVisibility(View.VISIBLE);
			activity.editButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
