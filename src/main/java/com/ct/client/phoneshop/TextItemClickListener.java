/*
 * Moves the single highlight of a builder to a clicked text cell. The previously selected view
 * goes back to the normal background, the clicked view turns green and becomes selectedView, and
 * then the builder's listener is told. Clicking the cell that is already selected does nothing.
 */
package com.ct.client.phoneshop;

import android.view.View;

import com.ct.client.R;

class TextItemClickListener implements View.OnClickListener {

    final ItemViewBuilder builder;

    TextItemClickListener(final ItemViewBuilder b) {
        builder = b;
    }

    @Override
    public void onClick(View v) {

        if (builder.selectedView != null) {
            if (builder.selectedView == v) {
                return;
            }
            builder.selectedView.setBackgroundResource(R.drawable.btn_03_normal);
        }
        v.setBackgroundResource(R.drawable.btn_green_pressed);
        builder.selectedView = v;
        if (builder.listener != null) {
            builder.listener.onClick(v);
        }
    }
}
