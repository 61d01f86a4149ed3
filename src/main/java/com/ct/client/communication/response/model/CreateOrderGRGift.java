/*
 * Serializable group of three gift lists, for sales products, numbers and product instances, each
 * starting as an empty ArrayList.
 */
package com.ct.client.communication.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderGRGift implements Serializable {
	public List<CreateOrderGRGiftInfos> salesProdGiftInfos = new ArrayList<CreateOrderGRGiftInfos>();
	public List<CreateOrderGRGiftInfos> numberGiftInfos = new ArrayList<CreateOrderGRGiftInfos>();
	public List<CreateOrderGRGiftInfos> prodInstGiftInfos = new ArrayList<CreateOrderGRGiftInfos>();
}
