/*
 * Reads the gift block of one order element into three lists of gift details: sales-product gifts,
 * number gifts and linked new-install gifts. It stores them on its gift object and returns them
 * joined into one list for display. queryGift finds the three GiftInfos kinds under the first Gift
 * node and passes each to queryGiftInfos. That method turns every element child into one
 * CreateOrderGRGiftInfos built from the fields under its Detail child. The response creates a new
 * instance for each order element, so gift and the returned list describe one element.
 */
package com.ct.client.communication.response;

import com.ct.client.common.Logger;
import com.ct.client.communication.response.model.CreateOrderGRGift;
import com.ct.client.communication.response.model.CreateOrderGRGiftInfos;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 解析订单中的赠送信息
 */
public class CreateOrderGRResponseGift
{ 
	   /**
	    * Filled by queryGift; the caller stores this reference on its order, product or number
	    * entry.
	    */
	   public CreateOrderGRGift gift = new CreateOrderGRGift();
	   public CreateOrderGRGiftInfos salesProdGiftInfo = null;    //套内产品赠送
	   public CreateOrderGRGiftInfos numberGiftInfo = null;  		 //号码赠送 
	   public CreateOrderGRGiftInfos prodInstGiftInfo = null;     //关联新装商品赠送
	   
	   /**
	    * Accumulates across calls: calling queryGift twice on one instance returns both results
	    * together, while gift holds only the second.
	    */
	   public List<CreateOrderGRGiftInfos> showGfitInfos = new  ArrayList<CreateOrderGRGiftInfos>();
	   public List<CreateOrderGRGiftInfos> salesProdGiftInfos = new  ArrayList<CreateOrderGRGiftInfos>();
	   public List<CreateOrderGRGiftInfos> numberGiftInfos  = new  ArrayList<CreateOrderGRGiftInfos>();  
	   public List<CreateOrderGRGiftInfos> prodInstGiftInfos  = new  ArrayList<CreateOrderGRGiftInfos>();  

	   public CreateOrderGRResponseGift()
	    { 
		 } 
	   /**
	    * Uses the first node of the list; an empty list gives null and the next line throws, and
	    * this method does not catch that. Because the lookups search descendants, GiftInfos
	    * elements nested anywhere inside the Gift are also collected.
	    */
	   public List<CreateOrderGRGiftInfos> queryGift(NodeList dom_nodeList_gift){	
			NodeList dom_nodeList_subGift_sale;
			NodeList dom_nodeList_subGift_number;
			NodeList dom_nodeList_subGift_prodInst;
			Element dom_nodeItem_gift = (Element) dom_nodeList_gift.item(0);
			dom_nodeList_subGift_sale = dom_nodeItem_gift.getElementsByTagName("SalesProdGiftInfos");
			dom_nodeList_subGift_number = dom_nodeItem_gift.getElementsByTagName("NumberGiftInfos");
			dom_nodeList_subGift_prodInst = dom_nodeItem_gift.getElementsByTagName("ProdInstGiftInfos");
			
			salesProdGiftInfos = queryGiftInfos(dom_nodeList_subGift_sale);
			numberGiftInfos = queryGiftInfos(dom_nodeList_subGift_number);
			prodInstGiftInfos = queryGiftInfos(dom_nodeList_subGift_prodInst);
			
			//将各类赠送写入赠送对象
    		gift.salesProdGiftInfos = salesProdGiftInfos;
    		gift.prodInstGiftInfos = prodInstGiftInfos;
    		gift.numberGiftInfos = numberGiftInfos;
    		
			//汇总全部赠送用于展示
    		showGfitInfos.addAll(
			salesProdGiftInfos);
    		showGfitInfos.addAll(
    		    prodInstGiftInfos);
    		showGfitInfos.addAll(
			numberGiftInfos);
			// The returned list has sales-product gifts first, then linked new-install gifts, then
			// number gifts. For example, 2, 1 and 0 details give 3 entries in that order.
			return showGfitInfos;
	}
	   
	 /**
	  * Walks three levels: each matched GiftInfos element, then each element child (one gift
	  * entry), then that child's Detail element, whose children supply the fields. For example,
	  * one SalesProdGiftInfos with two children, each holding a Detail with Id and Name, gives two
	  * entries.
	  */
	 private List<CreateOrderGRGiftInfos> queryGiftInfos(NodeList dom_nodeList_salesProdGiftInfos){	
		 List <CreateOrderGRGiftInfos> giftInfos = new ArrayList<CreateOrderGRGiftInfos>();
			NodeList returnList;	
			if(dom_nodeList_salesProdGiftInfos == null){
				giftInfos = null;
			}
			else{
				// An exception here is printed and the entries built so far are returned, so a bad
				// detail drops later gifts without failing the response.
				try {
					for (int v = 0; v < dom_nodeList_salesProdGiftInfos.getLength(); v++) {
						 if(dom_nodeList_salesProdGiftInfos.item(v).getNodeType() ==Element.ELEMENT_NODE ){
						Element dom_nodeItem_gift = (Element) dom_nodeList_salesProdGiftInfos.item(v);
						returnList = dom_nodeItem_gift.getChildNodes();
						// Every element child becomes an entry whatever its name, even one with no
						// Detail, which yields an entry with no field set.
						for (int w = 0; w < returnList.getLength(); w++) {
							 if(returnList.item(w).getNodeType() ==Element.ELEMENT_NODE ){
								 
					    	Element returnItemList = (Element) returnList.item(w);
					    	NodeList returnItemNode = returnItemList.getChildNodes(); 
					    	CreateOrderGRGiftInfos giftInfo = new CreateOrderGRGiftInfos();
					 
					    	for (int x = 0; x < returnItemNode.getLength(); x++) {
								if(returnItemNode.item(x).getNodeType() ==Element.ELEMENT_NODE ){
						    	
						    	Element returnItemItem = (Element) returnItemNode.item(x);
						    	// Only Detail children are read; with several Detail elements, a
						    	// later value replaces an earlier one for the same field name.
						    	if(returnItemItem.getNodeType() == Element.ELEMENT_NODE && "Detail".equals(returnItemItem.getNodeName())) {
						    	NodeList childen = returnItemItem.getChildNodes();
						    	
							    for (int y = 0; y < childen.getLength(); y++) {						    	
								
									  if(childen.item(y).getNodeType() ==Element.ELEMENT_NODE ){
								    	Element child = (Element) childen.item(y);
								    	Node childText = child.getFirstChild();
								     
								    	// An empty element such as an empty Name has no first
								    	// child and is skipped, leaving the field as it was.
								    	// Unrecognised names fall through every branch.
								    	if (child.getNodeType() == Element.ELEMENT_NODE && childText!= null
								    			) {
								    		
								    		if("Id".equals(child.getNodeName())) {
								    			giftInfo.id = childText.getNodeValue();
								    			Logger.d("Request", "Id:"+childText.getNodeValue());
								    		}else if ("Count".equals(child.getNodeName())) {
								    			giftInfo.count = childText.getNodeValue();
								    			Logger.d("Request", "Count:"+childText.getNodeValue());
								    		}else if ("IdType".equals(child.getNodeName())) {
								    			giftInfo.idType = childText.getNodeValue();
								    			Logger.d("Request", "IdType:"+childText.getNodeValue());
								    		}else if ("Name".equals(child.getNodeName())) {
								    			giftInfo.name = childText.getNodeValue();
								    			Logger.d("Request", "Name:"+childText.getNodeValue());
								    		}else if ("Code".equals(child.getNodeName())) {
								    			giftInfo.code = childText.getNodeValue();
								    			Logger.d("Request", "Code:"+childText.getNodeValue());
								    		}else if ("OfferType".equals(child.getNodeName())) {
								    			giftInfo.offerType = childText.getNodeValue();
								    			Logger.d("Request", "OfferType:"+childText.getNodeValue());
								    		}else if ("IconUrl".equals(child.getNodeName())) {
								    			giftInfo.iconUrl = childText.getNodeValue();
								    			Logger.d("Request", "IconUrl:"+childText.getNodeValue());
								    		}else if ("MarketPrice".equals(child.getNodeName())){
								    			giftInfo.marketPrice = childText.getNodeValue();
								    			Logger.d("Request", "MarketPrice:"+childText.getNodeValue());
								    		}else if ("IsMain".equals(child.getNodeName())){
								    			giftInfo.isMain = childText.getNodeValue();
								    			Logger.d("Request", "IsMain:"+childText.getNodeValue());
								    		}else if ("OpCode".equals(child.getNodeName())) {
								    			giftInfo.opCode = childText.getNodeValue();
								    			Logger.d("Request", "OpCode:"+childText.getNodeValue());
								    		}else if ("RealPrice".equals(child.getNodeName())) {
								    			giftInfo.realPrice = childText.getNodeValue();
								    			Logger.d("Request", "RealPrice:"+childText.getNodeValue());
								    		}
								    	}
								    }  }
							    
							  }
							  
					    	}
					    	}
					    	// Added whether or not any field matched.
					    	giftInfos.add(giftInfo);
					    	}
						}
				   } 
				    }
				} catch(Exception e) {
			         e.printStackTrace();
			    } }
			return giftInfos;
	 }
}
