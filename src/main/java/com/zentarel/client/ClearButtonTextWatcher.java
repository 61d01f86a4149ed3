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
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear button appears only while the field holds text.
        if (editable.length() > 0) {
            this.clearBtn.setVisibility(View.VISIBLE);
        } else {
            this.clearBtn.setVisibility(View.GONE);
        }
    }
}
