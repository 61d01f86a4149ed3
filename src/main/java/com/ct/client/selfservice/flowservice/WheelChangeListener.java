/*
 * Change listener for the time wheels that reacts only while no scroll is in progress, as tracked
 * by WheelStopListener through the dialog's wheelScrolling flag.
 */
package com.ct.client.selfservice.flowservice;

import kankan.wheel.widget.WheelView;

class WheelChangeListener  implements kankan.wheel.widget.OnWheelChangedListener{

    final TimeWheelDialog owner;

    WheelChangeListener(TimeWheelDialog owner){this.owner=owner;}

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue){
        if (!owner.wheelScrolling) {
            owner.changing = true;
            owner.changing = false;
        }
    }

}
