package com.ct.client.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ct.client.common.Logger;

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
		if (!activity.submitting) {
			activity.inputLength = activity.contentEdit.getSelectionEnd();
			Logger.debug("Request", "" + activity.inputLength);
			activity.inputText = s.toString();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.toString().length() > 0) {
			activity.writeIcon.setVisibility(View.GONE);

			if (count >= 2) {
				// the newly inserted characters start at "start"
				CharSequence temp = s.subSequence(start, start + count);
				Matcher m = activity.emojiPattern.matcher(temp.toString());

				if (m.matches()) {
					activity.submitting = true;
					activity.inputLength = 0;
					activity.contentEdit.setText(activity.inputText);
					activity.submitting = false;

					activity.contentEdit.setSelection(activity.inputText.length());
					activity.showShortToast("不支持表情输入!");
				} else {
					activity.submitting  = false;
				}
			}
		} else {
			activity.writeIcon.setVisibility(View.VISIBLE);
		}
	}
}
