/*
 * Pairs a recommendation tip and image with one recommended Ll4gllbSalesListClassItemItemLlbItem,
 * which stays null until assigned.
 */
package com.ct.client.communication.response.model;

public class Ll4gllbSalesListLlbYouLike {
	public String recomTip = "";
	public String recomImgUrl = "";
	public Ll4gllbSalesListClassItemItemLlbItem ll4gllbSalesListLlbYouLikeLlbItem = null;
}
