/*
 * Submits the verification code when the code field's keyboard action fires. It applies the same
 * checks as the confirm button but does not hide the keyboard.
 */
package com.ct.client.recommend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ct.client.common.util.StringUtils;
import com.ct.client.common.util.ToastUtil;

/**
 * @ClassName: VerifyEditorActionListener
 * @Description: 验证码输入框的编辑动作监听，提交领奖请求
 * 
 */
class VerifyEditorActionListener implements TextView.OnEditorActionListener {
	final AwardsListAdapter adapter;
	final int position;

	VerifyEditorActionListener(AwardsListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String rndCode = adapter.awardDialog.getCodeEdit().getText().toString().trim();

		if (!StringUtils.isEmpty(rndCode)) {
			// If there is a code but no selected award Id, nothing happens.
			if (!StringUtils.isEmpty(adapter.selectedAwardId)) {
				adapter.receiveAward(rndCode, adapter.selectedAwardId, position);
			}
		} else {
			// 请输入验证码
			ToastUtil.makeToast(adapter.context, "别忘记填写验证码~",
					0).show();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling also
        // runs.
        return false;
    }
}
