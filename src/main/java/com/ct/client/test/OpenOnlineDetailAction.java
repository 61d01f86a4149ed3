/*
 * Opens OnlineShowDetailWebkitActivity on a remote page whose address holds dollar-delimited
 * placeholders. It passes TestActivity's title and a set of fixed numeric strings as extras.
 */
package com.ct.client.test;

import android.content.Intent;

import com.ct.client.common.webview.OnlineShowDetailWebkitActivity;

class OpenOnlineDetailAction implements TestActivity.ClickAction {

    final TestActivity activity;

    OpenOnlineDetailAction(TestActivity testActivity) {
        activity = testActivity;
    }

    @Override
    public void perform() {
        final Intent i = new Intent(activity.context,
        OnlineShowDetailWebkitActivity.class);
        i.putExtra("TITLE", activity.getTitle());
        // The address is sent with all its placeholders unreplaced.
        i.putExtra(
                "URL",
		"http://203.0.113.85:9117/magic.do?channel=$channel$&version=$version$&ticket=$ticket$&yebalance=$yebalance$&llacc=$llacc$&llbalance=$llbalance$&yybalance=$yybalance$&yyacc=$yyacc$&dxacc=$dxacc$&dxbalance=$dxbalance$&phonetype=$phonetype$");
                // Seven placeholder names are also sent as same-named string extras with fixed
                // values. Channel, version, ticket and phonetype have no matching extra.
                i.putExtra("yebalance","88");
                i.putExtra("llacc","1024");
                i.putExtra("llbalance","1024");
                i.putExtra("yybalance","78");
                i.putExtra("yyacc","100");
                i.putExtra("dxacc","100");
                i.putExtra("dxbalance","78");

        activity.context.startActivity(i);
    }

}
