/*
 * Records the chosen county for the broadband search: the selected position indexes the activity's
 * parallel areaCodes and areaNames lists, setting the code sent with later queries and storing the
 * name on the shared user info.
 */
package com.ct.client.map;

import android.view.View;
import android.widget.AdapterView;

import com.ct.client.common.MyApplication;

class AreaSelectListener implements AdapterView.OnItemSelectedListener
{
    final BroadbandQueryActivity activity;

    AreaSelectListener(BroadbandQueryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        activity.areaCode = activity.areaCodes.get(position);
        String areaName = activity.areaNames.get(position);
        MyApplication.userInfo.areaName = areaName;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

}
