package com.ct.client.phonenum;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the user's city in the area list (CityListLoader) by the CDMA system id of the network
 * (DeviceInfo.getNetworkInfo), and lists all areas for LocatinListActivity.
 */
public class AreaLocator {

    private CityListLoader loader;

    public AreaLocator(Context context) {
        loader = new CityListLoader(context);
    }

    /** The first area whose system id is sid, or null. */
    public LocationInfo locate(String sid) {
        if (sid == null) {
            return null;
        }
        for (LocationInfo info : loader.getCities()) {
            if (sid.equals(info.getSidCode())) {
                return info;
            }
        }
        return null;
    }

    public LocationInfo findLocation(String sid) {
        return locate(sid);
    }

    public List<LocationInfo> listAll() {
        return new ArrayList<LocationInfo>(loader.getCities());
    }
}
