/*
 * Copies loaded usage figures from HomeCirclesManager.slots onto the circle items on the handler's
 * thread. msg.what chooses the items to update: 0 covers items 0, 2 and 3, 2 covers item 1, 4
 * covers item 4, and 100 covers all five. For codes 0, 2 and 4, an arg1 of 0 sets each item's
 * label from its slot and sets its value to the slot amount with the flag true. Any other arg1
 * sets those items to 0 with the flag false and leaves their labels as they are.
 */
package com.ct.client.homepage;

import android.os.Handler;
import android.os.Message;

class DataUpdateHandler extends Handler {
    final HomeUsageView circles;

    DataUpdateHandler(HomeUsageView circles) {
        this.circles = circles;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 0:
                if(msg.arg1 == 0) {
                    circles.items[0].setValueUnit(HomeCirclesManager.slots[0].detail, HomeCirclesManager.slots[0].unit, (float) HomeCirclesManager.slots[0].amount);
                    circles.items[2].setValueUnit(HomeCirclesManager.slots[2].detail, HomeCirclesManager.slots[2].unit, (float) HomeCirclesManager.slots[2].amount);
                    String dxValue = HomeCirclesManager.slots[3].detail;
                    // A null or one-character detail skips the label update, so item 3 keeps its
                    // old label while its value is still set below.
                    if(dxValue != null && dxValue.length() > 1) {
                        dxValue = dxValue.substring(0, dxValue.length() - 1);
                        // The last character of the detail moves to the front of the unit.
                        // Example: detail "12.5X" with unit "Y" shows the value "12.5" and the
                        // unit "XY".
                        String dxUnit = HomeCirclesManager.slots[3].detail.substring(HomeCirclesManager.slots[3].detail.length() - 1, HomeCirclesManager.slots[3].detail.length());
                        circles.items[3].setValueUnit(dxValue, dxUnit + HomeCirclesManager.slots[3].unit, (float) HomeCirclesManager.slots[3].amount);
                    }
                    circles.updateSingleValue(0, (float) HomeCirclesManager.slots[0].amount, true);
                    circles.updateSingleValue(2, (float) HomeCirclesManager.slots[2].amount, true);
                    circles.updateSingleValue(3, (float) HomeCirclesManager.slots[3].amount, true);
                }
                else {
                    circles.updateSingleValue(0, 0, false);
                    circles.updateSingleValue(2, 0, false);
                    circles.updateSingleValue(3, 0, false);
                }
                break;

            case 2:
                if(msg.arg1 == 0) {
                    circles.items[1].setValueUnit(HomeCirclesManager.slots[1].value, HomeCirclesManager.slots[1].unit, (float) HomeCirclesManager.slots[1].amount);
                    circles.updateSingleValue(1, (float) HomeCirclesManager.slots[1].amount, true);
                }
                else {
                    circles.updateSingleValue(1, 0, false);
                }
                break;

            case 4:
                if(msg.arg1 == 0) {
                    circles.items[4].setValueUnit(HomeCirclesManager.slots[4].value, HomeCirclesManager.slots[4].unit, (float) HomeCirclesManager.slots[4].amount);
                    circles.updateSingleValue(4, (float) HomeCirclesManager.slots[4].amount, true);
                }
                else {
                    circles.updateSingleValue(4, 0, false);
                }
                break;

            // Ignores arg1 and sets every item to 1 with the flag true.
            case 100:
                circles.updateSingleValue(0, 1, true);
                circles.updateSingleValue(2, 1, true);
                circles.updateSingleValue(3, 1, true);
                circles.updateSingleValue(1, 1, true);
                circles.updateSingleValue(4, 1, true);
                break;
        }
    }
}
