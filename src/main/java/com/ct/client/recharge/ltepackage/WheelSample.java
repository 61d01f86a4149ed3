/*
 * Holds one offset, index and velocity reading as public mutable fields.
 */
package com.ct.client.recharge.ltepackage;

public class WheelSample {
	public float offset;
	public int index;
	public float velocity;
}
