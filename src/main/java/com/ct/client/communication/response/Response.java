/*
 * Base for reply objects built from XML text. Subclasses implement parseXML, usually calling
 * parsePublicXML first to fill the result code, description and attach text, then reading their
 * own body with getDocument and getNodeValue. The boolean that parsePublicXML returns tells
 * whether the header was read, while isSuccess holds the business outcome that subclasses set.
 */
package com.ct.client.communication.response;

import com.ct.client.common.MyApplication;
import com.ct.client.communication.ResultDescLookup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 响应报文实体类基类
 *
 */
public abstract class Response implements Serializable {
	/**
	 * 返回码
	 */
	private String resultCode;

	/**
	 * 返回描述码
	 */
	private String resultDesc;

	/**
	 * 附加信息
	 */
	private String attach;

	/**
	 * 成功还是失败的标志
	 */
	private boolean isSuccess;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultDesc() {
		return resultDesc;
	}

	public void setResultDesc(String resultDesc) {
		this.resultDesc = resultDesc;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * 解析XML
	 * 
	 * @param responseInfo
	 *            返回报文
	 * @return
	 */
	public abstract boolean parseXML(String responseInfo);

	/**
	 * 对应所有接口返回的公共部分
	 * 
	 * @param responseInfo
	 *            返回报文
	 * @return
	 */
	protected boolean parsePublicXML(String responseInfo) {
		boolean success = false;

		// Null or empty input is treated as a failed network request with code 001, before any
		// parsing.
		if (responseInfo == null || "".equals(responseInfo)) {
			this.isSuccess = false;
			this.resultCode = "001";
			this.resultDesc = "网络请求失败";
			return success;
		}

		// If the XML cannot be parsed, getDocument returns null and the next line throws, so
		// callers must catch exceptions from this method.
		Document doc = getDocument(responseInfo);
		Element rootElement = doc.getDocumentElement();

		NodeList responseDatas = rootElement
				.getElementsByTagName("HeaderInfos");

		for (int i = 0; i < responseDatas.getLength(); i++) {

			Element Header = (Element) responseDatas.item(i);

			String resultCodes = getNodeValue(Header, "Code");

			// X104 and X110 end parsing early and mark the shared communication manager as logged
			// out, so ResponseData is not read.
			if (resultCodes.equals("X104")) {
				this.isSuccess = false;
				this.resultCode = resultCodes;
				this.resultDesc = "亲，您长时间未登录或已在别处登录。";
				// 清空用户数据
				MyApplication.commManager.loggedIn = false;
				return success;
			} else if (resultCodes.equals("X110")) {
				this.isSuccess = false;
				this.resultCode = resultCodes;
				this.resultDesc = "亲，请登录后使用此功能。";
				MyApplication.commManager.loggedIn = false;
				return success;
			}
		}
		// 解析ResponseData
		NodeList responseData = rootElement
				.getElementsByTagName("ResponseData");
		// With several ResponseData elements each one overwrites the last, so the final one wins.
		// With none, resultCode keeps its old value, which is null on a fresh object.
		for (int i = 0; i < responseData.getLength(); i++) {
			Element response = (Element) responseData.item(i);

			String resultCodes = getNodeValue(response, "ResultCode");
			String resultDescs = getNodeValue(response, "ResultDesc");
			attach = getNodeValue(response, "Attach");

			this.setAttach(attach);
			this.setResultCode(resultCodes);
			// An empty ResultDesc, whether the tag is absent or empty, falls back to the text
			// ResultDescLookup gives for the code.
			if (("").equals(resultDescs)) {
				this.setResultDesc(ResultDescLookup
						.lookupResultDesc(resultCodes));
			} else {
				this.setResultDesc(resultDescs);
			}

		}
		success = true;
		return success;
	}

	protected Document getDocument(String responseInfo) {
		// String.getBytes() encodes with the platform default charset, and the parser then decodes
		// those bytes by the XML declaration or its own default.
		ByteArrayInputStream is = new ByteArrayInputStream(
				responseInfo.getBytes());
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			// 不解析外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持时沿用默认设置
		}

		// 创建DocumentBuilder对象
		DocumentBuilder builder = null;

		Document doc = null;

		// Parse errors are printed and swallowed, which leaves doc null for the caller.
		try {
			builder = factory.newDocumentBuilder();
			doc = builder.parse(is);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return doc;
	}

	/**
	 * Returns the value of the first child node of the first descendant with that tag, so
	 * <Title>abc</Title> gives abc. It returns an empty string when no such descendant exists or
	 * it has no children.
	 */
	protected String getNodeValue(Element parent, String name) {
		String str = "";
		NodeList nodeList = parent.getElementsByTagName(name);
		if (nodeList.getLength() >= 1) {
			Element node = (Element) nodeList.item(0);
			str = node.getFirstChild() != null ? node.getFirstChild()
					.getNodeValue() : "";
		}
		return str;
	}

	@Override
	public String toString() {
		return "Response [resultCode=" + resultCode + ", resultDesc="
				+ resultDesc + ", attach=" + attach + "]";
	}

}
