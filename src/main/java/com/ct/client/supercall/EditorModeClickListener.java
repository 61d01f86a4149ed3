package com.ct.client.supercall;

import android.view.View;

import com.ct.client.R;

// 编辑/保存按钮点击监听
class EditorModeClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;
	EditorModeClickListener(VirtualNoCallTimeNewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View view) {
		// Only the adapter of the page currently shown changes mode.
		switch (view.getId()) {
		case R.id.btn_save:
			if (activity.isFirstPage) {
				activity.firstPageAdapter.setMode(CallTimeListAdapter.ListMode.SWITCH);
				activity.firstPageAdapter.notifyDataSetChanged();
			} else {
				activity.secondPageAdapter.setMode(CallTimeListAdapter.ListMode.SWITCH);
				activity.secondPageAdapter.notifyDataSetChanged();
			}
			// Save and edit are swapped so exactly one of them is visible.
			activity.saveButton.setVisibility(View.GONE);
			activity.editButton.setVisibility(View.VISIBLE);
			break;
		// Editor mode starts here; btn_save returns the page to switch mode.
		case R.id.btn_editor:
			if (activity.isFirstPage) {
				activity.firstPageAdapter.setMode(CallTimeListAdapter.ListMode.EDITOR);
				activity.firstPageAdapter.notifyDataSetChanged();
			} else {
				activity.secondPageAdapter.setMode(CallTimeListAdapter.ListMode.EDITOR);
				activity.secondPageAdapter.notifyDataSetChanged();
			}
			activity.saveButton.setVisibility(View.VISIBLE);
			activity.editButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
