package com.ct.client.data.model;

import java.util.ArrayList;

/**
 * WIFI hotspots found by a location query.
 */
public class WifiResult extends BaseResult {
	public ArrayList items;
}
