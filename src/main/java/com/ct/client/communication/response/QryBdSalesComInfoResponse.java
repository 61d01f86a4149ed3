/*
 * Parses a query response with a SAX handler instead of walking a DOM tree. parsePublicXML reads
 * the common header, then the whole XML is streamed through QryBdSalesComInfoHandler, and the
 * object it builds is stored in bdSalesComInfo. A result code other than "0000" stops before the
 * SAX pass.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.QryBdSalesComInfo;
import com.ct.client.communication.response.sax.QryBdSalesComInfoHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class QryBdSalesComInfoResponse extends Response {

	/**
	 * Stays null unless a SAX pass runs to completion.
	 */
	public QryBdSalesComInfo bdSalesComInfo = null;

	@Override
	public boolean parseXML(String xml) {
		boolean result = false;

		try {
			result = parsePublicXML(xml);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return false;
		}

		// Any code other than "0000" keeps the server's own code and description. The method then
		// returns false even when the header parsed.
		if (!getResultCode().equals("0000")) {
			setIsSuccess(false);
			return false;
		}

		if (result) {
			// 解析XML
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				XMLReader xmlReader = factory.newSAXParser().getXMLReader();

				// never load external entities from the response
				xmlReader.setEntityResolver(new EntityResolver() {
					@Override
					public InputSource resolveEntity(String publicId, String systemId) {
						return new InputSource(new StringReader(""));
					}
				});

				QryBdSalesComInfoHandler dataHandler = new QryBdSalesComInfoHandler();
				xmlReader.setContentHandler(dataHandler);

				// The same XML string is parsed a second time, now by the handler, which sees the
				// whole document including the header.
				xmlReader.parse(new InputSource(new StringReader(xml)));

				bdSalesComInfo = dataHandler.getBdSalesComInfo();

				// Success is set here without rechecking the code, since the "0000" test above has
				// already passed.
				setIsSuccess(true);

			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("解析失败");
				e.printStackTrace();
			}
		}

		return result;
	}

}
