/*
 * Handles the buy button on the logoff-success screen. It prepares the shared model for a
 * purchase, then swaps the renew fragment into the container.
 */
package com.ct.client.xiaohao.settings;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;

class GotoBuyClickListener implements View.OnClickListener {
    final LogoffSuccFragment fragment;

    GotoBuyClickListener(LogoffSuccFragment logoffSuccFragment) {
        this.fragment = logoffSuccFragment;
    }

    @Override
    public void onClick(View view) {
        // Runs before the transaction so the model is ready when RenewNumFragment is created.
        MyApplication.xiaohaoModel.prepareBuy(this.fragment.getActivity());
        FragmentTransaction beginTransaction = this.fragment.getFragmentManager().beginTransaction();
        // Replacing containerBody removes the success fragment, and the class-name tag lets later
        // lookups find the renew fragment.
        beginTransaction.replace(R.id.containerBody, new RenewNumFragment(),
                RenewNumFragment.class.getName());
        beginTransaction.commit();
    }
    
}
