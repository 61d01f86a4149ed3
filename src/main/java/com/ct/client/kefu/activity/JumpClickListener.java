/*
 * Opens the first entry of MainActivity's static jumpTargets through KefuServiceManager, passing
 * that entry's parameters as the JSON string from KefuParameters.toString and reaching the
 * activity's context through the handler. An empty list shows a long toast instead.
 */
package com.ct.client.kefu.activity;

import android.view.View;
import android.widget.Toast;

import com.ct.client.kefu.KefuServiceManager;

class JumpClickListener implements View.OnClickListener{

    final MainHandler handler;

    JumpClickListener(MainHandler h) {

        handler = h;
    }

    @Override
    public void onClick(View v) {

        if (MainActivity.jumpTargets != null
                && MainActivity.jumpTargets.size() > 0) {

            String actionName = MainActivity.jumpTargets.get(0).className;
            KefuServiceManager.getInstance().startPluginPage(handler.activity.appContext, actionName, MainActivity.jumpTargets.get(0).parameters.toString());
        } else {

            Toast.makeText(handler.activity.appContext, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_LONG).show();

        }

    }

}
