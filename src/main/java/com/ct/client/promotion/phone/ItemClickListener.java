/*
 * Routes clicks on the two selectors of BdPackageFragment: the package selector opens the package
 * detail page, the phone number selector opens the number picker, and other views are ignored.
 */
package com.ct.client.promotion.phone;

import android.view.View;

import com.zentarel.client.R;

class ItemClickListener implements View.OnClickListener {

    final BdPackageFragment fragment;

    ItemClickListener(BdPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_pkgselect:
                fragment.fillData();
                break;
            case R.id.item_phonenumselect:
                fragment.showCoupons();
                break;
            default:
        }
    }
}
