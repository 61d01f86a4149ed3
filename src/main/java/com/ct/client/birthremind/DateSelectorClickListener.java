/*
 * Handles the dialog's three buttons. Save checks the nickname is non-empty, not too long and not
 * already used, then reports the date and name to the callback and dismisses the dialog. Close
 * dismisses the dialog and then notifies the callback. Ignore-year flips whether the date carries
 * a year and updates the button and year wheel to match.
 */
package com.ct.client.birthremind;

import android.view.View;

import com.ct.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.Toolkits;

class DateSelectorClickListener implements View.OnClickListener {
	
	final DateSelectorDialog owner;

	DateSelectorClickListener( DateSelectorDialog dialog ) {
		owner = dialog;
	}

	@Override
	public void onClick( View view ) {
		switch ( view.getId() ) {

		case R.id.btn_save:

			String nicName = owner.nameEdit.getText().toString();
			if ( Toolkits.isNullString( nicName ) ) {
				owner.nameTip.setVisibility( View.VISIBLE );
				owner.nameTip.setText( "请给Ta一个爱称吧~" );

				return;
			}

			// Multi-byte characters count as two units, single-byte ones as one
			byte[] bytes = nicName.getBytes();
			int byteLength = bytes.length;
			int strLenght = nicName.length();
			// With UTF-8 bytes, 8 Chinese characters give 24 + (8 - 24) / 2 = 16, which is
			// allowed. Nine give 27 - 9 = 18, which is rejected. Sixteen ASCII characters give 16.
			if ( byteLength + ( strLenght - byteLength ) / 2 > 16 ) {
				owner.nameTip.setVisibility( View.VISIBLE );
				owner.nameTip.setText( "爱称长度最长为8个汉字或16个字符~" );

				return;
			}

			// The duplicate check runs only when the name has changed, so saving the same name
			// again passes. If the cast or hasFriend throws, the exception is printed and the save
			// goes ahead.
			if ( !owner.nickname.equals( nicName ) ) {
				try {
					if ( ( (BirthRemindActivity)owner.context ).hasFriend( nicName ) ) {
						owner.nameTip.setVisibility( View.VISIBLE );
						owner.nameTip.setText( "这个爱称已经赏给其他小伙伴了，换一个吧~" );
						return;
					}
				} catch ( Exception e ) {
					e.printStackTrace();
				}
			}
			owner.nickname = nicName;

			if ( owner.callback != null ) {
				owner.callback.onSaved( owner.date, nicName );
			}

			Logger.log( "select date result" + owner.date.toString() );
			owner.dialog.dismiss();

			break;

		case R.id.btn_close:
			owner.dialog.dismiss();

			if ( owner.callback != null ) {
				owner.callback.onDismissed();
			}

			break;

		case R.id.btn_ignoreyear:
			// The flag is toggled on the shared date object, so the value passed to the callback
			// on save reflects it.
			boolean hasYear = !owner.date.hasYear();
			owner.date.setHasYear( hasYear );

			owner.updateIgnoreYear( hasYear );
			break;
		}
	}

}
