/*
 * Hands each tap on a grid cell to the fragment's selectPackage with the tapped position, which
 * makes that package the one compared and reported.
 */
package com.ct.client.promotion.pkg.combo;

import android.view.View;
import android.widget.AdapterView;

class PackageItemClickListener implements AdapterView.OnItemClickListener {

    final PackageCompareFragment fragment;

    PackageItemClickListener(PackageCompareFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        fragment.selectPackage(position);
    }

}
