/*
 * On click, opens a web view activity with a fixed title and a URL template whose $name$
 * placeholders share names with the extras added afterwards. The balances and accumulated amounts
 * are read from MyApplication's communicationManager at click time, so each launch carries the
 * values current at that moment.
 */
package com.ct.client.homepage;

import android.content.Intent;
import android.view.View;

import com.ct.client.common.MyApplication;
import com.ct.client.webview.OnlineShowDetailWebkitActivity;

class DetailClickListener implements View.OnClickListener {

    final MyHomeCirclesBottom owner;

    DetailClickListener(MyHomeCirclesBottom owner2) {
        this.owner = owner2;
    }

    public void onClick(View view) {

        Intent intent = new Intent(owner.context, OnlineShowDetailWebkitActivity.class);
        intent.putExtra("TITLE", "我与电信");


        intent.putExtra("URL", "http://portal.example:9092/magic.do?channel=$channel$&version=$version$&ticket=$ticket$&yebalance=$yebalance$&llacc=$llacc$&llbalance=$llbalance$&yybalance=$yybalance$&yyacc=$yyacc$&dxacc=$dxacc$&dxbalance=$dxbalance$&phonetype=$phonetype$");
        // Each extra key equals a placeholder name in the URL template; for example, yebalance
        // pairs with $yebalance$.
        intent.putExtra("yebalance", MyApplication.communicationManager.balance);
        intent.putExtra("llbalance", MyApplication.communicationManager.llBalance);
        intent.putExtra("yybalance", MyApplication.communicationManager.yyBalance);
        intent.putExtra("dxbalance", MyApplication.communicationManager.dxBalance);
        intent.putExtra("llacc", MyApplication.communicationManager.llAccAmount);
        intent.putExtra("yyacc", MyApplication.communicationManager.yyAccAmount);
        intent.putExtra("dxacc", MyApplication.communicationManager.dxAccAmount);
        owner.context.startActivity(intent);

    }
}
