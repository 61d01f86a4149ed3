/*
 * Binds each added-service checkbox row: sets its label, attaches the shared checked listener and
 * restores its stored state. Once the chosen count reaches the allowed count, it disables every
 * unticked box.
 */
package com.ct.client;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

class ContractViewBinder implements SimpleAdapter.ViewBinder {
    final SelectSetMealActivity activity;

    ContractViewBinder(SelectSetMealActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if ((view instanceof CheckBox)) {
            ((CheckBox) view).setText((String) data);
            ((CheckBox) view).setOnCheckedChangeListener(activity.checkedListener);
            ((CheckBox) view).setChecked(activity.selectedMap.get((String) data));
            // With requiredValue 2 and two boxes ticked, only those two stay enabled so one can be
            // unticked. With requiredValue -1 and selectedValue 0, only ticked boxes are enabled.
            if (activity.selectedValue >= activity.requiredValue) {
                ((CheckBox) view).setEnabled(activity.selectedMap.get((String) data));
            } else {
                ((CheckBox) view).setEnabled(true);
            }
            return true;
        }
        // Returning false leaves non-checkbox views for SimpleAdapter to bind itself.
        return false;
    }
}
