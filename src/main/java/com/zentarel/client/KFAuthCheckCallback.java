/*
 * Result callback for the code check in KFAuthActivity. Success toasts the server's message and
 * then either opens the destination plugin page through KefuServiceManager and finishes, or
 * returns a result to a Kefu caller. Failure toasts a network message when there is no payload and
 * the server's description otherwise.
 */
package com.zentarel.client;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ct.client.communication.response.HgoChkRcodeResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.kefu.KefuServiceManager;
import com.ct.client.common.util.ToastUtil;

class KFAuthCheckCallback implements ResultCallback {
   final KFAuthActivity activity;

   KFAuthCheckCallback(KFAuthActivity kFAuthActivity) {
      this.activity = kFAuthActivity;
   }

   @Override
   public void onSuccess(Object data) {
      HgoChkRcodeResponse response = (HgoChkRcodeResponse)data;
      ToastUtil.makeText(this.activity.context, response.getResultDesc(), Toast.LENGTH_SHORT).show();
      // With a destination page set, params are built from jumpParameter and the page is opened
      // the same way whatever fromLocal holds; the activity then finishes and the method returns
      // before the Kefu-result step.
      if (this.activity.destinationPage != null) {
         if (!this.activity.fromLocal) {
            KefuServiceManager manager = KefuServiceManager.getInstance();
            String params = manager.buildKefuParams(this.activity.context, this.activity.jumpParameter, false);
            manager.startPluginPage(this.activity.context, this.activity.destinationPage, params);
         } else {
            KefuServiceManager manager = KefuServiceManager.getInstance();
            String params = manager.buildKefuParams(this.activity.context, this.activity.jumpParameter, false);
            manager.startPluginPage(this.activity.context, this.activity.destinationPage, params);
         }
         this.activity.finish();
         return;
      }
      // Otherwise only a Kefu caller gets a result: RESULT_OK, with params built from an
      // empty JSON object under JUMPPARAMETER. Other callers leave the activity open.
      if (this.activity.fromKefu) {
         String params = KefuServiceManager.getInstance().buildKefuParams(this.activity.context, "{}", false);
         Intent intent = new Intent();
         intent.putExtra("JUMPPARAMETER", params);
         this.activity.setResult(Activity.RESULT_OK, intent);
         this.activity.finish();
      }
   }

   @Override
   public void onFailure(Object data) {
      // A null payload is taken as no connection, so the cast below runs only on a real response.
      if (data == null) {
         this.activity.showShortToast(this.activity.getResources().getString(R.string.network_no_connect));
      } else {
         HgoChkRcodeResponse response = (HgoChkRcodeResponse)data;
         this.activity.showShortToast(response.getResultDesc());
      }
   }
}
