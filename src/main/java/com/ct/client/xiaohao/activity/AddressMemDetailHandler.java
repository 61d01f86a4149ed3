/*
 * Updates the contact detail screen on the thread that owns this handler, reacting to message
 * codes posted from elsewhere in the activity. Every message first hides the progress bar. Code
 * 9527 attaches the call-log grid adapter, and 10010 shows the loaded contact. Codes 10011 and
 * 10012 show add-succeeded and add-failed toasts, and any other code is ignored.
 */
package com.ct.client.xiaohao.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ct.client.common.util.ToastUtil;

class AddressMemDetailHandler extends Handler{
    final AddressMemDetailActivity activity;

    AddressMemDetailHandler(AddressMemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setVisibility(View.GONE);
        switch (msg.what) {
            case 9527:
                // With no call logs the grid keeps whatever adapter it already had, because a new
                // CallLogAdapter is built only when there is data.
                if (activity.callLogs.size() > 0) {
                    activity.callLogAdapter = activity.new CallLogAdapter();
                    activity.historyGrid.setAdapter(activity.callLogAdapter);
                }
                break;
            case 10010:
                // Source type 13 hides the add button and shows the title bar's right text, and
                // any other type does the reverse. INVISIBLE keeps the hidden view's layout space.
                if (13 == activity.contactInfo.sourceType) {
                    activity.addToContactsButton.setVisibility(View.INVISIBLE);
                    activity.titleFragment.rightText.setVisibility(View.VISIBLE);
                } else {
                    activity.titleFragment.rightText.setVisibility(View.INVISIBLE);
                    activity.addToContactsButton.setVisibility(View.VISIBLE);
                }
                activity.setupListAdapter();
                activity.nameView.setText(activity.contactInfo.name);
                activity.progressBar.setVisibility(View.GONE);
                break;
            case 10011:
                ToastUtil.showToast(activity.getApplicationContext(), "添加成功！");
                break;
            case 10012:
                ToastUtil.showToast(activity.getApplicationContext(), "添加失败！");
                break;
            default:
                break;
        }
    }
}
