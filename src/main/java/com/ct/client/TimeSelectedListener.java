/*
 * When a deadline is chosen, rebuilds three parallel lists (names, ids and details) from the first
 * currentList entry whose time equals the chosen label. It then refreshes the spinner and grid and
 * resets both to the first item. On the first selection it restores the contract name cached in
 * SetmealCache, if any. deadlineChosen marks that this first pass is done.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.communication.Cache.SetmealCache;
import com.ct.client.communication.response.model.ContractsInfo;
import com.ct.client.communication.response.model.DataInfo;

class TimeSelectedListener implements AdapterView.OnItemSelectedListener {
    final SelectSetMealActivity activity;

    TimeSelectedListener(SelectSetMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Cleared first, so a label with no matching entry leaves all three lists empty.
        activity.setmealNames.clear();
        activity.contractIds.clear();
        activity.setmealDetails.clear();
        for (DataInfo entry : activity.currentList) {
            if (entry.getTime().equals(activity.deadlineLabels.get(position))) {
                // Each contract adds one element to every list, keeping index i aligned across
                // names, ids and details.
                for (ContractsInfo contract : entry.getContracts()) {
                    activity.setmealNames.add(contract.contractsName);
                    activity.contractIds.add(contract.contractsId);
                    activity.setmealDetails.add(contract.contractsProperties);
                }
                // Only the first entry with a matching time is used.
                break;
            }
        }
        activity.setmealAdapter.notifyDataSetChanged();
        activity.setmealSpinner.setSelection(0);

        activity.setmealGridAdapter.notifyDataSetChanged();
        activity.setmealGrid.setSelection(0);
        // Grid height is recomputed after the new data is in place.
        activity.setGridHeight(activity.setmealGrid);

        // The cached name is restored only once. On the first call with a cached name, its index
        // is selected and the flag set; later calls keep the user's choice. With no cached name,
        // the first call only sets the flag.
        if (activity.deadlineChosen || SetmealCache.getContractName() != null) {
            if (!activity.deadlineChosen) {
                activity.setmealSpinner.setSelection(activity.setmealNames.indexOf(SetmealCache.getContractName()));
                activity.deadlineChosen = true;
            }
        } else {
            activity.deadlineChosen = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
