/*
 * Makes kxbAdapter's rows a single choice that can also be cleared, by clearing every item and
 * then setting the clicked one.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;
import android.widget.AdapterView;

class NumberSelectListener implements AdapterView.OnItemClickListener {

    final RenewNumFragment fragment;


    NumberSelectListener(RenewNumFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long rowId)
    {
        // Read before the loop clears it. With A selected and B not, clicking A leaves nothing
        // selected, and clicking B selects B alone.
        boolean isCurSel = this.fragment.kxbAdapter.items.get(position).isSelected;
        int i = 0;
        for(int len = this.fragment.kxbAdapter.items.size(); i < len; i++)
        {
            this.fragment.kxbAdapter.items.get(i).isSelected = false;
        }

        this.fragment.kxbAdapter.items.get(position).isSelected = !isCurSel;
        this.fragment.kxbAdapter.notifyDataSetChanged();
    }
}
