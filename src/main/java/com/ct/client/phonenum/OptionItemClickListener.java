/*
 * Handles a click on an option in a filter popup. It closes the popup, leaves only the clicked
 * ChoiceItem marked as selected, redraws the adapter and then asks the activity to refresh its
 * phone list. The click position is used as an index into items, so the adapter must show the
 * items in array order.
 */
package com.ct.client.phonenum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class OptionItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final PhoneNumForBdProductActivity activity;
    final PopupWindow window;
    final ChoiceItem items[];
    final FilterPopupAdapter adapter;

    OptionItemClickListener(PhoneNumForBdProductActivity activity, PopupWindow window, ChoiceItem items[], FilterPopupAdapter adapter)
    {
        this.activity = activity;
        this.window = window;
        this.items = items;
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        window.dismiss();
        ChoiceItem itemArray[] = items;
        int count = itemArray.length;
        // All flags are cleared first, so exactly one item is selected after the click.
        for (int i = 0; i < count; i++)
        {
            ChoiceItem choiceItem = itemArray[i];
            choiceItem.selected = false;
        }

        items[position].selected = true;
        adapter.notifyDataSetChanged();
        activity.refreshPhoneList();
    }
}
