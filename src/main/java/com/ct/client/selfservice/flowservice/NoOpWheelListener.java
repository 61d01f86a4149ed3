/*
 * Wheel-change listener bound to a time dialog; its onChanged takes no action on any change.
 */
package com.ct.client.selfservice.flowservice;

import kankan.wheel.widget.WheelView;

class NoOpWheelListener implements kankan.wheel.widget.OnWheelChangedListener{

    final TimeWheelDialog owner;

    NoOpWheelListener(TimeWheelDialog owner){this.owner=owner;}

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue){

    }
}
