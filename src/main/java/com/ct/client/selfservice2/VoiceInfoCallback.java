/*
 * Shows national and provincial voice figures on JfyVoiceInfoActivity from a JfyVoiceInfoResponse,
 * each with its accAmount and balanceAmount on its own bar labelled in minutes. Failure shows a
 * toast: the network string for a null result, otherwise the trimmed server description.
 */
package com.ct.client.selfservice2;

import android.widget.Toast;

import com.zentarel.client.R;
import com.ct.client.common.util.InputUtil;
import com.ct.client.communication.response.JfyVoiceInfoResponse;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.common.util.ToastUtil;

class VoiceInfoCallback implements ResultCallback {
    final JfyVoiceInfoActivity activity;

    VoiceInfoCallback(JfyVoiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {

        JfyVoiceInfoResponse response = (JfyVoiceInfoResponse) obj;
        try {
            // Both bars share one try block, so a national value that fails to parse also skips
            // the provincial bar, and the exception is only printed.
            activity.nationalVoiceBar.setUsage(Double.parseDouble(response.nationalInfo.getAccAmount()), Double.parseDouble(response.nationalInfo
                    .getBalanceAmount()), "分钟", 0, 1);
            // The provincial bar is updated only after the national bar has been set without
            // error.
            activity.provinceVoiceBar.setUsage(Double.parseDouble(response.provinceInfo.getAccAmount()), Double.parseDouble(response.provinceInfo
                    .getBalanceAmount()), "分钟", 0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Object obj) {

        if (obj == null) {
            ToastUtil.makeText(activity.activity, activity.getResources().getString(R.string.network_no_connect), Toast.LENGTH_SHORT).show();
        } else {
            JfyVoiceInfoResponse response = (JfyVoiceInfoResponse) obj;
            String resultDesc = response.getResultDesc();
            ToastUtil.makeText(activity.activity, InputUtil.replaceNullWithError(resultDesc == null ? null : resultDesc.trim()), Toast.LENGTH_SHORT).show();
        }
    }
}
