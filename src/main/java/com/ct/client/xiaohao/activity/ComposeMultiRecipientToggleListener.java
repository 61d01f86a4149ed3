/*
 * Toggles the clicked view's selected state, showing the multi-recipient area when the view is
 * selected and hiding it otherwise.
 */
package com.ct.client.xiaohao.activity;

import android.view.View;

import com.zentarel.client.R;

class ComposeMultiRecipientToggleListener implements View.OnClickListener {
    final ComposeMessageActivity activity;

    ComposeMultiRecipientToggleListener(ComposeMessageActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(!view.isSelected());
        boolean selected = view.isSelected();
        // The area toggled is the grandparent of the multiRecipients view, so the layout must keep
        // that two-level nesting.
        View container = ((View)activity.findViewById(R.id.multiRecipients).getParent().getParent());
        container.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
