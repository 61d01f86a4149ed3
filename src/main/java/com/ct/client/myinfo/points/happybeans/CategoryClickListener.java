/*
 * Click listener for one income category row: a click sends message 111 to the adapter's handler,
 * with the row position as arg1 and 0 as arg2.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
  final IncomeCategoryAdapter adapter;
  final int position;

  CategoryClickListener(IncomeCategoryAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View v) {
      adapter.handler.sendMessage(adapter.handler.obtainMessage(
              111, position, 0));
  }
}
