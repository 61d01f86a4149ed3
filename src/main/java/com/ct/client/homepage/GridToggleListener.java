/*
 * Handles clicks that show or hide the go section's grid: a VISIBLE grid becomes GONE, and any
 * other state, including INVISIBLE, becomes VISIBLE.
 */
package com.ct.client.homepage;

import android.view.View;

class GridToggleListener implements View.OnClickListener {
    final HomeGoSection section;

    GridToggleListener(HomeGoSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View target) {
        if (section.gridView.getVisibility() == View.VISIBLE) section.gridView.setVisibility(View.GONE);
        else section.gridView.setVisibility(View.VISIBLE);
    }
}
