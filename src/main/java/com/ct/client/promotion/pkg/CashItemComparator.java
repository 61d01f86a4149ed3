package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;

import java.util.Comparator;

/**
 * Sorts cash items in ascending order of Amount, so 50 comes before 100. Because it is a raw
 * Comparator, both arguments must be GrComboInfoComboConfigCashItem or the cast throws.
 */
class CashItemComparator implements Comparator {
    final SelectPackageActivity activity;

    CashItemComparator(SelectPackageActivity selectpackageactivity) {
        activity = selectpackageactivity;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByAmount((GrComboInfoComboConfigCashItem) obj, (GrComboInfoComboConfigCashItem) obj1);
    }

    public int compareByAmount(GrComboInfoComboConfigCashItem grcomboinfocomboconfigcashitem,
            GrComboInfoComboConfigCashItem grcomboinfocomboconfigcashitem1) {
        // Compares the values as Integer.
        return Integer.valueOf(grcomboinfocomboconfigcashitem.Amount).compareTo(
                Integer.valueOf(grcomboinfocomboconfigcashitem1.Amount));
    }
}
