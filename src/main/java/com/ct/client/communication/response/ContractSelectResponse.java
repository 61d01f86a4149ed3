/*
 * Builds a two-level list from a contract-selection reply. Each DataInfo element becomes a
 * DataInfo with a description and time, and each ContractsInfo element inside it becomes a
 * ContractsInfo gathered into that DataInfo's Contracts list. The body is read only after the
 * common header parses, and isSuccess follows result code 0000.
 */
package com.ct.client.communication.response;

import com.ct.client.communication.response.model.ContractsInfo;
import com.ct.client.communication.response.model.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ContractSelectResponse extends Response{
	public List<DataInfo> dataInfos = new ArrayList<DataInfo>();

	@Override
	public boolean parseXML(String xmlString) {
		boolean result = false;
		try {
			result = parsePublicXML(xmlString);
		} catch (Exception e) {
			setIsSuccess(false);
			setResultCode("002");
			setResultDesc("\u89e3\u6790\u5931\u8d25");
			return false;
		}
		
		if(result){
			try {
				// Replaces the list so a repeated parse does not keep earlier entries.
				dataInfos = new ArrayList<DataInfo>();
				Document document = getDocument(xmlString);
				Element root = document.getDocumentElement();
				NodeList nodeList1 = root.getElementsByTagName("DataInfo");
				for (int i = 0; i < nodeList1.getLength(); i++) {
					DataInfo dataInfo = new DataInfo();
					Element element = (Element) nodeList1.item(i);
					dataInfo.description = getNodeValue(element, "Description");
					dataInfo.time = getNodeValue(element, "Time");
					List<ContractsInfo> contractsInfos = new ArrayList<ContractsInfo>();
					// Descendant search, so ContractsInfo elements nested at any depth under this
					// DataInfo are included.
					NodeList nodeList2 = element.getElementsByTagName("ContractsInfo");
					for (int j = 0; j < nodeList2.getLength(); j++) {
						Element element2 = (Element) nodeList2.item(j);
						ContractsInfo contractsInfo = new ContractsInfo();
						// Unlike the getNodeValue lookups above, these fields come from direct
						// children only, matched by tag name; unknown tags are ignored.
						NodeList nodeList3 = element2.getChildNodes();
						for (int k = 0; k < nodeList3.getLength(); k++) {
							Node element3 = nodeList3.item(k);
							Node 	fChild = element3.getFirstChild();
							// Skips text and other non-element children, and also empty elements
							// such as <Time/>, which have no first child; the matching field then
							// stays null.
							if (element3.getNodeType() == Node.ELEMENT_NODE&& fChild != null) {
								if ("Time".equals(element3.getNodeName())) {
									contractsInfo.time = fChild.getNodeValue();
								} else if ("ContractsId".equals(element3.getNodeName())) {
									// Example: <ContractsId>7</ContractsId> gives contractsId "7".
									contractsInfo.contractsId = fChild.getNodeValue();
								} else if ("ContractsName".equals(element3.getNodeName())) {
									contractsInfo.contractsName = fChild.getNodeValue();
								} else if ("ContractsProperties".equals(element3.getNodeName())) {
									contractsInfo.contractsProperties = fChild.getNodeValue();
								}
							}
						}
						contractsInfos.add(contractsInfo);
					}
					dataInfo.Contracts = contractsInfos;
					dataInfos.add(dataInfo);
				}
				if (getResultCode().equals("0000")) {
					setIsSuccess(true);
				}
			} catch (Exception e) {
				setIsSuccess(false);
				setResultCode("002");
				setResultDesc("\u89e3\u6790\u5931\u8d25");
			}
		}
		
		return result;
	}

	@Override
	public String toString() {
		return "ContractSelectResponse [dataInfos=" + dataInfos + "]";
	}
	
	
}
