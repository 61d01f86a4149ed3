/*
 * Blocks emoji typed into the activity's content field. It snapshots the text before each change
 * and restores the snapshot when an insertion of two or more characters fully matches the
 * activity's emojiPattern. It also hides the write icon while the field holds text. The activity's
 * sending flag marks a restore in progress, so the change that setText itself triggers does not
 * overwrite the snapshot.
 */
package com.ct.client.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.more.feedback.NewFeedBackActivity;

import java.util.regex.Matcher;

/**
 * 文本输入监听
 */
class FeedbackTextWatcher implements TextWatcher {
	final NewFeedBackActivity activity;

	FeedbackTextWatcher(NewFeedBackActivity act) { activity = act; }

	@Override
	public void afterTextChanged(Editable s) { }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (!activity.sending) {
			activity.inputLimit = activity.contentEdit.getSelectionEnd();
			Logger.debug("Request", "" + activity.inputLimit);
			activity.pendingContent = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.toString().length() > 0) {
			activity.writeIcon.setVisibility(View.GONE);

			// Only insertions of at least two characters are checked. matches() requires the whole
			// inserted span to fit the pattern, so a paste mixing emoji with other text is not
			// caught.
			if (count >= 2) {
				// the newly inserted characters start at "start"
				CharSequence temp = s.subSequence(start, start + count);
				Matcher m = activity.emojiPattern.matcher(temp.toString());

				if (m.matches()) {
					activity.sending = true;
					activity.inputLimit = 0;
					activity.contentEdit.setText(activity.pendingContent);
					activity.sending = false;

					// Puts the cursor at the end of the restored text.
					activity.contentEdit.setSelection(activity.pendingContent.length());
					activity.showShortToast("不支持表情输入!");
				} else {
					activity.sending  = false;
				}
			}
		} else {
			activity.writeIcon.setVisibility(View.VISIBLE);
		}
	}
}
