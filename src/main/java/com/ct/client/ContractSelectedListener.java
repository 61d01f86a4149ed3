/*
 * When a contract is picked, resets the added-service selection state and requests the services
 * for that contract's id.
 */
package com.ct.client;

import android.view.View;
import android.widget.AdapterView;

class ContractSelectedListener implements AdapterView.OnItemSelectedListener {
    final SelectSetMealActivity activity;

    ContractSelectedListener(SelectSetMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // -1 marks the allowed count as unknown until PackageQueryCallback parses it. The chosen
        // count restarts at zero and the shown services are cleared before the new query.
        activity.requiredValue = -1;
        activity.selectedValue = 0;
        activity.showAddedServices(null);
        // position indexes contractIds, which TimeSelectedListener fills in step with
        // setmealNames.
        activity.queryAddedServices(activity.contractIds.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
