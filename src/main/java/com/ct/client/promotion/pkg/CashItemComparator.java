/*
 * Orders GrComboInfoComboConfigCashItem objects by their Amount, smallest first, for use with
 * Java's sorting utilities; compare casts both raw arguments and delegates to compareByAmount.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.communication.response.model.GrComboInfoComboConfigCashItem;

import java.util.Comparator;

class CashItemComparator implements Comparator {
    final SelectPackageActivity activity;

    CashItemComparator(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be GrComboInfoComboConfigCashItem, otherwise the cast throws
        // ClassCastException.
        return compareByAmount((GrComboInfoComboConfigCashItem) first, (GrComboInfoComboConfigCashItem) second);
    }

    public int compareByAmount(GrComboInfoComboConfigCashItem first,
            GrComboInfoComboConfigCashItem second) {
        return Integer.valueOf(first.Amount).compareTo(
                Integer.valueOf(second.Amount));
    }
}
