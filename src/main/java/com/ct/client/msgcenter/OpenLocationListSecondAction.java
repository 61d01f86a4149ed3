/*
 * Opens LocationListActivity with the integer extra "EXTERN" set to 1. It mirrors
 * OpenLocationListFirstAction, which passes 0, so the two launches differ only in this value.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.map.LocationListActivity;

class OpenLocationListSecondAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenLocationListSecondAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        Intent locationListIntent = new Intent(owner.context, LocationListActivity.class);
        locationListIntent.putExtra("EXTERN", 1);
        owner.context.startActivity(locationListIntent);
    }
}
