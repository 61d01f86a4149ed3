package com.ct.client.common;

import android.text.Html;

import com.ct.client.communication.response.Response;

/**
 * Text helpers of the older order screens: a fallback for empty messages and links made clickable.
 */
public class StringUtil2 {

	/**
	 * null gives "".
	 */
	public static String textValue(String text) {
		return textValue(text, "");
	}

	/**
	 * null, empty or the text "null" gives defaultText.
	 */
	public static String textValue(String text, String defaultText) {
		if (text == null || text.length() == 0 || text.equalsIgnoreCase("null")) {
			return defaultText;
		}
		return text;
	}

	/**
	 * The message a failed task hands its callback: a response's result description, or the text
	 * itself; anything else gives null.
	 */
	public static String displayMessage(Object failure) {
		if (failure instanceof Response) {
			return ((Response) failure).getResultDesc();
		}
		if (failure instanceof String) {
			return (String) failure;
		}
		return null;
	}

	/**
	 * Line breaks become lineBreak and each http(s) address becomes a link, then the text is read as
	 * HTML.
	 */
	public static CharSequence makeUrlClickable(String text, String lineBreak) {
		String html = text.replace("\n", lineBreak)
				.replaceAll("(https?://[\\w\\-./?%&=#:~+]+)", "<a href=\"$1\">$1</a>");
		return Html.fromHtml(html);
	}
}
