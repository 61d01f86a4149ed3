/*
 * Starts the area list activity with request code 1121, passing the 4G flag and the fragment's
 * timestamp as a token. applyCityResult accepts only results that carry that same token, and a
 * nested fragment launches the activity through its parent.
 */
package com.ct.client.promotion.phonenum;

import android.content.Intent;

import com.ct.client.phonenum.LocatinListActivity;

/**点击头部地切换地区*/
class OpenLocationListRunnable implements Runnable{

    final PhoneNumFragment fragment;

    OpenLocationListRunnable(PhoneNumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        Intent it = new Intent(fragment.getActivity(), LocatinListActivity.class);
        it.putExtra("FOR_4G", fragment.for4G);
        it.putExtra(PhoneNumFragment.EXTRA_TOKEN, fragment.timestamp);
        if (fragment.getParentFragment() != null) {
            fragment.getParentFragment().startActivityForResult(it, 1121);
        } else {
            fragment.startActivityForResult(it, 1121);
        }
    }
}
