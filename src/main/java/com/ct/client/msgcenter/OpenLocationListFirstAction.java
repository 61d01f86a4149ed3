/*
 * Opens LocationListActivity with the integer extra "EXTERN" set to 0.
 * OpenLocationListSecondAction differs only by passing 1, so this value alone tells the two
 * launches apart.
 */
package com.ct.client.msgcenter;

import android.content.Intent;

import com.ct.client.map.LocationListActivity;

class OpenLocationListFirstAction implements ServiceNavigator.ServiceAction {
    final ServiceNavigator owner;

    OpenLocationListFirstAction(ServiceNavigator owner) {
        this.owner = owner;
    }

    public void run() {
        Intent locationListIntent = new Intent(owner.context, LocationListActivity.class);
        locationListIntent.putExtra("EXTERN", 0);
        owner.context.startActivity(locationListIntent);
    }
}
