/*
 * Handles a click on a product row. A row already selected is left as it is. Otherwise the clicked
 * row becomes the only selected product, and its kxbs list becomes what kxbAdapter shows, with the
 * first entry preselected.
 */
package com.ct.client.xiaohao.settings;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxKxbItem;

import java.util.Iterator;

class ProductSelectListener implements AdapterView.OnItemClickListener {

    final RenewNumFragment fragment;

    ProductSelectListener(RenewNumFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long rowId)
    {
        // Clicking the selected product does nothing, so once any product is chosen one stays
        // selected. With A selected and B not, clicking B clears A and selects B.
        boolean isCurSelect = this.fragment.productAdapter.items.get(position).isSelected;
        if(!isCurSelect)
        {
            int i = 0;
            for(int len = this.fragment.productAdapter.items.size(); i < len; i++)
            {
                this.fragment.productAdapter.items.get(i).isSelected = false;
            }

            // isCurSelect is false in this branch, so this always sets the flag to true.
            this.fragment.productAdapter.items.get(position).isSelected = !isCurSelect;
            this.fragment.productAdapter.notifyDataSetChanged();
            // The kxbs list is reset so its first entry is the default, then it replaces what
            // kxbAdapter shows. A null or empty kxbs clears what kxbAdapter shows.
            if(this.fragment.productAdapter.items.get(position).kxbs != null && this.fragment.productAdapter.items.get(position).kxbs.size() > 0)
            {
                for(Iterator iterator = this.fragment.productAdapter.items.get(position).kxbs.iterator(); iterator.hasNext();)
                {
                    XhProductInfoTctypeTcmxKxbItem item = (XhProductInfoTctypeTcmxKxbItem)iterator.next();
                    item.isSelected = false;
                }

                this.fragment.productAdapter.items.get(position).kxbs.get(0).isSelected = true;
                this.fragment.kxbAdapter.updateItems(this.fragment.productAdapter.items.get(position).kxbs);
            }
            else if(this.fragment.kxbAdapter != null)
            {
                this.fragment.kxbAdapter.updateItems(this.fragment.productAdapter.items.get(position).kxbs);
            }
        }
    }
}
