/*
 * Rebuilds the help text of HelpActivity from its parallel question and answer lists when the
 * search text changes. Under the keyword check it clears helpText and walks each index whose
 * question or answer contains the trimmed keyword. For each such index it appends the question at
 * 16dip in black, then the answer at 15dip. Each part has its matches marked by highlightMatches
 * and is followed by a blank line. The activity's displayText field is reused as scratch space for
 * each part.
 */
package com.ct.client.more;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

class SearchTextWatcher implements TextWatcher {
	final HelpActivity activity;

	SearchTextWatcher(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		// Trimming means leading and trailing spaces in the field do not affect matching.
		String keyword = charSequence.toString().trim();
		if (keyword.equals("")) {
			this.activity.helpText.setText("");
			// answers must hold at least as many entries as questions, since the same index reads
			// both lists.
			for (int i = 0; i < this.activity.questions.size(); i++) {
				if (this.activity.questions.get(i).contains(keyword)
						|| this.activity.answers.get(i).contains(keyword)) {
					this.activity.displayText = new SpannableString(
							this.activity.questions.get(i));
					this.activity.displayText.setSpan(new ForegroundColorSpan(
							Color.BLACK),
                            0,
							this.activity.displayText.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					// The true flag makes 16 a dip value rather than pixels.
					this.activity.displayText.setSpan(new AbsoluteSizeSpan(16,
							true), 0, this.activity.displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					this.activity.highlightMatches(this.activity.displayText,
							this.activity.questions.get(i), keyword, 0);
					this.activity.helpText.append(this.activity.displayText);
					this.activity.helpText.append("\n\n");
					// displayText is replaced for the answer, so the question's spans do not carry
					// over. The answer gets no color span here, only the size span below.
					this.activity.displayText = new SpannableString(
							this.activity.answers.get(i));
					this.activity.highlightMatches(this.activity.displayText,
							this.activity.answers.get(i), keyword, 0);
					this.activity.displayText.setSpan(new AbsoluteSizeSpan(15,
							true), 0, this.activity.displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					this.activity.helpText.append(this.activity.displayText);
					this.activity.helpText.append("\n\n");
				}
			}

		}
	}

}
