/*
 * On a tap, opens the web view activity with a fixed title and a URL template that contains $name$
 * placeholders. The user's balances and accumulated amounts are taken from the application's user
 * info and added as extras.
 */
package com.ct.client.homepage;

import android.content.Intent;
import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.common.webview.OnlineShowDetailWebkitActivity;

class ShowDetailClickListener implements View.OnClickListener {
    final MyHomeCirclesBottom owner;

    ShowDetailClickListener(MyHomeCirclesBottom owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, OnlineShowDetailWebkitActivity.class);

        intent.putExtra("TITLE", "我与运营商");
        intent.putExtra("URL", "http://203.0.113.10:9001/magic.do?channel=$channel$&version=$version$&ticket=$ticket$&yebalance=$yebalance$&llacc=$llacc$&llbalance=$llbalance$&yybalance=$yybalance$&yyacc=$yyacc$&dxacc=$dxacc$&dxbalance=$dxbalance$&phonetype=$phonetype$");
        // The keys yebalance, llbalance, yybalance, dxbalance, llacc, yyacc and dxacc have the
        // same names as placeholders in the URL template.
        intent.putExtra("yebalance", MyApplication.userInfo.balance);
        intent.putExtra("llbalance", MyApplication.userInfo.llBalance);
        intent.putExtra("yybalance", MyApplication.userInfo.yyBalance);
        intent.putExtra("dxbalance", MyApplication.userInfo.dxBalance);
        intent.putExtra("llacc", MyApplication.userInfo.llAccAmount);
        intent.putExtra("yyacc", MyApplication.userInfo.yyAccAmount);
        intent.putExtra("dxacc", MyApplication.userInfo.dxAccAmount);

        owner.context.startActivity(intent);
    }
}
