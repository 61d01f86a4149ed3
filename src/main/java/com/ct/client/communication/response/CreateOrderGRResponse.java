/*
 * Parses the create-order response XML into public fields: the tariff and contract descriptions
 * and the prestore amount from Data, one main order, and a list of sub-orders, each carrying its
 * own bundled products and numbers. Each MainOrder, sub-order Item, product Item and number Item
 * is handed to a new CreateOrderGRResponseGift, which fills that entry's gift and whose returned
 * gift details are appended to showGifts in document order. The body is read only after the shared
 * header check passes with code 0000. Fields are written as parsing goes and the lists are
 * appended to, never cleared, so a second parseXML call on the same instance adds to the earlier
 * results, and a failure part-way leaves what was already filled in place.
 */
package com.ct.client.communication.response;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.CreateOrderGRGiftInfos;
import com.ct.client.communication.response.model.CreateOrderGRMainOrder;
import com.ct.client.communication.response.model.CreateOrderGRNumbersItem;
import com.ct.client.communication.response.model.CreateOrderGRSalesProdsItem;
import com.ct.client.communication.response.model.CreateOrderGRSubOrdersItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 创建订单响应数据
 */
public class CreateOrderGRResponse extends Response {
	
	/**
	 * Stays null until a body parse reaches the MainOrder step, then holds a single object for the
	 * whole response.
	 */
	public CreateOrderGRMainOrder mainOrder = null;     //主订单
	public List<CreateOrderGRSubOrdersItem> subOrders = new ArrayList<CreateOrderGRSubOrdersItem>(); //子订单
	public String comboDescription = "";   //资费描述
	public String prestoreAmount = "";   //预存合约费用
	public String contractDescription = "";   //活动产品描述
	/**
	 * Flat list of every gift detail found under the main order, sub-orders, products and numbers,
	 * in the order they are parsed.
	 */
	public List<CreateOrderGRGiftInfos> showGifts = new ArrayList<CreateOrderGRGiftInfos>();  //赠送
	/**
	 * Holds the gift parser used for the most recently parsed element; it is replaced for each
	 * element, so it only reflects the last one.
	 */
	public CreateOrderGRResponseGift responseGift = null;
	/**
	 * Replaced by a new list for each sub-order Item, so after parsing it is the same list object
	 * as the last sub-order's salesProds.
	 */
	public List<CreateOrderGRSalesProdsItem> salesProds = new ArrayList<CreateOrderGRSalesProdsItem>();  // 定义套内产品条目列表
	/**
	 * Like salesProds, replaced per sub-order Item and left pointing at the last sub-order's
	 * numbers list.
	 */
	public List<CreateOrderGRNumbersItem> numbers = new ArrayList<CreateOrderGRNumbersItem>();  //定义号码条目列表 
	/**
	 * The sub-order currently being filled; the loop below keeps writing to whichever object this
	 * holds.
	 */
	public CreateOrderGRSubOrdersItem createOrderGRSubOrdersItem = null; // 定义子订单条目
	
	public CreateOrderGRResponse() {
		super();
	}
	
	@Override
	public boolean parseXML(String xml) {
		boolean isOk = false;

		// An exception from the header parse becomes result code 002 and returns at once, before
		// the result code is compared.
		try {
			isOk = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		
		// Any code other than 0000 skips the body and returns false, with isSuccess left as it was
		// before this check.
		if (getResultCode().equals("0000")) {
			// Success is set before the body is read and is reset to false by the catch below if
			// the body fails.
			setIsSuccess(true);
			try {
				if (isOk) {
					Document dom = getDocument(xml);
					NodeList dataList = null;
					Element dom_element = dom.getDocumentElement();
					// Only the first Data element is used; if there is none, item(0) is null and
					// the next call throws, which the catch below turns into a 002 failure.
					NodeList dom_nodeList_data = dom_element.getElementsByTagName("Data");
					Element dom_nodeItem_data = (Element) dom_nodeList_data.item(0);
					comboDescription = getNodeValue(dom_nodeItem_data, "ComboDescription");
					contractDescription = getNodeValue(dom_nodeItem_data, "ContractDescription");
					Element element = null;
					dataList = dom_nodeItem_data.getChildNodes();
					
					  // Only direct children of Data are checked, so a PrestoreAmount nested
					  // deeper is ignored. If several match, the last one with text wins; an empty
					  // element leaves the field unchanged.
					  for (int i = 0; i < dataList.getLength(); i++) {  
		                   if(dataList.item(i).getNodeType() ==Node.ELEMENT_NODE ){
		                	  element = (Element) dataList.item(i);  
		               	   
		                   	   if(element.getNodeType() == Node.ELEMENT_NODE){
		                   		   if("PrestoreAmount".equals(element.getNodeName()) && element.getFirstChild() != null) {
				              			   prestoreAmount = element.getFirstChild().getNodeValue();
			                	   }
		                	}
		                 }
		             } 
					
					mainOrder = new CreateOrderGRMainOrder(); //主订单
					// The search covers the whole document. Every MainOrder writes into the same
					// mainOrder, so the last one's values stand, while gifts from all of them go
					// into showGifts.
					NodeList dom_nodeList_mainOrder = dom_element.getElementsByTagName("MainOrder");
					for (int m = 0; m < dom_nodeList_mainOrder.getLength(); m++) {
						Element dom_nodeItem_mainOrder = (Element) dom_nodeList_mainOrder.item(m);
						// queryGift takes the first Gift descendant in document order; a MainOrder
						// with no Gift makes it throw, failing the whole body parse.
						responseGift = new CreateOrderGRResponseGift();
						//主订单赠送
				        showGifts.addAll(responseGift.queryGift(dom_nodeItem_mainOrder.getElementsByTagName("Gift")));
				        mainOrder.gift = responseGift.gift;
						mainOrder.orderId = getNodeValue(dom_nodeItem_mainOrder, "OrderId");
						mainOrder.opCode = getNodeValue(dom_nodeItem_mainOrder, "OpCode");
						mainOrder.marketPrice = getNodeValue(dom_nodeItem_mainOrder, "MarketPrice");
						mainOrder.realPrice = getNodeValue(dom_nodeItem_mainOrder, "RealPrice");
						mainOrder.userId = getNodeValue(dom_nodeItem_mainOrder, "UserId");
						mainOrder.shopId = getNodeValue(dom_nodeItem_mainOrder, "ShopId");

					}
				    
			        //子订单
			        Element subOrdersList = (Element) dom_element.getElementsByTagName("SubOrders").item(0);
		            // Only the first SubOrders element is read; if it is absent, the cast yields
		            // null and this line throws.
		            NodeList sl = subOrdersList.getChildNodes(); 
		            // This object is kept only when SubOrders has no Item; each Item gets
		            // its own object.
		            createOrderGRSubOrdersItem = new  CreateOrderGRSubOrdersItem();
		           
		              // Walks direct children only. Element children not named Item build nothing,
		              // but they still reach the list assignments at the end of the loop body.
		              for (int i = 0; i < sl.getLength(); i++) {  
		                   if(sl.item(i).getNodeType() ==Node.ELEMENT_NODE ){
		                	   element = (Element) sl.item(i);  
		                	   if(element.getNodeType() == Node.ELEMENT_NODE) {
		                		   if("Item".equals(element.getNodeName())) {
		                		   	// The entry is added before its fields are set, so an
		                		   	// exception part-way leaves a partly filled sub-order in
		                		   	// subOrders.
		                		   	createOrderGRSubOrdersItem = new  CreateOrderGRSubOrdersItem();
		                		   	subOrders.add(createOrderGRSubOrdersItem);
		                		   	responseGift = new CreateOrderGRResponseGift();
		                		    // The search includes descendants, so item(0) is the
		                		    // sub-order's own Gift only if it comes before any Gift nested
		                		    // in its SalesProds or Numbers items.
		                		    showGifts.addAll(responseGift.queryGift(element.getElementsByTagName("Gift")));
		                		    createOrderGRSubOrdersItem.gift = responseGift.gift; 
			                      
		                      		createOrderGRSubOrdersItem.subOrderId = getNodeValue(element,"SubOrderId");
									createOrderGRSubOrdersItem.subOrderType = getNodeValue(element,"SubOrderType");
									
			                        //定义子订单内套内产品条目列表
		                    		NodeList subSalesProds = element.getElementsByTagName("SalesProds");
                                    // The first SalesProds descendant is required; without it this
                                    // is null and the next line throws.
                                    Element salesProdsElement = (Element) subSalesProds.item(0);
		            			    NodeList prodItem = salesProdsElement.getChildNodes();   //套内产品
		            			     // A new list per sub-order keeps products of different
		            			     // sub-orders apart.
		            			     salesProds = new ArrayList<CreateOrderGRSalesProdsItem>();
		            			     
		            		         for (int j = 0; j < prodItem.getLength(); j++) {  
		            		
		                                 // An item is made for every child node but added only for
		                                 // element nodes. An element not named Item is still
		                                 // added, with none of its fields set here. For example,
		                                 // children Item and Extra give two entries.
		                                 CreateOrderGRSalesProdsItem  item = new CreateOrderGRSalesProdsItem();   
		            		        	 if(prodItem.item(j).getNodeType() ==Node.ELEMENT_NODE ){
		            		        		 
		                        			 Element prodElement = (Element) prodItem.item(j);
		      		        	        	   // Each product Item must contain a Gift, or
		      		        	        	   // queryGift throws and the body parse fails.
		      		        	        	   if(prodElement.getNodeType() == Node.ELEMENT_NODE && "Item".equals(prodElement.getNodeName())) {
	                	        				  
	                	        				  responseGift = new CreateOrderGRResponseGift();
	                	        				  showGifts.addAll(responseGift.queryGift(prodElement.getElementsByTagName("Gift")));
					            				  item.gift = responseGift.gift;
	                	        				  item.id = getNodeValue(prodElement,"Id");
		                	        			  item.count = getNodeValue(prodElement,"Count");
		                	        		      item.idType = getNodeValue(prodElement,"IdType");
		                	        			  item.name = getNodeValue(prodElement,"Name");
		                	        			  item.code = getNodeValue(prodElement,"Code");
		                	        	          item.offerType = getNodeValue(prodElement,"OfferType");
		                	        			  item.iconUrl = getNodeValue(prodElement,"IconUrl");
		                	        			  item.provinceCode = getNodeValue(prodElement,"ProvinceCode");
		                	        			  item.cityCode = getNodeValue(prodElement,"CityCode");
		                	        			  item.marketPrice = getNodeValue(prodElement,"MarketPrice");
			                	        		  item.isMain = getNodeValue(prodElement,"IsMain");
				                	        	  item.opCode = getNodeValue(prodElement,"OpCode");
			                	        	      item.realPrice = getNodeValue(prodElement,"RealPrice");  
			                	        	      
	                	        		       }
		                	        	   
	                	        	       salesProds.add(item);
	                    		         }
		                	            
		                		     }
			                        
			                        //子订单内定义号码条目列表
			                      
			                    	  NodeList subNumbers = element.getElementsByTagName("Numbers");
		                              // Numbers is required in each sub-order Item, just as
		                              // SalesProds is.
		                              Element numbersElement = (Element) subNumbers.item(0);
		            				  NodeList  nu =  numbersElement.getChildNodes();
		            				  numbers = new ArrayList<CreateOrderGRNumbersItem> ();
		            			      
		            				  for (int k = 0; k < nu.getLength(); k++) {  
		                        	
		            		        	    // As with products, every element child is added, and
		            		        	    // only Item elements get their fields filled.
		            		        	    CreateOrderGRNumbersItem  item = new CreateOrderGRNumbersItem();   
		            		        	    if(nu.item(k).getNodeType() ==Node.ELEMENT_NODE ){
		            		        		
	                	        		      Element numberElement = (Element) nu.item(k);
		            		        		  if(numberElement.getNodeType() == Node.ELEMENT_NODE && "Item".equals(numberElement.getNodeName())) {
	                	        				
		            		        			 responseGift = new CreateOrderGRResponseGift();
		            		        			 showGifts.addAll(responseGift.queryGift(numberElement.getElementsByTagName("Gift")));
	                    	        				 item.gift = responseGift.gift;
	                    	        				 
	                    	        				 item.generalType = getNodeValue(numberElement,"GeneralType");
	                    	        				 item.subNumber = getNodeValue(numberElement,"SubNumber");
			    		        					 item.oldNumber = getNodeValue(numberElement,"OldNumber");
			    		        					 item.uimType = getNodeValue(numberElement,"UimType");
						                         	 item.number = getNodeValue(numberElement,"Number");
	                    	        				 item.prestoreAmount = getNodeValue(numberElement,"PrestoreAmount");
	                    	        				 item.provinceCode = getNodeValue(numberElement,"ProvinceCode");
	                    	        				 item.cityCode = getNodeValue(numberElement,"CityCode");
	                    	        				 item.provinceName = getNodeValue(numberElement,"ProvinceName");
	                    	        				 item.cityName = getNodeValue(numberElement,"CityName");
	                    	        				 item.opCode = getNodeValue(numberElement,"OpCode");
		                    	        			 item.minExpense = getNodeValue(numberElement,"MinExpense");
			                    	        		 
	                    	        		  }
	                    	        				 
		            		        		  numbers.add(item);
		            		        		
		            		        	  }
		            		          }
		                		   }
		                		 
		            		      // Runs for every element child of SubOrders. After an Item it
		            		      // attaches that Item's new lists. Before any Item it gives the
		            		      // placeholder the response's initial lists.
		            		      createOrderGRSubOrdersItem.numbers = numbers;  //子订单对应的号码条目列表 
		            		      createOrderGRSubOrdersItem.salesProds = salesProds;   //子订单对应的套内产品条目列表
		                      }
		                }
		            }
		              
		            // One entry is added per sub-order Item. With no Item under SubOrders, a
		            // single entry with blank fields and the response's initial lists is added.
		            if (subOrders.isEmpty()) subOrders.add(createOrderGRSubOrdersItem); 
		            // Debug marker logged at the end of a body parse that threw nothing.
		            Logger.d("Request","111");
						
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				isOk = false;
				 e.printStackTrace();
				
			}
		} else {
			isOk = false;
		}
		return isOk;
	}
			
	@Override
	public String toString() {
		// Lists only the main order, sub-orders and the three description fields; the gift lists
		// and the flat product and number fields are left out.
		return "CreateOrderGRResponse [mainOrder=" + mainOrder
				+ ", subOrders=" + subOrders + ", comboDescription="
				+ comboDescription + ", prestoreAmount=" + prestoreAmount
				+ ", contractDescription=" + contractDescription + "]";
	}
	
    
}
