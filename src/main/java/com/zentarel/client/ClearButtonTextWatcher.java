/*
 * Shows or hides a clear button to match whether a text field is empty; only afterTextChanged
 * acts, so the check runs once per edit against the final contents.
 */
package com.zentarel.client;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

class ClearButtonTextWatcher implements TextWatcher {
    final SwitchUserActivity activity;
    final ImageView clearBtn;

    ClearButtonTextWatcher(SwitchUserActivity activity, ImageView imageView) {
        this.activity = activity;
        this.clearBtn = imageView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button appears only while the field holds text.
        if (editable.length() > 0) {
            this.clearBtn.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            this.clearBtn.setVisibility(View.GONE);
        }
    }
}
