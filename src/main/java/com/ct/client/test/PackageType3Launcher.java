/*
 * Starts SelectPackageActivity for a new PackageSummary with type 3 and 1 as the third argument.
 * It is identical to the type 2 and 4 launchers apart from that type value.
 */
package com.ct.client.test;

import com.ct.client.promotion.pkg.SelectPackageActivity;
import com.ct.client.promotion.pkg.model.PackageSummary;

class PackageType3Launcher implements TestActivity.ClickAction {
    final TestActivity activity;

    PackageType3Launcher(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void perform() {
        PackageSummary packageSummary = new PackageSummary();
        packageSummary.setType(3);
        SelectPackageActivity.start(activity, packageSummary, 1);
    }
}
