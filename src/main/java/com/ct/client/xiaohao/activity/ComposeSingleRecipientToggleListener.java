/*
 * Toggles the clicked view's selected state and shows or hides the single-recipient area to match.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.zentarel.client.R;

class ComposeSingleRecipientToggleListener implements View.OnClickListener {
    final ComposeMessageActivity activity;

    ComposeSingleRecipientToggleListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        // The toggled area is the parent of singleRecipientContainer, one level up, whereas the
        // multi-recipient toggle goes up two levels.
        view.setSelected(!view.isSelected());
        ((View)activity.findViewById(R.id.singleRecipientContainer).getParent()).setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
    }
}
