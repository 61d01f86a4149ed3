package com.ct.client.more;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Rebuilds the help result text from titles and contents on every edit. Both lists are read by the
 * same index, so contents must hold at least as many entries as titles.
 */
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
        // Only an empty trimmed search reaches the loop. Since every string contains "", every
        // entry is then listed.
        if (search.equals("")) {
            // Clearing first stops appended results from piling up across edits.
            helpActivity.resultView.setText("");
            for (int i = 0; i < helpActivity.titles.size(); i++) {
                if (helpActivity.titles.get(i).contains(search)
                        || helpActivity.contents.get(i).contains(search)) {
                    helpActivity.spannable = new SpannableString(helpActivity.titles.get(i));
                    helpActivity.spannable.setSpan(
                            new ForegroundColorSpan(Color.BLACK), 0,
                            helpActivity.spannable.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Titles are 16 and contents 15. The true flag makes these sizes
                    // device-independent pixels.
                    helpActivity.spannable.setSpan(new AbsoluteSizeSpan(16, true), 0,
                            helpActivity.spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helpActivity.highlight(helpActivity.spannable, helpActivity.titles.get(i), search, 0);
                    helpActivity.resultView.append(helpActivity.spannable);
                    helpActivity.resultView.append("\n\n");
                    helpActivity.spannable = new SpannableString(helpActivity.contents.get(i));
                    helpActivity.highlight(helpActivity.spannable, helpActivity.contents.get(i), search, 0);
                    helpActivity.spannable.setSpan(new AbsoluteSizeSpan(15, true), 0,
                            helpActivity.spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helpActivity.resultView.append(helpActivity.spannable);
                    helpActivity.resultView.append("\n\n");
                }
            }
        }
    }
}
