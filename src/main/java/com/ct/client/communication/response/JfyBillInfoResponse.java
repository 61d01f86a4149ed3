/*
 * Reads a bill summary reply. Once the superclass's parsePublicXML accepts the XML, each Data
 * element is read for its SumCharge, ShouldCharge and TotalBalance values into the three public
 * fields.
 */
package com.ct.client.communication.response;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

	/**
	 * 话单信息 解析数据 类
	 */
	public class JfyBillInfoResponse extends Response{
		/**
		 * 总费用
		 */
		public String sumCharge;
		
		/**
		 * 应交费
		 */
		public String shouldCharge;
		
		/**
		 * 帐户余额
		 */
		public String totalBalance;
		
		
		@Override
		/**
		 * 解析xml数据          
		 */
		public boolean parseXML(String strXML) {
			boolean res = false;
			try {
				res = super.parsePublicXML(strXML);
			} catch (Exception e) {
				res = false;
				super.setIsSuccess(res);
				super.setResultCode("002");
				super.setResultDesc("解析失败");
				return res;
			}
			
			// 解析成功则进入解析
			if(res){
				try {
					final Document document = super.getDocument(strXML);
					Element root = document.getDocumentElement();

					NodeList items = root.getElementsByTagName("Data");
					Element item;
					// With several Data elements the last one's values win. With none, the three
					// fields keep whatever they held before, which is null on a new object.
					for (int j=0; j<items.getLength(); j++) {
						item = (Element)items.item(j);
						
						// 获取各个值
						sumCharge = super.getNodeValue(item, "SumCharge");
						shouldCharge = super.getNodeValue(item, "ShouldCharge");
						totalBalance = super.getNodeValue(item, "TotalBalance");
					}
					
					// 如果返回码为0000，表示处理成功
					if (super.getResultCode().equals("0000")) {
						super.setIsSuccess(true);
					}
				} catch (Exception e) {
					// The exception is not printed here. The method still returns true after this
					// because res is unchanged.
					super.setIsSuccess(false);
					super.setResultCode("002");
					super.setResultDesc("解析失败");
				}
			}
			
			return res;
		}
		
		@Override
		public String toString() {
			return "BrAddFriendResponse [sumCharge=" + sumCharge 
					+"shouldCharge=" + shouldCharge
					+"totalBalance=" + totalBalance
					+ "]";
		}
		
	}
