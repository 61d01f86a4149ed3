/*
 * Listens to a search field and rebuilds the HelpActivity's helpText from its questions and
 * answers lists, read as index-aligned pairs. Only onTextChanged does anything; the before and
 * after callbacks are empty. Each styled string is built in the activity's shared displayText
 * field, passed to highlightMatches and appended before the field is reused for the next string.
 */
package com.ct.client.more;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

class SearchWatcher implements TextWatcher {
	
	final HelpActivity activity;
	
	SearchWatcher(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
			// Leading and trailing spaces are trimmed, so input made only of spaces counts as
			// empty.
			String keyword = s.toString().trim();
			if(keyword.equals("")) {
				activity.helpText.setText("");
				for ( int i = 0; i < activity.questions.size(); i++ ) {
					if ( activity.questions.get(i).contains(keyword)
							|| activity.answers.get(i).contains(keyword) ) {
						
						// The question is black and 16 dip (the true flag makes the size
						// device-independent) across its whole length. highlightMatches then
						// receives the plain question text, the keyword and 0.
						activity.displayText = new SpannableString(activity.questions.get(i));
						activity.displayText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, activity.displayText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						activity.displayText.setSpan(new AbsoluteSizeSpan(16, true), 0, activity.displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.highlightMatches(activity.displayText, activity.questions.get(i), keyword, 0);
						activity.helpText.append(activity.displayText);
						activity.helpText.append("\n\n");
						
						// The answer gets no colour span and is sized 15 dip, one step below the
						// question. A blank line separates every appended question and answer.
						activity.displayText = new SpannableString(activity.answers.get(i));
						activity.highlightMatches(activity.displayText, activity.answers.get(i), keyword, 0);
						activity.displayText.setSpan(new AbsoluteSizeSpan(15, true), 0, activity.displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						activity.helpText.append(activity.displayText);
						activity.helpText.append("\n\n");
					}
				}
			}
			
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void afterTextChanged(Editable s) {}
	
}
