/*
 * Parses a package-list reply. After parsePublicXML reads the shared header, the full text is
 * streamed through a SAX reader, and its QryPackageUniHandler collects the QryPackageUni list.
 * isSuccess is set from the header result once the SAX pass finishes, and any exception in that
 * pass sets code "002".
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.sax.QryPackageUniHandler;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class QryPackageUniResponse extends Response {

	/**
	 * Stays null when the header pass throws or when the SAX pass fails before the handler's list
	 * is taken.
	 */
	private List<QryPackageUni> qryPackageUniList;
	
	
	/** 
	 * @see com.ct.client.communication.response.Response#parseXML(java.lang.String) 
	 */
	@Override
	public boolean parseXML(String str) {
		boolean state = true;
		try {
			// 1 解析每一个XML返回信息的公共部分
			state = this.parsePublicXML(str);
		} catch (Exception e) {
			state = false;
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			return state;
		}
		
		// 用SAX解析套餐列表
		SAXParserFactory spf =SAXParserFactory.newInstance();
		
		// The SAX pass runs even when the common part returned false. Once it finishes, it marks
		// success only if the common part succeeded.
		try {
			SAXParser parser = spf.newSAXParser();
			XMLReader xr = parser.getXMLReader();
			// 不加载外部实体
			try {
				// If the reader rejects either feature, the catch below lets parsing continue with
				// the reader's default entity handling.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
				// 解析器不支持该特性时沿用默认设置
			}
			QryPackageUniHandler handler = new QryPackageUniHandler();
			//set content handler
			xr.setContentHandler(handler);
			
			InputSource is = new InputSource(new StringReader(str));
			
			xr.parse(is);
			// Read only after parse returns normally, so a failed pass never stores a partly built
			// list.
			qryPackageUniList=handler.getQryPackageUniList();
			// There is no "0000" check here: the flag mirrors the header pass alone.
			this.setIsSuccess(state);
		} catch (Exception e) {
			this.setIsSuccess(false);
			this.setResultCode("002");
			this.setResultDesc("解析失败");
			e.printStackTrace();	
		}
		
		return state;
	}

	@Override
	public String toString() {
		// Prints only the list size, which is 0 when the list is null.
		return "DiscountResponse [qryPackageUniList=" + (qryPackageUniList == null ? 0 : qryPackageUniList.size())
				+ ", endTime=]";
	}

	/** 
	 * qryPackageUniList
	 *
	 * @return  the qryPackageUniList
	 */
	public List<QryPackageUni> getQryPackageUniList() {
		return qryPackageUniList;
	}
	
}
