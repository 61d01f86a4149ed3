/*
 * Returns the number the user chose to the screen that started PhoneNumForBdProductActivity when a
 * confirmation dialog closes. It puts three values from PhoneNumActivity.selectedNumber into the
 * result intent, sets RESULT_OK and finishes the activity.
 */
package com.ct.client.phonenum;

import android.app.Activity;
import android.content.Intent;

import com.ct.client.widget.DismissCallback;

class ConfirmResultCallback implements DismissCallback
{
    final PhoneNumForBdProductActivity activity;

    ConfirmResultCallback(PhoneNumForBdProductActivity activity)
    {

        this.activity = activity;
    }

    public void onClose()
    {
        // Reads the static PhoneNumActivity.selectedNumber, which must be set before the dialog
        // closes.
        Intent intent = new Intent();
        intent.putExtra("PHONE_NUM", PhoneNumActivity.selectedNumber.getActivationTime());
        intent.putExtra("PHONE_PREPAYMENT", PhoneNumActivity.selectedNumber.getRecharge());
        intent.putExtra("PHONE_NUM_MINAMOUNT", PhoneNumActivity.selectedNumber.getPhoneNumber());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
