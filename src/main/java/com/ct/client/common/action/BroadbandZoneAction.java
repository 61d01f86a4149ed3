/*
 * Launch action that opens the broadband zone screen with a plain explicit intent and no extras.
 */
package com.ct.client.common.action;

import android.content.Context;
import android.content.Intent;

import com.ct.client.more.BroadbandZoneActivity;

/**
 * 宽带专区
 */
final class BroadbandZoneAction implements Action{

	@Override
	public void launch(Context context) {
		context.startActivity(new Intent(context, BroadbandZoneActivity.class));
	}
}
