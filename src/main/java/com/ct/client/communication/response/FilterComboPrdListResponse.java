/*
 * Reads a filtered package-product list reply. parsePublicXML reads the common fields, then a SAX
 * pass with FilterComboPrdListHandler collects the list items and the total count. If either step
 * throws, the response gets result code 002 and 解析失败.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ComboPrdListItem;
import com.ct.client.communication.response.sax.FilterComboPrdListHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class FilterComboPrdListResponse extends Response {

	/**
	 * Replaced by the handler's list after a SAX pass that does not throw, and left as it was if
	 * the pass throws.
	 */
	public List<ComboPrdListItem> filterComboPrdList = new ArrayList<ComboPrdListItem>();

	public String totalCount = "";

	/*
	 * 解析XML
	 */
	@Override
	public boolean parseXML(String result) {
		boolean flag;
		try {
			flag = parsePublicXML(result);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}
		// Unlike the DOM-based responses, the SAX pass runs even when flag is false. Success still
		// needs both flag and result code 0000.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			FilterComboPrdListHandler handler = new FilterComboPrdListHandler();
			reader.setContentHandler(handler);
			// Answers every external entity with empty content, so parsing loads nothing from
			// outside the given string.
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// 不加载外部实体
					return new InputSource(new StringReader(""));
				}
			});
			reader.parse(new InputSource(new StringReader(result)));

			filterComboPrdList = handler.getFilterComboPrdList();
			totalCount = handler.getTotalCount();

			// Putting the literal first means a null result code gives false instead of throwing.
			setIsSuccess(flag && "0000".equals(getResultCode()));
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public String toString() {
		return "FilterComboPrdListResponse [filterComboPrdList="
				+ filterComboPrdList + ", totalCount=" + totalCount + "]";
	}

}
