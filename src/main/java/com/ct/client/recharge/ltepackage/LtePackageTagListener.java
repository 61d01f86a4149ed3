/*
 * Forwards the detail tag picked in the suggestion fragment to the host activity's
 * showDescriptionDialog.
 */
package com.ct.client.recharge.ltepackage;

class LtePackageTagListener implements LtePackageSuggestFragment.SuggestSelectListener {
    final BuyLtePackageActivity activity;

    LtePackageTagListener(BuyLtePackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuggestSelected(String tag) {
        activity.showDescriptionDialog(tag);
    }
}
