/*
 * Handles the HdEventSmsTask result for one row. Both paths close the loading dialog and clear the
 * task's loading state. Success with isSuccess true opens the SMS-sent dialog for that row, and
 * failure shows the message as a toast when the fragment is attached.
 */
package com.ct.client.myinfo.points.happybeans;

import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.response.HdEventSmsResponse;
import com.ct.client.communication.task.HdEventSmsTask;
import com.ct.client.communication.task.ResultCallback;

class SmsSendCallback implements ResultCallback {
  final ExpenseListFragment owner;
  final HdEventSmsTask request;
  final int position;

  SmsSendCallback(ExpenseListFragment owner, HdEventSmsTask request, int position) {
    this.owner = owner;
    this.request = request;
    this.position = position;
  }

  @Override
  public void onSuccess(final Object obj) {
    // Zeroing totalPages lets the next loadExpenses call request a page again, because
    // nextPageNumber is at least 1.
    owner.totalPages = 0;
    owner.loadingDialog.dismiss();
    request.setShowLoading(false);
    if (obj instanceof HdEventSmsResponse
            && ((HdEventSmsResponse) obj).isSuccess()) {
      owner.showSmsSentDialog(position);
    }
  }

  @Override
  public void onFailure(final Object msg) {
    owner.loadingDialog.dismiss();
    request.setShowLoading(false);
    if (owner.getActivity() != null) {
      ToastUtil.showToast(owner.getActivity(), msg);
    }
  }
}
