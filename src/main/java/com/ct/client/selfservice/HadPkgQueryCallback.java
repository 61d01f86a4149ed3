/*
 * Turns a package-accumulation query response into the package screen of HadPkgQueryActivity by
 * choosing which view showView displays: 1 for a non-empty list, 0 for nothing to show, and 2 for
 * other failures.
 */
package com.ct.client.selfservice;

import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.QueryPpaccuInfoResponse;
import com.ct.client.communication.response.model.AccList;
import com.ct.client.common.Logger;

import java.util.List;

/**
 * 套餐查询回调
 */
class HadPkgQueryCallback implements ResultCallback {
    final HadPkgQueryActivity activity;

    HadPkgQueryCallback(HadPkgQueryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {

        QueryPpaccuInfoResponse res = (QueryPpaccuInfoResponse) response;

        Logger.info("套餐信息=" + res.toString());

        List<AccList> accList = res.getAccList();

        if (accList.size() > 0) {

            int i = 1;

            String pkglist = "";

            for (AccList acc : accList) {

                Logger.info("套餐:  " + acc.prodOfferName);

                // Builds a numbered list with one line per package, so two offers give
                // "1、A\n2、B\n"; i is incremented after its value is appended.
                pkglist = pkglist + i++ + "、" +

                        acc.prodOfferName + "\n";

            }

            activity.pkgListText.setText(pkglist);

            activity.showView( 1);

        } else {

            activity.showView(0);

        }

    }

    @Override
    public void onFailure(Object response) {

        QueryPpaccuInfoResponse res = (QueryPpaccuInfoResponse) response;

        // Result code 2411 is treated like an empty list, with the server's description shown in
        // nothingText; any other code shows view 2.
        if (res.getResultCode().equals("2411")) {

            activity.nothingText.setText(res.getResultDesc());

            activity.showView(0);

        } else {

            activity.showView(2);

        }

    }

}
