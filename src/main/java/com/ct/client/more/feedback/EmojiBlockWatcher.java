/*
 * Blocks emoji input in the feedback box of NewFeedBackActivity. beforeTextChanged saves the
 * edit's start and the prior text in the activity. onTextChanged checks the inserted span against
 * emojiPattern and, when the whole span matches, puts the saved text back with the cursor at its
 * end. It also hides the write icon while the box has text.
 */
package com.ct.client.more.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ct.client.common.Logger;

import java.util.regex.Matcher;

/**
 * Provides input check for emojis.
 */
class EmojiBlockWatcher implements TextWatcher {

    final NewFeedBackActivity activity;

    EmojiBlockWatcher(NewFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // The sending flag is raised during the restoring setText, so the nested callback leaves
        // the saved start and text untouched.
        if (!activity.sending) {
            // The start of the replaced span is where the inserted text starts; onTextChanged reads
            // the insert from here.
            activity.inputLimit = start;// 取得光标位置
            Logger.d("Request", activity.inputLimit + "");
            activity.pendingContent = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.toString().length() > 0) {
            activity.writeIcon.setVisibility(View.GONE);
        } else {
            activity.writeIcon.setVisibility(View.VISIBLE);
        }

        if (count >= 2) {// 表情符号的字符长度最小为2
            CharSequence input = s.subSequence(activity.inputLimit,
                    activity.inputLimit + count);
            Matcher emojiMatcher = activity.emojiPattern.matcher(input.toString());
            // Example: with "ab" in the box and a two-char emoji pasted at 2, the span (2,4)
            // matches and the box goes back to "ab" with the cursor at 2.
            if (emojiMatcher.matches()) {
                activity.sending = true;
                // Reset to 0 because the restoring setText replaces the text from position 0, so
                // the nested onTextChanged reads its span from there and stays within the new
                // text.
                activity.inputLimit = 0;
                activity.contentEdit.setText(activity.pendingContent);
                activity.sending = false;
                activity.contentEdit.setSelection(activity.pendingContent.length());// 设置光标在最后
                activity.showShortToast("不支持表情输入!");
            } else {
                activity.sending = false;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
