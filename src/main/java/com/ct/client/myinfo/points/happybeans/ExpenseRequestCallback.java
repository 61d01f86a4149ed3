/*
 * Receives the result of one HdExpenseTask page request. Both paths clear the fragment's loading
 * flag, dismiss the loading dialog and reset the list's loading state. On success it records the
 * requested page in totalPages. For a MyHdExpenseResponse with records it appends them, clearing
 * items first on a refresh; an empty page shows the end state instead. The empty view is then
 * visible only while items is empty.
 */
package com.ct.client.myinfo.points.happybeans;

import android.view.View;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.MyHdExpenseResponse;
import com.ct.client.communication.task.HdExpenseTask;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.promotion.BasePromotionFragment;

class ExpenseRequestCallback implements ResultCallback {
  final ExpenseListFragment owner;
  final HdExpenseTask request;
  final boolean refresh;

  ExpenseRequestCallback(ExpenseListFragment owner, HdExpenseTask request, boolean refresh) {
    this.owner = owner;
    this.request = request;
    this.refresh = refresh;
  }

  @Override
  public void onSuccess(final Object obj) {
    owner.loading = false;
    request.setShowLoading(false);
    owner.loadingDialog.dismiss();
    BasePromotionFragment.setLoading(owner.listView, false);
    // 更新页面计数
    try {
      // Example: after page "2" is requested, totalPages becomes 2; a pageNo that fails to parse
      // leaves the old value.
      owner.totalPages = Integer.valueOf(request.pageNo);
    } catch (Exception ignored) {
    }
    // 加载并显示
    if (obj instanceof MyHdExpenseResponse) {
      MyHdExpenseResponse response = (MyHdExpenseResponse) obj;
      if (response.dataLists != null && response.dataLists.size() > 0) {
        if (refresh) {
          owner.items.clear();
        }
        owner.items.addAll(response.dataLists);
        owner.adapter.notifyDataSetChanged();
      } else {
        owner.showEmptyState();
      }
      owner.emptyContainer.setVisibility(owner.items.size() > 0 ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  public void onFailure(final Object msg) {
    owner.loadingDialog.dismiss();
    owner.loading = false;
    request.setShowLoading(false);
    if (owner.getActivity() != null) {
      BasePromotionFragment.setLoading(owner.listView, false);
      ToastUtil.showToast(owner.getActivity(), msg);
    }
  }
}
