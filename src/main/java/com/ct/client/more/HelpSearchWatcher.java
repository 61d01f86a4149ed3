/*
 * Rebuilds the help text view as the search box changes. When the trimmed input is empty, it
 * clears HelpActivity.helpText and appends every question, each followed by its answer, as styled
 * spans. Any other input leaves the view as it was. It reads HelpActivity's parallel questions and
 * answers lists and reuses its displayText field as a scratch span between appends.
 */
package com.ct.client.more;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

class HelpSearchWatcher implements TextWatcher {
    final HelpActivity helpActivity;

    HelpSearchWatcher(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String search = s.toString().trim();
        if (search.equals("")) {
            helpActivity.helpText.setText("");
            // questions and answers are read at the same index, so answers must hold at least as
            // many entries as questions. String.contains with an empty search is true for every
            // string, so each pair passes the test.
            for (int i = 0; i < helpActivity.questions.size(); i++) {
                if (helpActivity.questions.get(i).contains(search)
                        || helpActivity.answers.get(i).contains(search)) {
                    helpActivity.displayText = new SpannableString(helpActivity.questions.get(i));
                    helpActivity.displayText.setSpan(
                            new ForegroundColorSpan(Color.BLACK), 0,
                            helpActivity.displayText.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Questions get black text at 16dp, where the true flag makes the size
                    // density-independent. Answers get 15dp with no color span. Each block ends
                    // with a blank line.
                    helpActivity.displayText.setSpan(new AbsoluteSizeSpan(16, true), 0,
                            helpActivity.displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helpActivity.highlightMatches(helpActivity.displayText, helpActivity.questions.get(i), search, 0);
                    helpActivity.helpText.append(helpActivity.displayText);
                    helpActivity.helpText.append("\n\n");
                    helpActivity.displayText = new SpannableString(helpActivity.answers.get(i));
                    helpActivity.highlightMatches(helpActivity.displayText, helpActivity.answers.get(i), search, 0);
                    helpActivity.displayText.setSpan(new AbsoluteSizeSpan(15, true), 0,
                            helpActivity.displayText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helpActivity.helpText.append(helpActivity.displayText);
                    helpActivity.helpText.append("\n\n");
                }
            }
        }
    }
}
