/*
 * Starts SelectPackageActivity for a new PackageSummary set to type 4, with 1 as the third
 * argument. The type 2 and 3 launchers differ only in the type they set.
 */
package com.ct.client.test;

import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.promotion.pkg.model.PackageSummary;

class PackageType4Launcher implements TestActivity.ClickAction {
    final TestActivity activity;

    PackageType4Launcher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        PackageSummary packageSummary = new PackageSummary();
        packageSummary.setType(4);
        SelectPackageActivity.start(activity, packageSummary, 1);
    }
}
