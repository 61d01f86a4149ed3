/*
 * Lets the user order a contract product on its own: once data loads it hides the price
 * description, and submit starts a CreateOrderBdTask whose BdContractOrderCallback opens order
 * confirmation.
 */
package com.ct.client.promotion.phone;

import android.content.Intent;
import android.view.View;

import com.ct.client.communication.task.CreateOrderBdTask;

public class BdContractFragment extends ProductDetailFragment {

    @Override
    protected void submit() {
        createOrder();
    }

    /**
     * Activity results are ignored by this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDataLoaded() {
        priceDesc.setVisibility(View.GONE);
    }

    private void createOrder() {
        CreateOrderBdTask task = new CreateOrderBdTask(context);
        task.setAbType(comInfo.getAbType());
        // No phone number is set here, unlike the order built in BdPackageFragment.
        task.setSalesProdId(productId);
        task.setSalesType(comInfo.getSalesProdType());
        task.setShowLoading(true);
        task.setCallback(new BdContractOrderCallback(this));
        task.start();
    }
}
