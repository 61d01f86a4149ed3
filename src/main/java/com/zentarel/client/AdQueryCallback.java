/*
 * Status listener for the ad-list query; passes any non-null payload to FailFragment.showAdList,
 * which casts it to QueryAdListResponse.
 */
package com.zentarel.client;

import com.ct.client.communication.task.DataCallback;

class AdQueryCallback implements DataCallback {
   final FailFragment fragment;

   AdQueryCallback(FailFragment failFragment) {
      this.fragment = failFragment;
   }

   @Override
   public void onReceive(Object obj) {
      if (obj != null) {
         this.fragment.showAdList(obj);
      }
   }
}
