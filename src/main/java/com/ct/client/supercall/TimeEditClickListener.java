/*
 * Switches the visible call-time page between edit and switch modes and swaps the save and edit
 * buttons to match.
 */
package com.ct.client.supercall;

import android.view.View;

import com.zentarel.client.R;

class TimeEditClickListener implements View.OnClickListener {
	final VirtualNoCallTimeNewActivity activity;

	TimeEditClickListener(VirtualNoCallTimeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_editor: {
			// onFirstPage decides which adapter changes; the other page keeps its mode.
			if (activity.onFirstPage) {
				activity.firstAdapter.setMode(CallTimeListAdapter.ListMode.EDITOR);
				activity.firstAdapter.notifyDataSetChanged();
			} else {
				activity.secondAdapter.setMode(CallTimeListAdapter.ListMode.EDITOR);
				activity.secondAdapter.notifyDataSetChanged();
			}
			// Only one of the two buttons is visible at a time: save while editing, edit
			// otherwise.
			activity.saveButton.setVisibility(View.VISIBLE);
			activity.editButton.setVisibility(View.GONE);
		}
			break;
		// Save only returns the list to SWITCH mode and swaps the buttons back; this listener
		// sends no request.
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
		default:
			break;
		}
	}
}
