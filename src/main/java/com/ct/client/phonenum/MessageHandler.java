/*
 * Passes message code 1 to the activity's showSelectedNum and ignores all other codes. Created
 * without a Looper, so messages are handled on the thread that built it.
 */
package com.ct.client.phonenum;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler
{
    final PhoneNumForBdProductActivity activity;

    MessageHandler(PhoneNumForBdProductActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                activity.showSelectedNum();
                break;
        }
    }
}
