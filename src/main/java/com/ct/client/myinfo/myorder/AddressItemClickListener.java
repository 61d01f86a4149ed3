/*
 * Selects a whole address row on tap. It clears the row-0 default highlight, marks every
 * registered position unchecked, marks this one checked, then redraws and records the position in
 * the adapter. For example, with rows 0 to 2 bound, tapping row 2 leaves checkedMap as 0 false, 1
 * false, 2 true.
 */
package com.ct.client.myinfo.myorder;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Iterator;

class AddressItemClickListener implements OnClickListener
{
	final AddressAdapter adapter;
	final int position;
	
	AddressItemClickListener(AddressAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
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
		
		adapter.checkedMap.put(String.valueOf(position), true);
		
		adapter.notifyDataSetChanged();
		adapter.selectedPosition = position;
	}
}
