/*
 * Reads a filtered sales-product list reply. parsePublicXML reads the common fields, then a SAX
 * pass with FilterSlsPrdListHandler collects the items and total count. An exception in either
 * stage records result code 002 with 解析失败.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.SlsPrdListItem;
import com.ct.client.communication.response.sax.FilterSlsPrdListHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class FilterSlsPrdListResponse extends Response {

	/**
	 * Holds the handler's list after the SAX pass, and stays empty if that pass throws.
	 */
	public List<SlsPrdListItem> filterSlsPrdList = new ArrayList<SlsPrdListItem>();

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
		// The SAX pass runs whatever flag is; a false flag still makes the success test below
		// false.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		try {
			XMLReader reader = factory.newSAXParser().getXMLReader();
			FilterSlsPrdListHandler handler = new FilterSlsPrdListHandler();
			reader.setContentHandler(handler);
			// Every external entity resolves to empty content, so no outside resource is read
			// during parsing.
			reader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					// 不加载外部实体
					return new InputSource(new StringReader(""));
				}
			});
			reader.parse(new InputSource(new StringReader(result)));

			filterSlsPrdList = handler.getFilterSlsPrdList();
			totalCount = handler.getTotalCount();

			// Success needs both a true flag and result code 0000.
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
		// Prints fixed text only; neither the list nor totalCount appears in it.
		return "DiscountResponse [qryPackageUniList="
				+ " "
				+ ", endTime="
				+ "]";
	}

}
