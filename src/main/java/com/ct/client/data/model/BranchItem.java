/*
 * Fields of one business hall, with its coordinates kept as text.
 */
package com.ct.client.data.model;

/**
 * A business hall.
 */
public class BranchItem extends BaseResult {
	public String name;
	public String address;
	public String phone;
	public String latitude;
	public String longitude;
}
