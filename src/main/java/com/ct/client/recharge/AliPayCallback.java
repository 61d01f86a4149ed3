/*
 * Handles the reply to the Alipay order request for PayConfirmActivity. On success it takes the
 * response's pay string, tries to decrypt it, strips backslashes and passes it to
 * activity.loadInBackground. On failure it shows a long network-error toast.
 */
package com.ct.client.recharge;

import android.widget.Toast;

import com.ct.client.common.Logger;
import com.ct.client.common.util.CodecUtil;
import com.ct.client.communication.response.PayOrderAliResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class AliPayCallback implements ResultCallback {
    final PayConfirmActivity activity;

    AliPayCallback(final PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        PayOrderAliResponse response = (PayOrderAliResponse) object;
        String payInfo = response.payString;
        try {
            // If decryption throws, payInfo keeps the raw payString, so the undecrypted value is
            // still passed on.
            payInfo = CodecUtil.decrypt(response.payString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("PayOrderAliResponse:");
        Logger.info(payInfo);

        // Removes every backslash character, so a\"b becomes a"b.
        payInfo = payInfo.replace("\\", "");

        activity.loadInBackground(payInfo);
    }

    @Override
    public void onFailure(Object object) {
        ToastUtil.makeText(activity.activity, "网络异常，请检查。", Toast.LENGTH_LONG).show();
    }
}
