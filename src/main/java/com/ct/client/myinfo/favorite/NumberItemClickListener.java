/*
 * Handles a tap on a whole number row. In edit mode it clicks the row's checkbox, which toggles it
 * and runs NumberCheckClickListener; otherwise it starts the server check for that number.
 */
package com.ct.client.myinfo.favorite;

import android.view.View;

class NumberItemClickListener implements View.OnClickListener {
    final NumberFavoriteAdapter adapter;
    final NumberFavoriteAdapter.NumberViewHolder holder;
    final int position;

    NumberItemClickListener(NumberFavoriteAdapter adapter, NumberFavoriteAdapter.NumberViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.editMode) {
            holder.checkBox.performClick();
        } else {
            adapter.checkNumber(position);
        }
    }
}
