/*
 * Passes the slip switch state to the dialog in inverted form: a checked switch selects the solar
 * calendar and an unchecked one selects the lunar calendar.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.common.Logger;
import com.ct.client.widget.SlipButton;

class CalTypeSwitchListener implements SlipButton.OnSlipListener {

	final DateSelectorDialog owner;

	CalTypeSwitchListener( DateSelectorDialog owner ) {
		this.owner = owner;
	}

	@Override
	public void onChanged( View v, boolean checkState ) {
		owner.setCalendarType( !checkState );
		Logger.log( "CalType check:" + checkState );
	}

}
