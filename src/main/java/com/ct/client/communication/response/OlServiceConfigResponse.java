/*
 * Reads the marketing-service configuration reply into a total count and two lists of
 * OlServiceConfigItem: items from Item elements under Configs, and jitems from JItem elements
 * under JConfigs. parseXML runs the shared header parse and stops on failure. Only after that does
 * domStr read the body, and it also keeps the XML verbatim in configStr. Both lists use the same
 * child-tag-to-setter mapping, so a new field has to be added in both loops.
 */
package com.ct.client.communication.response;

import com.ct.client.common.util.StringUtils;
import com.ct.client.communication.request.model.OlServiceConfigItem;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 营销服务分类配置信息响应实体
 * 
 * 
 */
public class OlServiceConfigResponse extends Response {
	/** 总数量 */
	public String totalCount;

	public List<OlServiceConfigItem> items = new ArrayList<OlServiceConfigItem>();
	
	public String configStr;
	/** 总数量 */
	public String jtotalCount;

	public List<OlServiceConfigItem> jitems = new ArrayList<OlServiceConfigItem>();

	/**
	 * Returns the header-parse result; a failure inside domStr changes the success flag and code
	 * but not this return value.
	 */
	@Override
	public boolean parseXML(String xmlStr) {
		boolean result = false;
		try {
			result = parsePublicXML(xmlStr);
			if (!result) {
				return result;
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
			return result;
		}
		domStr(xmlStr);
		return result;
	}
	@Override
	public String toString() {
		return "OlServiceConfigResponse [totalCount=" + totalCount + ", items="
				+ items + "]";
	}
	
	/**
	 * Public, so it can be called without parseXML; in that case the final "0000" check sees
	 * whatever result code the object already holds.
	 */
	public void domStr(String xmlStr){
		try {
			Document doc = getDocument(xmlStr);
			Element response = doc.getDocumentElement();

			Element event;
			NodeList eventList = response.getElementsByTagName("Data");
			// Each Data element overwrites totalCount, so the last one wins.
			for (int i = 0; i < eventList.getLength(); i++) {
				event = (Element) eventList.item(i);
				this.totalCount = getNodeValue(event, "TotalCount");
			}

			OlServiceConfigItem item;
			Element element;
			// Both lists are replaced, not extended, on every call.
			this.items = new ArrayList<OlServiceConfigItem>();
			NodeList configsNode = response.getElementsByTagName("Configs");
			for (int j = 0; j < configsNode.getLength(); j++) {
				event = (Element) configsNode.item(j);
				// Searches all descendants of this Configs element, so deeper-nested Item elements
				// are read as well.
				NodeList configNodes = event.getElementsByTagName("Item");

				for (int i = 0; i < configNodes.getLength(); i++) {
					element = (Element) configNodes.item(i);
					item = new OlServiceConfigItem();
					// 遍历每个配置项结点的子节点
					NodeList nodeList = element.getChildNodes();
					Node node;
					Element temp;
					for (int k = 0; k < nodeList.getLength(); k++) {
						// Skips text and comment nodes, such as the whitespace between tags.
						if (nodeList.item(k).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						// 将节点转化为元素，便于处理
						temp = (Element) nodeList.item(k);
						node = temp.getFirstChild();
						// Empty tags are skipped and the matching setter is not called, so that
						// item field keeps its default.
						if (null == node) {
							continue;
						}
						if ("Id".equals(temp.getNodeName())) {
							// Only the first child's value is used; for a text node this is its
							// text, so text split across several child nodes is read only up to
							// the first split.
							item.setId(node.getNodeValue());
						} else if ("IconUrl".equals(temp.getNodeName())) {
							item.setIconUrl(node.getNodeValue());
						} else if ("Title".equals(temp.getNodeName())) {
							item.setTitle(node.getNodeValue());
						} else if ("Description".equals(temp.getNodeName())) {
							item.setDescription(node.getNodeValue());
						} else if ("LinkUrl".equals(temp.getNodeName())) {
							// Only LinkUrl goes through StringUtils.formatUrl; every other value
							// is stored as read.
							item.setLinkUrl(StringUtils.formatUrl(node
									.getNodeValue()));
						} else if ("Sort".equals(temp.getNodeName())) {
							item.setSort(node.getNodeValue());
						} else if ("Remarks".equals(temp.getNodeName())) {
							item.setRemarks(node.getNodeValue());
						}
					}
					this.items.add(item);
				}
			}
			
			
			
			OlServiceConfigItem jitem;
			Element jelement;
			this.jitems = new ArrayList<OlServiceConfigItem>();
			NodeList jconfigsNode = response.getElementsByTagName("JConfigs");

			for (int j = 0; j < jconfigsNode.getLength(); j++) {
				jelement = (Element) jconfigsNode.item(j);
				NodeList jconfigNodes = jelement.getElementsByTagName("JItem");

				for (int i = 0; i < jconfigNodes.getLength(); i++) {
					// jelement is reused for each JItem; the outer loop is unaffected because its
					// JItem list was already taken.
					jelement = (Element) jconfigNodes.item(i);
					jitem = new OlServiceConfigItem();
					// 遍历每个配置项结点的子节点
					NodeList nodeList = jelement.getChildNodes();
					Node node;
					Element temp;
					for (int k = 0; k < nodeList.getLength(); k++) {
						if (nodeList.item(k).getNodeType() != Node.ELEMENT_NODE) {
							continue;
						}
						// 将节点转化为元素，便于处理
						temp = (Element) nodeList.item(k);
						node = temp.getFirstChild();
						if (null == node) {
							continue;
						}
						if ("Id".equals(temp.getNodeName())) {
							jitem.setId(node.getNodeValue());
						} else if ("IconUrl".equals(temp.getNodeName())) {
							jitem.setIconUrl(node.getNodeValue());
						} else if ("Title".equals(temp.getNodeName())) {
							jitem.setTitle(node.getNodeValue());
						} else if ("Description".equals(temp.getNodeName())) {
							jitem.setDescription(node.getNodeValue());
						} else if ("LinkUrl".equals(temp.getNodeName())) {
							jitem.setLinkUrl(StringUtils.formatUrl(node
									.getNodeValue()));
						} else if ("Sort".equals(temp.getNodeName())) {
							jitem.setSort(node.getNodeValue());
						} else if ("Remarks".equals(temp.getNodeName())) {
							jitem.setRemarks(node.getNodeValue());
						}
					}
					this.jitems.add(jitem);
				}
			}
			// A null result code would throw here and land in the catch, marking the reply failed.
			if (getResultCode().equals("0000")) {
				setIsSuccess(true);
			}
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("解析失败");
		}
		// Runs after the catch, so the raw XML is stored whether or not the body parsed.
		this.configStr = xmlStr;
	}
}
