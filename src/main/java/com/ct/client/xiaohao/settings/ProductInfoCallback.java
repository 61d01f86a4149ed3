/*
 * Turns the package response for RenewNumFragment into grid contents. Packages arrive grouped by
 * type and are flattened here into one list, the first package is preselected, and the package
 * grid's adapter is created or refreshed. The add-on grid then shows the add-ons of the first
 * package, with the first add-on preselected when its adapter is new.
 */
package com.ct.client.xiaohao.settings;

import com.ct.client.communication.response.XhProductInfoResponse;
import com.ct.client.communication.response.model.XhProductInfoTctypeItem;
import com.ct.client.communication.response.model.XhProductInfoTctypeTcmxItem;
import com.ct.client.communication.task.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class ProductInfoCallback implements ResultCallback {
    final RenewNumFragment owner;

    ProductInfoCallback(RenewNumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof XhProductInfoResponse) {
            XhProductInfoResponse response = (XhProductInfoResponse) result;
            if (response.isSuccess()) {
                // 把各套餐类型下的套餐明细展开成一个列表
                List<XhProductInfoTctypeTcmxItem> combos = new ArrayList<>();
                for (XhProductInfoTctypeItem tc : response.tctypes) {
                    for (XhProductInfoTctypeTcmxItem combo : tc.tcmxs) {
                        // Each package copies its type id and name, since submitOrder builds the
                        // package name from tcTypeName.
                        combo.tcTypeId = tc.tcTypeId;
                        combo.tcTypeName = tc.tcTypeName;
                        combos.add(combo);
                    }
                }
                // The first combo is preselected. A response without combos leaves the grid empty,
                // so submitOrder asks for a package.
                if (!combos.isEmpty()) {
                    combos.get(0).isSelected = true;
                }
                if (this.owner.productAdapter == null) {
                    this.owner.productAdapter = new TcmxAdapter(this.owner.getActivity(), combos);
                } else {
                    this.owner.productAdapter.updateItems(combos);
                }
                this.owner.renewGrid.setAdapter(this.owner.productAdapter);
                // Without a combo there are no add-ons to show.
                if (combos.isEmpty()) {
                    return;
                }
                if (this.owner.kxbAdapter == null) {
                    // When the first package has no add-on list, no add-on adapter is made and
                    // submitOrder places the order without one.
                    if (combos.get(0).kxbs != null) {
                        if (combos.get(0).kxbs.size() > 0) {
                            combos.get(0).kxbs.get(0).isSelected = true;
                        }
                        this.owner.kxbAdapter = new ProductAdapter(this.owner.getActivity(), combos.get(0).kxbs);
                        this.owner.smsGrid.setAdapter(this.owner.kxbAdapter);
                        return;
                    }
                    return;
                }
                this.owner.kxbAdapter.updateItems(combos.get(0).kxbs);
                this.owner.smsGrid.setAdapter(this.owner.kxbAdapter);
            }
        }
    }

    @Override
    public void onFailure(Object result) {
    }
}
