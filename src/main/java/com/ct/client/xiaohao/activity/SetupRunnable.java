/*
 * Runnable that binds the composer to the activity's current conversation and re-enables the
 * message editor. When the one-shot isNewDraft intent flag is set, it also resets the composer and
 * removes the flag, so a later run keeps the text.
 */
package com.ct.client.xiaohao.activity;

class SetupRunnable implements Runnable {
	private final ComposeMessageActivity activity;
	SetupRunnable(ComposeMessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.updateRecipientsView();
		activity.composer.bindConversation(activity.conversation);
		activity.messageEditor.setEnabled(true);
		activity.messageEditor.setFocusable(true);
		if (activity.getIntent().getBooleanExtra("isNewDraft", false)) {
			activity.composer.reset();
			activity.getIntent().removeExtra("isNewDraft");
		}
	}
}
