/*
 * Parses a create-order reply that carries richer item data. After the shared header parse, it
 * reads the first Data element's children into order-level strings, builds one CreateOrderJGItem
 * per Items element, and builds a list of CreateOrderJGGiftItem from a Data-level Gifts element.
 * Each item can also carry a blockInfo of four codes and its own gift list. Only a "0000" result
 * code lets the Data section be read. Errors inside the Data walk are reported through result code
 * "002" rather than thrown.
 */
package com.ct.client.communication.response;

import com.ct.client.common.Logger;
import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.response.model.CreateOrderJGGiftItem;
import com.ct.client.communication.response.model.CreateOrderJGItem;
import com.ct.client.communication.response.model.CreateOrderJGItemBlockInfo;
import com.ct.client.communication.response.model.CreateOrderJGItemGiftItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateOrderCLDResponse extends Response {
    /**
     * These fields start as empty strings, so an absent or empty element leaves "" rather than
     * null.
     */
    public String provinceCode = "";
    public String realPrice = "";
    public String orderId = "";
    public String totalPrice = "";
    public String areaCode = "";
    /**
     * Accumulates across Items elements and is never reset during parsing, so calling parseXML
     * twice on one object appends to the earlier entries; gifts behaves the same way.
     */
    public List<CreateOrderJGItem> items = new ArrayList<CreateOrderJGItem>();
    public List<CreateOrderJGGiftItem> gifts = new ArrayList<CreateOrderJGGiftItem>();

    /**
     * Returns false for any result code other than "0000", without changing isSuccess. Otherwise
     * it returns the header parse result, which stays true even if the Data walk then fails and
     * sets code "002".
     */
    @Override
    public boolean parseXML(String xmlContent) {
        boolean isNormal = false;
        try {
            isNormal = parsePublicXML(xmlContent);
        } catch (Exception e) {
            this.setIsSuccess(false);
            this.setResultCode("002");
            this.setResultDesc("解析失败");
            return false;
        }

        // The early return means a reply with any other code never fills any field.
        if (this.getResultCode().equals("0000")) {
            this.setIsSuccess(true);
        } else {
            return false;
        }

        if (isNormal) {
        	try {
                Document dom = getDocument(xmlContent);

				Element baseElement = dom.getDocumentElement();
				// The first Data element anywhere in the tree is used; if it is missing, the next
				// call throws inside the try, and the catch turns that into code "002".
				NodeList dataNodes = baseElement.getElementsByTagName("Data");
				Element dataNote = (Element)dataNodes.item(0);
				NodeList dataNodeChild = dataNote.getChildNodes();
				
				for (int i = 0; i < dataNodeChild.getLength(); i++) {     
					if (dataNodeChild.item(i).getNodeType() == Node.ELEMENT_NODE) {
						Element e = (Element) dataNodeChild.item(i);
						Node node = e.getFirstChild();

						if (e.getNodeType() == Node.ELEMENT_NODE) {
							// Children with no first node are skipped, so an empty OrderId element
							// leaves the field at ""; only the first child's value is read.
							if (node != null) {
								if ("ProvinceCode".equals(e.getNodeName())) {
									provinceCode = node.getNodeValue();
								} else if ("RealPrice".equals(e.getNodeName())) {
									realPrice = node.getNodeValue();
								} else if ("OrderId".equals(e.getNodeName())) {
									orderId = node.getNodeValue();
								} else if ("TotalPrice".equals(e.getNodeName())) {
									totalPrice = node.getNodeValue();
								} else if ("AreaCode".equals(e.getNodeName())) {
									areaCode = node.getNodeValue();
								} else if ("Items".equals(e.getNodeName())) {
									// The children of Items are read directly as the fields of a
									// single item, so each Items element yields at most one entry;
									// for example, Items holding SalesProId 5 and Price 9 gives
									// one item with both set.
									NodeList nodeChilds = e.getChildNodes();
									CreateOrderJGItem item = new CreateOrderJGItem();
									for (int j = 0; j < nodeChilds.getLength(); j ++) {
										if (nodeChilds.item(j).getNodeType() == Node.ELEMENT_NODE) {
											Element ele = (Element) nodeChilds.item(j);
									    	Node itemNode = ele.getFirstChild();

									    	if (ele.getNodeType() == Node.ELEMENT_NODE) {
									    		if (itemNode != null) {
									    			// Each recognised field name sets one item field; an
									    			// unrecognised name is ignored, and a repeated name
									    			// overwrites the earlier value.
									    			if ("SalesProCode".equals(ele.getNodeName())) {
									    				item.salesProCode = itemNode.getNodeValue();
													} else if ("ComboDescription".equals(ele.getNodeName())) {
														item.comboDescription = itemNode.getNodeValue();
													} else if ("Count".equals(ele.getNodeName())) {
														item.count = itemNode.getNodeValue();
													} else if ("Remark".equals(ele.getNodeName())) {
														item.remark = itemNode.getNodeValue();
													} else if ("AreaCode".equals(ele.getNodeName())) {
														item.areaCode = itemNode.getNodeValue();
													} else if ("PhoneNumberPrestoreAmount".equals(ele.getNodeName())) {
														item.phoneNumberPrestoreAmount = itemNode.getNodeValue();
													}  else if ("ProvinceCode".equals(ele.getNodeName())) {
														item.provinceCode = itemNode.getNodeValue();
													} else if ("ExchangeStatusDescription".equals(ele.getNodeName())) {
														item.exchangeStatusDescription = itemNode.getNodeValue();
													} else if ("SalesProId".equals(ele.getNodeName())) {
														item.salesProId = itemNode.getNodeValue();
													} else if ("Commented".equals(ele.getNodeName())) {
														item.commented = itemNode.getNodeValue();
													} else if ("NewPhoneNumber".equals(ele.getNodeName())) {
														item.newPhoneNumber = itemNode.getNodeValue();
													} else if ("SubPhoneNumber".equals(ele.getNodeName())) {
														item.subPhoneNumber = itemNode.getNodeValue();
													} else if ("SalesProdType".equals(ele.getNodeName())) {
														item.salesProdType = itemNode.getNodeValue();
													} else if ("ExchangeStatusCode".equals(ele.getNodeName())) {
														item.exchangeStatusCode = itemNode.getNodeValue();
													} else if ("Price".equals(ele.getNodeName())) {
														item.price = itemNode.getNodeValue();
													} else if ("SalesProName".equals(ele.getNodeName())) {
														item.salesProName = itemNode.getNodeValue();
													} else if ("PhoneNumber".equals(ele.getNodeName())) {
														item.phoneNumber = itemNode.getNodeValue();
													} else if ("PhoneNumberPrice".equals(ele.getNodeName())) {
														item.phoneNumberPrice = itemNode.getNodeValue();
													} else if ("ContractDescription".equals(ele.getNodeName())) {
														item.contractDescription = itemNode.getNodeValue();
													} else if ("RealPrice".equals(ele.getNodeName())) {
														item.realPrice = itemNode.getNodeValue();
													} else if ("SalesProIconUrl".equals(ele.getNodeName())) {
														item.salesProIconUrl = itemNode.getNodeValue();
													} else if ("UimPrice".equals(ele.getNodeName())) {
														item.uimPrice = itemNode.getNodeValue();
													} else if ("UimCode".equals(ele.getNodeName())) {
														item.UimCode = itemNode.getNodeValue();
													} else if ("blockInfo".equals(ele.getNodeName())) {
														NodeList items = ele.getChildNodes();
														CreateOrderJGItemBlockInfo blockInfo = new CreateOrderJGItemBlockInfo();
														// Children are matched by node name without an
														// element-type filter; text nodes are named #text,
														// so they never match. An unknown or empty child
														// leaves that code unset, and a blockInfo object is
														// attached even when nothing matches.
														for (int j2 = 0; j2 < items.getLength(); j2++) {
															Node item2 = items.item(j2);
															if (item2 != null && item2.getFirstChild() != null && item2.getNodeName().equals("OptCodes")) {
																blockInfo.optCodes = item2.getFirstChild().getNodeValue();
															} else if (item2 != null && item2.getFirstChild() != null && item2.getNodeName().equals("SmsCode")) {
																blockInfo.smsCode = item2.getFirstChild().getNodeValue();
															} else if (item2 != null && item2.getFirstChild() != null && item2.getNodeName().equals("FlowCode")) {
																blockInfo.flowCode = item2.getFirstChild().getNodeValue();
															} else if (item2 != null && item2.getFirstChild() != null && item2.getNodeName().equals("VoiceCode")) {
																blockInfo.voiceCode = item2.getFirstChild().getNodeValue();
															}
														}
														item.blockInfo = blockInfo;
													} 
													else if ("Gifts".equals(ele.getNodeName())) {
														// Gifts nested in an item go to that item's own
														// itemGifts, separately from the Data-level gifts
														// list; if the item has several Gifts elements, each
														// new list replaces the earlier one.
														List<CreateOrderJGItemGiftItem> giftList = new ArrayList<CreateOrderJGItemGiftItem>();
														CreateOrderJGItemGiftItem jGGiftItem = null;
														NodeList eleNodes = ele.getChildNodes();
														for (int j2 = 0; j2 <eleNodes.getLength(); j2++) {
															if(eleNodes.item(j2).getNodeType() == Node.ELEMENT_NODE) {
																Element eleElement = (Element) eleNodes.item(j2);
																NodeList eleElementChilds = eleElement.getChildNodes();
																// A gift object is created for every element child,
																// so a gift element with no recognised fields still
																// adds an entry with default values.
																jGGiftItem = new CreateOrderJGItemGiftItem();
																for (int k = 0; k < eleElementChilds.getLength(); k++) {
																	if(eleElementChilds.item(k).getNodeType() == Node.ELEMENT_NODE) {
																		Element eleChild = (Element) eleElementChilds.item(k);
																		Node eleChildNode = eleChild.getFirstChild();
				
																		if (eleChild.getNodeType() == Node.ELEMENT_NODE) {
																			if (eleChildNode != null) {
																				if ("GiftSalesProdId".equals(eleChild.getNodeName())) {
																					jGGiftItem.giftSalesProdId = eleChildNode.getNodeValue();
																				} else if ("GiftSalesProdCode".equals(eleChild.getNodeName())) {
																					jGGiftItem.giftSalesProdCode = eleChildNode.getNodeValue();
																				} else if ("Name".equals(eleChild.getNodeName())) {
																					jGGiftItem.name = eleChildNode.getNodeValue();
																				} else if ("IconUrl".equals(eleChild.getNodeName())) {
																					jGGiftItem.iconUrl = eleChildNode.getNodeValue();
																				} else if ("Count".equals(eleChild.getNodeName())) {
																					jGGiftItem.count = eleChildNode.getNodeValue();
																				} else if ("Remark".equals(eleChild.getNodeName())) {
																					jGGiftItem.remark = eleChildNode.getNodeValue();
																				}
																			}
																		}
																	}
																}
																if(jGGiftItem != null) {
																	giftList.add(jGGiftItem);
																}
															}
														}
														item.itemGifts = giftList;
													}
									    		}
									    	}
										}
									}
									// An item without a SalesProId is dropped, even though any
									// blockInfo and itemGifts it gathered have already been built.
									if(!StringUtils.isEmpty(item.salesProId)) {
										items.add(item);
									}
								} else if ("Gifts".equals(e.getNodeName())) {
									// For the Data-level Gifts element, each element child becomes
									// one CreateOrderJGGiftItem appended to gifts, using the same
									// six field names as item gifts.
									NodeList nodeChilds = e.getChildNodes();
									CreateOrderJGGiftItem item = null;
									for (int j = 0; j < nodeChilds.getLength(); j ++) {
										if (nodeChilds.item(j).getNodeType() != Node.ELEMENT_NODE) continue;
										NodeList eleNodes = ((Element)nodeChilds.item(j)).getChildNodes();
										// Fields found in the gift's children overwrite one
										// another in order, so a repeated Name keeps the last one
										// that has text.
										item = new CreateOrderJGGiftItem();
										for (int k = 0; k <eleNodes.getLength(); k++) {
											if(eleNodes.item(k).getNodeType() == Node.ELEMENT_NODE) {
												Element ele = (Element) eleNodes.item(k);
												Node node2 = ele.getFirstChild();
												if (ele.getNodeType() == Node.ELEMENT_NODE) {
												    if (node2 != null) {
												    	if ("GiftSalesProdId".equals(ele.getNodeName())) {
												    		item.giftSalesProdId = node2.getNodeValue();
														} else if ("GiftSalesProdCode".equals(ele.getNodeName())) {
															item.giftSalesProdCode = node2.getNodeValue();
														} else if ("Name".equals(ele.getNodeName())) {
															item.name = node2.getNodeValue();
														} else if ("IconUrl".equals(ele.getNodeName())) {
															item.iconUrl = node2.getNodeValue();
														} else if ("Count".equals(ele.getNodeName())) {
															item.count = node2.getNodeValue();
														} else if ("Remark".equals(ele.getNodeName())) {
															item.remark = node2.getNodeValue();
														}
												    }
												}
											}
										}

										if(item != null) {
											gifts.add(item);
										}
									}
								}
							}
						}
					}     
				}
				Logger.d("Request","1111");
			} catch (Exception e) {
				// Values already parsed stay in place, and isNormal is not changed, so the method
				// can return true while the result code says "002".
				this.setIsSuccess(false);
				this.setResultCode("002");
				this.setResultDesc("解析失败");
				e.printStackTrace();
			}
        }
        return isNormal;
    }

	/**
	 * Items and gifts are shown through their own toString; header fields from the base class are
	 * left out.
	 */
	@Override
	public String toString() {
		return "CreateOrderJGResponse [items=" + items + ", gifts=" + gifts
				+ ", provinceCode=" + provinceCode + ", realPrice=" + realPrice
				+ ", orderId=" + orderId + ", totalPrice=" + totalPrice
				+ ", areaCode=" + areaCode + "]";
	}

}
