/*
 * Retry click listener for the record list identified by key. With no network it only shows the
 * network error toast; otherwise it asks the view to request that key's data again.
 */
package com.ct.client.myinfo.points.ctpoints;

import android.view.View;
import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.NetworkUtil;
import com.ct.client.common.util.ToastUtil;

class RetryClickListener implements View.OnClickListener {
  final PointsRecordView view;
  final String key;

  RetryClickListener(PointsRecordView view, String key) {
    this.view = view;
    this.key = key;
  }

  @Override
  public void onClick(View v) {
    if (!NetworkUtil.isNetworkAvailable(view.context)) {
      ToastUtil.makeText(view.context, view.context.getText(R.string.error_network).toString(), Toast.LENGTH_SHORT).show();
    }
    else {
      view.requestData(key);
    }
  }
}
