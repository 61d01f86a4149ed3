/*
 * Reacts to a package choice in PackageCompareFragment by showing or hiding the activity's
 * flowLayout and, when it is shown, loading that package's optional packages.
 */
package com.ct.client.promotion.pkg;

import android.view.View;

import com.ct.client.promotion.pkg.combo.PackageCompareFragment;
import com.ct.client.promotion.pkg.model.PackageInfo2;

/**
 * Shows optionalLayout only when hasOptionalPackages returns true for the chosen package, and hides it
 * otherwise.
 */
class SelectionListener implements PackageCompareFragment.OnPackageSelectedListener {
    final SelectPackageActivity activity;

    SelectionListener(SelectPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageSelected(PackageInfo2 packageInfo) {
        if (activity.hasOptionalPackages(packageInfo)) {
            activity.flowLayout.setVisibility(View.VISIBLE);
            // optionalFragment may be null; flowLayout then still becomes visible, but no optional
            // packages are passed on.
            if (activity.optionalFragment != null) {
                activity.optionalFragment.setPackages(packageInfo.getOptionalPackages());
            }
        } else {
            activity.flowLayout.setVisibility(View.GONE);
        }
    }
}
