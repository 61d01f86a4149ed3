/*
 * Logs the date shown on the three wheels whenever any wheel changes position. It writes nothing
 * to the dialog's date, which is updated when a scroll ends.
 */
package com.ct.client.birthremind;

import com.ct.client.common.Logger;

import kankan.wheel.widget.WheelView;

class WheelChangeListener implements kankan.wheel.widget.OnWheelChangedListener {

	final DateSelectorDialog owner;
	
	WheelChangeListener( DateSelectorDialog dialog ) {
		this.owner = dialog;
	}
	
	@Override
	public void onChanged( WheelView wheel, int oldValue, int newValue ) {

		if ( !owner.scrolling ) {
			owner.ignoreChange = true;
			
			owner.ignoreChange = false;
		}

		// Wheel items 89, 0 and 14 are logged as 1990-1-15.
		Logger.log( "", "now= "
				+ DateWheelData.yearFromIndex( owner.yearWheel.getCurrentItem(), owner.date.isLunar() )
				+ "-" + DateWheelData.monthFromIndex( owner.monthWheel.getCurrentItem() )
				+ "-" + DateWheelData.dayFromIndex( owner.dayWheel.getCurrentItem() ) );
	}

}
