/*
 * Forwards combo changes from ComboSelectFragment to the activity's selectedFragment, if one is
 * set.
 */
package com.ct.client.promotion.pkg;

import com.ct.client.promotion.pkg.combo.ComboSelectFragment;
import com.ct.client.promotion.pkg.model.PackageComboInfo;

class ItemSelectListener implements ComboSelectFragment.ComboChangeListener {
    final SelectPackageActivity activity;

    ItemSelectListener(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComboChanged(PackageComboInfo packageInfo) {
        // When selectedFragment is null, the new combo info is dropped without error.
        if (activity.selectedFragment != null) {
            activity.selectedFragment.setPackageInfo(packageInfo);
        }
    }
}
