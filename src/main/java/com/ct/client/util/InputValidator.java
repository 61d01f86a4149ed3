package com.ct.client.util;

/**
 * Format checks for values typed into business forms.
 */
public class InputValidator {

	public static boolean isNumber(String value) {
		return value != null && value.matches("[0-9]+");
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhone(String value) {
		return value != null && value.matches("1[0-9]{10}");
	}
}
