/*
 * Turns a create-order XML reply into public fields and lists. The shared header is read by the
 * parent's parsePublicXML; only when the result code is "0000" and that header parse succeeded is
 * the first Data element walked. Each direct child of Data is matched by tag name: scalar tags
 * fill the string fields, an Items element becomes one CreateOrderJGItem with optional blockInfo
 * and its own gift list, and a top-level Gifts element adds one CreateOrderJGGiftItem per child
 * element to gifts. Values come from each element's first child node, so empty tags leave fields
 * as they were. The lists are never cleared, so parsing twice on one instance appends to them.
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

public class CreateOrderJGResponse extends Response {

	/**
	 * Filled by parseXML with one entry per Items element under Data whose SalesProId survives the
	 * emptiness check; other Items are dropped.
	 */
	public List<CreateOrderJGItem> items = new ArrayList<CreateOrderJGItem>();

	/**
	 * One entry per element child of each top-level Gifts element under Data; gifts nested inside
	 * Items go to that item's itemGifts instead.
	 */
	public List<CreateOrderJGGiftItem> gifts = new ArrayList<CreateOrderJGGiftItem>();

	/**
	 * These string fields start empty and keep their value when the matching Data child is missing
	 * or has no child node.
	 */
	public String provinceCode = "";

	public String realPrice = "";

	public String orderId = "";

	public String totalPrice = "";

	public String areaCode = "";

	/**
	 * Returns the header-parse result, not the body result: a body exception sets isSuccess false
	 * and code "002" but the method still returns true.
	 */
	@Override
	public boolean parseXML(String content) {
		boolean isParsePublicSucess = false;
		try {
			// Any exception from the header parse marks the response failed with code "002" and
			// stops before the body is read.
			isParsePublicSucess = super.parsePublicXML(content);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		// 判断解析公共部分是否成功
		if (getResultCode().equals("0000")) {
			// isSuccess is set true before the body is parsed; the catch below turns it back to
			// false if the body throws.
			setIsSuccess(true);
			if (isParsePublicSucess) {
				try {
					Document document = getDocument(content);
					Element root = document.getDocumentElement();
					Element data = null;
					// getElementsByTagName searches all descendants, so this takes the first Data
					// in document order; with none, data is null and the next call throws into the
					// catch below.
					NodeList dataNod = root.getElementsByTagName("Data");
					data = (Element) dataNod.item(0);
					// 得到Data下面的节点
					NodeList dataNodes = data.getChildNodes();
					
					// 遍历dataNodes
					for (int i = 0; i < dataNodes.getLength(); i++) {
						// Whitespace text and other non-element nodes between tags are skipped;
						// only elements are matched by name.
						if (dataNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
							Element dataElement = (Element) dataNodes.item(i);
							Node dataValueNode= dataElement.getFirstChild();
							// An element with no child node, such as an empty tag, is skipped; for
							// the scalar tags the first child is the text node, so its value is
							// the tag's text.
							if(dataElement.getNodeType() == Node.ELEMENT_NODE && dataValueNode != null){
								// If a tag repeats, the last occurrence wins, since each match
								// overwrites the field.
								if("ProvinceCode".equals(dataElement.getNodeName())){
									provinceCode = dataValueNode.getNodeValue();
								}else if("RealPrice".equals(dataElement.getNodeName())){
									realPrice = dataValueNode.getNodeValue();
								}else if("OrderId".equals(dataElement.getNodeName())){
									orderId = dataValueNode.getNodeValue();
								}else if("TotalPrice".equals(dataElement.getNodeName())){
									totalPrice = dataValueNode.getNodeValue();
								}else if("AreaCode".equals(dataElement.getNodeName())){
									areaCode = dataValueNode.getNodeValue();
								}else if("Items".equals(dataElement.getNodeName())){
									//得到Items下的节点（item列表）
									NodeList itemlist = dataElement.getChildNodes();
									// One bean per Items element: its direct children are the
									// fields of a single item, not a list of separate items, so a
									// repeated field tag overwrites the earlier one.
									CreateOrderJGItem itemBean = new CreateOrderJGItem();
									//遍历item列表
									for (int j = 0; j < itemlist.getLength(); j++) {
										if (itemlist.item(j).getNodeType() == Node.ELEMENT_NODE) {
											Element itemElement = (Element) itemlist.item(j);
											Node itemNode= itemElement.getFirstChild();
											if(itemElement.getNodeType() == Node.ELEMENT_NODE && itemNode != null){
												if("SalesProCode".equals(itemElement.getNodeName())){
													itemBean.salesProCode = itemNode.getNodeValue();
												}else if("ComboDescription".equals(itemElement.getNodeName())){
													itemBean.comboDescription = itemNode.getNodeValue();
												}else if("Count".equals(itemElement.getNodeName())){
													itemBean.count = itemNode.getNodeValue();
												}else if("Remark".equals(itemElement.getNodeName())){
													itemBean.remark = itemNode.getNodeValue();
												}else if("AreaCode".equals(itemElement.getNodeName())){
													itemBean.areaCode = itemNode.getNodeValue();
												}else if("PhoneNumberPrestoreAmount".equals(itemElement.getNodeName())){
													itemBean.phoneNumberPrestoreAmount = itemNode.getNodeValue();
												}else if("ProvinceCode".equals(itemElement.getNodeName())){
													itemBean.provinceCode = itemNode.getNodeValue();
												}else if("ExchangeStatusDescription".equals(itemElement.getNodeName())){
													itemBean.exchangeStatusDescription = itemNode.getNodeValue();
												}else if("SalesProId".equals(itemElement.getNodeName())){
													itemBean.salesProId = itemNode.getNodeValue();
												}else if("Commented".equals(itemElement.getNodeName())){
													itemBean.commented = itemNode.getNodeValue();
												}else if("NewPhoneNumber".equals(itemElement.getNodeName())){
													itemBean.newPhoneNumber = itemNode.getNodeValue();
												}else if("SubPhoneNumber".equals(itemElement.getNodeName())){
													itemBean.subPhoneNumber = itemNode.getNodeValue();
												}else if("SalesProdType".equals(itemElement.getNodeName())){
													itemBean.salesProdType = itemNode.getNodeValue();
												}else if("ExchangeStatusCode".equals(itemElement.getNodeName())){
													itemBean.exchangeStatusCode = itemNode.getNodeValue();
												}else if("Price".equals(itemElement.getNodeName())){
													itemBean.price = itemNode.getNodeValue();
												}else if("SalesProName".equals(itemElement.getNodeName())){
													itemBean.salesProName = itemNode.getNodeValue();
												}else if("PhoneNumber".equals(itemElement.getNodeName())){
													itemBean.phoneNumber = itemNode.getNodeValue();
												}else if("PhoneNumberPrice".equals(itemElement.getNodeName())){
													itemBean.phoneNumberPrice = itemNode.getNodeValue();
												}else if("ContractDescription".equals(itemElement.getNodeName())){
													itemBean.contractDescription = itemNode.getNodeValue();
												}else if("RealPrice".equals(itemElement.getNodeName())){
													itemBean.realPrice = itemNode.getNodeValue();
												}else if("SalesProIconUrl".equals(itemElement.getNodeName())){
													itemBean.salesProIconUrl = itemNode.getNodeValue();
												}else if("UimPrice".equals(itemElement.getNodeName())){
													itemBean.uimPrice = itemNode.getNodeValue();
												}else if("UimCode".equals(itemElement.getNodeName())){
													itemBean.UimCode = itemNode.getNodeValue();
												} else if("blockInfo".equals(itemElement.getNodeName())){
													// 得到blockInfo下节点列表
													NodeList subBlockNodes = itemElement.getChildNodes(); 
													// A fresh block object replaces any earlier
													// blockInfo from the same Items; only OptCodes,
													// SmsCode, FlowCode and VoiceCode are read, other
													// tags are ignored.
													CreateOrderJGItemBlockInfo itemGift = new CreateOrderJGItemBlockInfo();
													// 遍历blockInfo节点列表
													for (int m = 0; m < subBlockNodes.getLength(); m++) {
														Node bNode = subBlockNodes.item(m);
														// Text nodes have no children, so this skip also
														// drops whitespace; an empty child element is
														// skipped too, leaving its field unset.
														if(bNode!=null&&bNode.getFirstChild()==null){continue;}
														if(bNode!=null&&bNode.getNodeName().equals("OptCodes")){
															itemGift.optCodes=  bNode.getFirstChild().getNodeValue();
														}else if(bNode!=null&&bNode.getNodeName().equals("SmsCode")){
															itemGift.smsCode = bNode.getFirstChild().getNodeValue();
														}else if(bNode!=null&&bNode.getNodeName().equals("FlowCode")){
															itemGift.flowCode = bNode.getFirstChild().getNodeValue();
														}else if(bNode!=null&&bNode.getNodeName().equals("VoiceCode")){
															itemGift.voiceCode = bNode.getFirstChild().getNodeValue();
														}
													}
													itemBean.blockInfo = itemGift;
												}else if("Gifts".equals(itemElement.getNodeName())){
													// Each Gifts tag inside Items builds a new list, so
													// a second Gifts tag under the same Items replaces
													// the first.
													List<CreateOrderJGItemGiftItem> itemGifts = new ArrayList<CreateOrderJGItemGiftItem>();
													CreateOrderJGItemGiftItem giftItem = null;
													NodeList itemGiftlist = itemElement.getChildNodes();
													for (int k = 0; k < itemGiftlist.getLength(); k++) {
														if (itemGiftlist.item(k).getNodeType() == Node.ELEMENT_NODE) {
															Element giftElement = (Element) itemGiftlist.item(k);
															NodeList iconNodes = giftElement.getChildNodes();
															// 每个gift只创建一个对象，其字段由子节点填充
															giftItem = new CreateOrderJGItemGiftItem();
															// The gift element's own tag name is not checked, so
															// every element child of Gifts counts as a gift, and
															// unknown field tags inside it are ignored.
															for (int n = 0; n < iconNodes.getLength(); n++) {
																if (iconNodes.item(n).getNodeType() == Node.ELEMENT_NODE) {
																	Element rollGiftElement = (Element) iconNodes.item(n);
																	Node rollGiftNode = rollGiftElement.getFirstChild();
																	if(rollGiftElement.getNodeType()==Node.ELEMENT_NODE && rollGiftNode != null){
																		if("GiftSalesProdId".equals(rollGiftElement.getNodeName())){
																			giftItem.giftSalesProdId = rollGiftNode.getNodeValue();
																		}else if("GiftSalesProdCode".equals(rollGiftElement.getNodeName())){
																			giftItem.giftSalesProdCode = rollGiftNode.getNodeValue();
																		}else if("Name".equals(rollGiftElement.getNodeName())){
																			giftItem.name = rollGiftNode.getNodeValue();
																		}else if("IconUrl".equals(rollGiftElement.getNodeName())){
																			giftItem.iconUrl = rollGiftNode.getNodeValue();
																		}else if("Count".equals(rollGiftElement.getNodeName())){
																			giftItem.count = rollGiftNode.getNodeValue();
																		}else if("Remark".equals(rollGiftElement.getNodeName())){
																			giftItem.remark = rollGiftNode.getNodeValue();
																		}
																	}
																}
															}
															if (giftItem !=null) {
																itemGifts.add(giftItem);
															}
														}
													}
													itemBean.itemGifts = itemGifts;
												}
											}
										}
									}
									// The bean is kept only if StringUtils.isEmpty reports
									// salesProId as not empty; otherwise it is dropped together
									// with its blockInfo and gifts.
									if (!StringUtils.isEmpty(itemBean.salesProId)) {
										items.add(itemBean);
									}
								}else if("Gifts".equals(dataElement.getNodeName())){
									//解析附加的gift
									//得到Gifts下的节点（rollGift列表）
									NodeList rollGiftlist = dataElement.getChildNodes();
									
									//遍历rollGift列表
									for (int j = 0; j < rollGiftlist.getLength(); j++) {
										// 跳过非元素节点（如空白文本）
										if (rollGiftlist.item(j).getNodeType() != Node.ELEMENT_NODE) {
											continue;
										}
										//得到节点列表
										Element rollGiftElement = (Element) rollGiftlist.item(j);
										// Each element child of the top-level Gifts becomes one
										// gift whatever its tag name; a child with no recognised
										// fields still adds an entry whose fields were never set.
										NodeList iconNodes = rollGiftElement.getChildNodes();
										CreateOrderJGGiftItem giftItem = new CreateOrderJGGiftItem();
										for (int k = 0; k < iconNodes.getLength(); k++) {
											if (iconNodes.item(k).getNodeType() == Node.ELEMENT_NODE) {
												Element icoonElemennt = (Element) iconNodes.item(k);
												Node iconNode = icoonElemennt.getFirstChild();
												if(icoonElemennt.getNodeType()==Node.ELEMENT_NODE && iconNode != null){
													if("GiftSalesProdId".equals(icoonElemennt.getNodeName())){
														giftItem.giftSalesProdId = iconNode.getNodeValue();
													}else if ("GiftSalesProdCode".equals(icoonElemennt.getNodeName())) {
														giftItem.giftSalesProdCode = iconNode.getNodeValue();
													}else if ("Name".equals(icoonElemennt.getNodeName())) {
														giftItem.name = iconNode.getNodeValue();
													}else if ("IconUrl".equals(icoonElemennt.getNodeName())) {
														giftItem.iconUrl = iconNode.getNodeValue();
													}else if ("Count".equals(icoonElemennt.getNodeName())) {
														giftItem.count = iconNode.getNodeValue();
													}else if ("Remark".equals(icoonElemennt.getNodeName())) {
														giftItem.remark = iconNode.getNodeValue();
													}
												}
											}
										}
										if(giftItem != null){
											gifts.add(giftItem);
										}
									}
								}
						
							}
						}
					}
					Logger.d("Request", "1111");

				} catch (Exception ex) {
					// A failure anywhere in the body keeps entries already added to items and
					// gifts, marks the response failed with code "002" and prints the trace; the
					// header result is still returned.
					setIsSuccess(false);
					setResultCode("002");
					setResultDesc("解析失败");
					ex.printStackTrace();
				}
			}
		} else {
			// Any code other than "0000" returns false without reading the body or changing
			// isSuccess here.
			return false;
		}
		return isParsePublicSucess;
	}
	
	@Override
	public String toString() {
		// Lists print through their elements' toString.
		return "CreateOrderJGResponse [items=" + items + ", gifts=" + gifts
				+ ", provinceCode=" + provinceCode + ", realPrice=" + realPrice
				+ ", orderId=" + orderId + ", totalPrice=" + totalPrice
				+ ", areaCode=" + areaCode + "]";
	}
}
