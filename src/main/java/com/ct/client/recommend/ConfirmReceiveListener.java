/*
 * Submits the typed verification code for the selected award when the dialog's confirm button is
 * tapped, after hiding the soft keyboard; an empty code only shows a reminder toast.
 */
package com.ct.client.recommend;

import android.app.Activity;
import android.view.View;

import com.ct.client.common.util.InputUtil;
import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;

/**
 * @ClassName: ConfirmReceiveListener
 * @Description: 领奖按钮点击事件监听
 * 
 */
class ConfirmReceiveListener implements View.OnClickListener {
	final AwardsListAdapter adapter;
	final int position;

	ConfirmReceiveListener(AwardsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

    @Override
    public void onClick(View v) {
        String rndCode = adapter.awardDialog.getCodeEdit().getText().toString().trim();
        // The cast requires the adapter's context to be an Activity; otherwise it throws
        // ClassCastException.
        InputUtil.hideKeyboardFor((Activity) adapter.context, adapter.awardDialog.getCodeEdit());// 隐藏输入法软键盘

        if (!StringUtils.isEmpty(rndCode)) {
			// If there is a code but no selected award Id, nothing is sent and no message is
			// shown.
			if (!StringUtils.isEmpty(adapter.selectedAwardId)) {
				adapter.receiveAward(rndCode, adapter.selectedAwardId, position);
			}
		} else {
			// 请输入验证码
			ToastUtil.makeToast(adapter.context, "别忘记填写验证码~",
					0).show();
		}
	}
}
