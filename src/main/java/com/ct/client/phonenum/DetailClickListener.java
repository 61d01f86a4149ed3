/*
 * Opens the number detail screen, passing the validity value of the statically held selected
 * number as the "SalesProdId" extra.
 */
package com.ct.client.phonenum;

import android.content.Intent;
import android.view.View;

class DetailClickListener implements View.OnClickListener {
  final PhoneNumActivity activity;

  DetailClickListener(PhoneNumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    final Intent i = new Intent(activity.activity, PhoneNumDetialActivity.class);
    // selectedNumber is read at click time, so it must already be set or this call throws.
    i.putExtra("SalesProdId", PhoneNumActivity.selectedNumber.getValidity());
    activity.activity.startActivity(i);
  }
}
