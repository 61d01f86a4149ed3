/*
 * Handles a tap on a row's radio button the same way as a row tap. The difference is that the
 * state stored for this position is the button's own checked state after the click, not a fixed
 * true.
 */
package com.ct.client.myinfo.myorder;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import java.util.Iterator;

class AddressRadioClickListener implements OnClickListener
{
	final AddressAdapter adapter;
	final int position;
	final RadioButton radioButton;
	
	AddressRadioClickListener(AddressAdapter adapter, int position, RadioButton radioButton)
	{
		this.adapter = adapter;
		this.position = position;
		this.radioButton = radioButton;
	}
	
	@Override
	public void onClick(View v)
	{
		adapter.showDefault = false;
		
		Iterator<String> keySet = adapter.checkedMap.keySet().iterator();
		
		while(keySet.hasNext())
		{
			String key = keySet.next();
			adapter.checkedMap.put(key, false);
		}
		
		// A RadioButton stays checked when it is clicked again, so this is normally true.
		adapter.checkedMap.put(String.valueOf(position), radioButton.isChecked());
		
		adapter.notifyDataSetChanged();
		
		adapter.selectedPosition = position;
	}
}
