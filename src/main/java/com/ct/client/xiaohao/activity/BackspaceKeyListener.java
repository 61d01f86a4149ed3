/*
 * Key listener for the compose screen's subject field: a backspace key-down while the subject
 * editor is empty hides the subject and clears it in the composer, consuming the event.
 */
package com.ct.client.xiaohao.activity;

import android.view.KeyEvent;
import android.view.View;

class BackspaceKeyListener implements View.OnKeyListener {
	private final ComposeMessageActivity activity;
	BackspaceKeyListener(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		// Backspace pressed while the message box is empty
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {			
			// Only an empty subject triggers removal; with text present the event is left
			// unhandled so the view deletes a character as usual.
			if (activity.subjectEditor.length() == 0) {
				activity.setSubjectVisible(false);
				activity.composer.setSubject(null, true);
				handled = true;
			}
		}
		return handled;
	}
}
