/*
 * Handles the reply to the save request started by DisturbFragment.requestSave. Every reply of the
 * expected type shows its result text. A successful one copies the saved times and day code into
 * the shared xiaohaoModel and closes the screen with RESULT_OK, while a failed request only shows
 * a generic tip.
 */
package com.ct.client.xiaohao.settings;

import com.zentarel.client.R;
import com.ct.client.common.MyApplication;
import com.ct.client.common.util.ToastUtil;
import com.ct.client.communication.task.ResultCallback;
import com.ct.client.communication.response.XhSetOffAndOnSectionsResponse;

class SaveSettingsCallback implements ResultCallback {
    final DisturbFragment owner;
    /**
     * Captured when the request starts, so the model receives the values that were sent even if
     * the fields change in the meantime.
     */
    final String savedStart;
    final String savedEnd;
    final String savedCode;

    SaveSettingsCallback(DisturbFragment owner, String savedStart, String savedEnd, String savedCode) {
        this.owner = owner;
        this.savedStart = savedStart;
        this.savedEnd = savedEnd;
        this.savedCode = savedCode;
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof XhSetOffAndOnSectionsResponse) {
            XhSetOffAndOnSectionsResponse response = (XhSetOffAndOnSectionsResponse) result;
            ToastUtil.showToast(owner.getActivity(), response.getResultDesc());
            if (response.isSuccess()) {
                MyApplication.xiaohaoModel.info.startTime = this.savedStart;
                MyApplication.xiaohaoModel.info.endTime = this.savedEnd;
                // customer holds only the day code, with no ';', so on the next open loadSettings
                // takes the times from startTime and endTime.
                MyApplication.xiaohaoModel.info.customer = this.savedCode;
                owner.finishWithResult();
            }
        }
    }

    @Override
    public void onFailure(Object result) {
        ToastUtil.showToast(owner.getActivity(), owner.getString(R.string.tipForReqFailed));
    }
}
