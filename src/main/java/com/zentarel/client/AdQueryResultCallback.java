/*
 * Result callback for the ad-list query: a success payload goes to FailFragment.showAdList, while
 * failures are ignored and leave the grid as it was.
 */
package com.zentarel.client;

import com.ct.client.communication.task.ResultCallback;

class AdQueryResultCallback implements ResultCallback {
   final FailFragment fragment;

   AdQueryResultCallback(FailFragment failFragment) {
      this.fragment = failFragment;
   }

   @Override
   public void onFailure(Object data) {
   }

   @Override
   public void onSuccess(Object data) {
      this.fragment.showAdList(data);
   }
}
