/*
 * Click listener that opens RedeemMainActivity and then finishes the records activity, so pressing
 * back does not return to it.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.content.Intent;
import android.view.View;

class RedeemClickListener implements View.OnClickListener {
  final PointsRecordActivity activity;

  RedeemClickListener(PointsRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.context, RedeemMainActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
