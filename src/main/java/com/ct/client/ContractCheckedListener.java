/*
 * Keeps selectedValue, the count of ticked added-service boxes, in step with selectedMap, which is
 * keyed by each box's label text. It refreshes the adapter so ContractViewBinder can lock or
 * unlock boxes.
 */
package com.ct.client;

import android.widget.CompoundButton;

class ContractCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SelectSetMealActivity activity;

    ContractCheckedListener(SelectSetMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a real change counts: a callback whose state already matches the map, as when a box
        // is set to its stored value, changes nothing.
        if (isChecked && !activity.selectedMap.get(buttonView.getText().toString())) {
            activity.selectedValue += 1;
            activity.selectedMap.put(buttonView.getText().toString(), isChecked);
            activity.addedServiceAdapter.notifyDataSetChanged();
        } else if (!isChecked && activity.selectedMap.get(buttonView.getText().toString())) {
            activity.selectedValue -= 1;
            activity.selectedMap.put(buttonView.getText().toString(), isChecked);
            activity.addedServiceAdapter.notifyDataSetChanged();
        }
    }
}
