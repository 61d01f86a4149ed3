/*
 * Holds an fzSubTitle and a link pair, all public strings that start as "".
 */
package com.ct.client.communication.response.model;

public class HgoYyLlDxFzItem {

	public String fzSubTitle = "";

	public String linkType = "";
	public String link = "";
}
