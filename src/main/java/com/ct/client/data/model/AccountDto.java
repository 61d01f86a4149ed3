package com.ct.client.data.model;

import java.io.Serializable;

/**
 * Bill of this month, balance and points of the user.
 */
public class AccountDto implements Serializable {
	public String billNow;
	public String balance;
	public String points;
}
