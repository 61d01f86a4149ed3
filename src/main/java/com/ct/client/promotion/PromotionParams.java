/*
 * Serializable holder of a promotion page title, its entry-point channel and a position.
 */
package com.ct.client.promotion;

import java.io.Serializable;

import com.ct.client.communication.CardAndRegionConfig.EntryPoint;

public class PromotionParams implements Serializable{
	public static final String TAG = PromotionParams.class.getName();
	public String title;
	public EntryPoint channel;
	public int position;
}
