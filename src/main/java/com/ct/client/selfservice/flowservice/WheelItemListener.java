/*
 * Click listener that moves a time wheel to the tapped item with animation; it reads nothing from
 * its dialog.
 */
package com.ct.client.selfservice.flowservice;

import kankan.wheel.widget.WheelView;

class WheelItemListener implements kankan.wheel.widget.OnWheelClickedListener {

    final TimeWheelDialog owner;

    WheelItemListener(TimeWheelDialog owner){this.owner=owner;}

    @Override
    public void onItemClicked(WheelView wheel, int index) {
        wheel.setCurrentItem(index, true);
    }
}
