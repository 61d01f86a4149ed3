package com.ct.client.selfservice.flowservice;

import kankan.wheel.widget.WheelView;

class WheelItemListener implements kankan.wheel.widget.c_2 {

    final TimeWheelDialog owner;

    WheelItemListener(TimeWheelDialog owner){this.owner=owner;}

    @Override
    public void a(WheelView wheel, int index) {
        wheel.a(index, true);
    }
}
