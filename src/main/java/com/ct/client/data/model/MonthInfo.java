package com.ct.client.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One bill month: its button title ("2012年05月"), its code and extra parameters such as "link".
 */
public class MonthInfo implements Serializable {
	public String title;
	public String code;
	public Extra extra = new Extra();

	public static class Extra implements Serializable {
		public HashMap params = new HashMap();
	}
}
