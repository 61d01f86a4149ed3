/*
 * Reacts to value changes on the dialog's wheels: when the owning TimeWheelDialog's wheelLocked
 * flag is clear, it sets and then at once clears the shared scrolling flag, so scrolling ends
 * false.
 */
package com.ct.client.flowservice;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class HourWheelChangeListener implements OnWheelChangedListener {
	final TimeWheelDialog owner;
	HourWheelChangeListener(final TimeWheelDialog owner) {				
		this.owner=owner;
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (!owner.wheelLocked) {
			owner.scrolling = true;
			owner.scrolling = false;		    
		}
	}
}
