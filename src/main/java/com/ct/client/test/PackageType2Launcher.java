/*
 * Starts SelectPackageActivity for a fresh PackageSummary whose only set field is type 2, passing
 * 1 as the third argument. The type 3 and 4 launchers differ only in that value.
 */
package com.ct.client.test;

import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.promotion.pkg.model.PackageSummary;

class PackageType2Launcher implements TestActivity.ClickAction {
    final TestActivity activity;

    PackageType2Launcher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        PackageSummary packageSummary = new PackageSummary();
        packageSummary.setType(2);
        SelectPackageActivity.start(activity, packageSummary, 1);
    }
}
