/*
 * Makes tapping an item on a date wheel scroll that wheel, with animation, to the tapped item.
 */
package com.ct.client.birthremind;

import kankan.wheel.widget.OnWheelClickedListener;
import kankan.wheel.widget.WheelView;

class WheelClickListener
    implements OnWheelClickedListener {

    final Object owner;

    WheelClickListener(Object dialog)
    {
        owner = dialog;
    }

    @Override
    public void onItemClicked(WheelView wheelview, int i)
    {
        wheelview.setCurrentItem(i, true);
    }
}
