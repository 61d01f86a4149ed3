/*
 * Builds a list of QryPackageUni objects from a SAX event stream, one for each Package element,
 * each holding its PackageItem entries with their Properties, optional packages and items.
 * startElement creates a new object for each structural tag and clears the text buffer, and
 * characters gathers text. endElement first hands the buffered text to a setter chosen by tag name
 * and the parentTAG flag, then attaches the finished object to its parent list. The current-object
 * fields are shared across these callbacks, so the handler depends on the parser delivering events
 * in document order, and results are read through getQryPackageUniList after parsing.
 */
package com.ct.client.communication.response.sax;

import com.ct.client.communication.response.model.QryPackageUni;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalItem;
import com.ct.client.communication.response.model.QryPackageUniItemOptionalPackage;
import com.ct.client.communication.response.model.QryPackageUniItemProperties;
import com.ct.client.communication.response.model.QryPackageUniPackageItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * QryPackageUni的XML解析
 */
public class QryPackageUniHandler extends DefaultHandler
{

	/**
	 * Cleared at each start tag but not at end tags, so at a leaf's end it holds exactly that
	 * leaf's text, possibly gathered over several characters calls.
	 */
	private StringBuilder sb = new StringBuilder(); // 存放xml节点内容
	/**
	 * A flat flag, not a stack: it holds only the most recently opened of OptionalPackage or Item,
	 * and the end tag of any of the five structural elements sets it back to empty.
	 */
	private String parentTAG = "";// 判断父节点路径
	private List<QryPackageUni> qryPackageUniList;
	private QryPackageUni qryPackageUni;
	private List<QryPackageUniPackageItem> qryPackageUniPackageItemList;
	private QryPackageUniPackageItem qryPackageUniPackageItem;
	private QryPackageUniItemProperties qryPackageUniItemProperties;
	/**
	 * Created by the first OptionalPackage of a PackageItem and set to null when that PackageItem
	 * ends, so an item without optional packages is given a null list rather than an empty one.
	 */
	private List<QryPackageUniItemOptionalPackage> optionalPackageList; // package
	private QryPackageUniItemOptionalPackage qryPackageUniItemOptionalPackage; 
	private List<QryPackageUniItemOptionalItem> qryPackageUniItemOptionalItemList; // items
	private QryPackageUniItemOptionalItem qryPackageUniItemOptionalItem; // item

	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The result list exists only once parsing has begun; before that the getter returns null.
		qryPackageUniList = new ArrayList<QryPackageUni>();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		sb.setLength(0);
		// Matching uses localName, which a SAX parser fills in only when it is namespace-aware;
		// with an empty localName no branch here matches.
		if ("Package".equals(localName)) {   // <Package>
			qryPackageUni = new QryPackageUni(); 
			// Each Package gets its own PackageItem list, which is handed to it when the Package
			// closes.
			qryPackageUniPackageItemList = new ArrayList<QryPackageUniPackageItem>();
		} else if ("PackageItem".equals(localName)) {  // <PackageItem>
			qryPackageUniPackageItem= new QryPackageUniPackageItem();
		} else if ("Properties".equals(localName)) {  // <Properties>
			qryPackageUniItemProperties= new QryPackageUniItemProperties();
		} else if ("OptionalPackage".equals(localName)) { // <OptionalPackage> 进入新路径
			parentTAG = "OptionalPackage";
			// 同一PackageItem下的多个OptionalPackage共用一个列表
			if (optionalPackageList == null) {
				optionalPackageList = new ArrayList<QryPackageUniItemOptionalPackage>();
			}
			// A fresh item list for each OptionalPackage keeps the Items of one optional package
			// out of the next.
			qryPackageUniItemOptionalItemList = new ArrayList<QryPackageUniItemOptionalItem>();
			qryPackageUniItemOptionalPackage = new QryPackageUniItemOptionalPackage();
		} else if ("Item".equals(localName)) { // <Item>
			parentTAG = "Item";
			qryPackageUniItemOptionalItem = new QryPackageUniItemOptionalItem();
		} 
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Leaf text is assigned before the structural branches below, so the current objects are
		// still set when their setters run; at a container's end the buffer holds leftover text
		// from its last child, but container names match no setter.
		saxCharacters(sb.toString(), localName); // 注意， characters 是多次执行
		if ("Package".equals(localName)) {
			qryPackageUni.setItem(qryPackageUniPackageItemList);
			qryPackageUniList.add(qryPackageUni);
			parentTAG = "";
		} else if ("PackageItem".equals(localName)) {
			// The Properties object stays current until here, so it is attached even though the
			// Properties element closed earlier.
			qryPackageUniPackageItem.setQryPackageUniItemProperties(qryPackageUniItemProperties); 
			qryPackageUniPackageItem.setOptionalPackageList(optionalPackageList); 
			qryPackageUniPackageItemList.add(qryPackageUniPackageItem);
			parentTAG = "";
			// Clearing these fields makes the next PackageItem start with new objects and a new
			// optional-package list.
			optionalPackageList = null;
			qryPackageUniPackageItem = null;
			qryPackageUniItemProperties = null;
		} else if ("Properties".equals(localName)) {
			parentTAG = "";
		} else if ("OptionalPackage".equals(localName)) {
			qryPackageUniItemOptionalPackage.setOptionalItemList(qryPackageUniItemOptionalItemList);
			// Adds to the list shared by every OptionalPackage of the current PackageItem.
			optionalPackageList.add(qryPackageUniItemOptionalPackage);
			parentTAG = "";
		} else if ("Item".equals(localName)) {
			qryPackageUniItemOptionalItemList.add(qryPackageUniItemOptionalItem);
			parentTAG = "";
			qryPackageUniItemOptionalItem = null;
		} 
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		// SAX may split one text node over several calls, so pieces are appended rather than
		// replacing the buffer.
		sb.append(ch, start, length);
	}
	
	public List<QryPackageUni> getQryPackageUniList() {
		return qryPackageUniList;
	}

	// 对sax解析的每个信息进行相关赋值操作
	private void saxCharacters(String value, String tagName) {
		// Routes one leaf value by tag name and parentTAG; a tag that matches no branch is
		// ignored.
		if (tagName != null) {
			// 得到包的名称
			if (!parentTAG.equals("Item") && !parentTAG.equals("OptionalPackage")) {
				// Type sets the package type only while parentTAG is neither Item nor
				// OptionalPackage; under OptionalPackage the same tag goes to the optional package
				// further below.
				if ("PackageName".equals(tagName)) {
					qryPackageUni.setPackageName(value);
				} else if ("Type".equals(tagName)) {
					qryPackageUni.setType(value);
				}
			}
			// 一级PackageItem 相关赋值
			if (!parentTAG.equals("Item") && !parentTAG.equals("OptionalPackage")) {
				// Id and Name also depend on the flag: when it is empty they go to the current
				// PackageItem, and when it is Item they go to the optional item.
				if ("Id".equals(tagName)) {
					qryPackageUniPackageItem.setId(value);
				} else if ("Name".equals(tagName)) {
					qryPackageUniPackageItem.setName(value);
				} else if ("DetailDescription".equals(tagName)) {
					qryPackageUniPackageItem.setDetailDescription(value);
				} else if ("ExtentedProperties".equals(tagName)) {
					qryPackageUniPackageItem.setExtentedProperties(value);
				}
			}
			
			// 子类Properties中的信息的获取
			if ("TS_NAME".equals(tagName)) {
				// Properties tags are matched whatever parentTAG holds, and they write to the
				// Properties object of the current PackageItem.
				qryPackageUniItemProperties.setTS_NAME(value);
			} else if ("TS_YY".equals(tagName)) {
				qryPackageUniItemProperties.setTS_YY(value);
			} else if ("TS_CX".equals(tagName)) {
				qryPackageUniItemProperties.setTS_CX(value);
			} else if ("TS_LL".equals(tagName)) {
				qryPackageUniItemProperties.setTS_LL(value);
			} else if ("TS_DX".equals(tagName)) {
				qryPackageUniItemProperties.setTS_DX(value);
			} else if ("TS_WIFI".equals(tagName)) {
				qryPackageUniItemProperties.setTS_WIFI(value);
			} else if ("TS_TCWZF".equals(tagName)) {
				qryPackageUniItemProperties.setTS_TCWZF(value);
			} else if ("TS_YYBD".equals(tagName)) {
				qryPackageUniItemProperties.setTS_YYBD(value);
			} else if ("TS_JT_MF".equals(tagName)) {
				qryPackageUniItemProperties.setTS_JT_MF(value);
			} else if ("TS_CC_LL".equals(tagName)) {
				qryPackageUniItemProperties.setTS_CC_LL(value);
			} else if ("TS_BY3".equals(tagName)) {
				qryPackageUniItemProperties.setTS_BY3(value);
			} else if ("TS_BY4".equals(tagName)) {
				qryPackageUniItemProperties.setTS_BY4(value);
			} else if ("TS_BY5".equals(tagName)) {
				qryPackageUniItemProperties.setTS_BY5(value);
			} else if ("KXBID".equals(tagName)) {
				qryPackageUniItemProperties.setKXBID(value);
			} else if ("KXBBM".equals(tagName)) {
				qryPackageUniItemProperties.setKXBBM(value);
			} else if ("KXBCOUNT".equals(tagName)) {
				qryPackageUniItemProperties.setKXBCOUNT(value);
			} else if ("TC_YY_CANDO".equals(tagName)) {
				qryPackageUniItemProperties.setTC_YY_CANDO(value);
			} else if ("TC_LL_CANDO".equals(tagName)) {
				qryPackageUniItemProperties.setTC_LL_CANDO(value);
			} else if ("TC_DX_CANDO".equals(tagName)) {
				qryPackageUniItemProperties.setTC_DX_CANDO(value);
			} else if ("IS_DEFAULT".equals(tagName)) {
				qryPackageUniItemProperties.setIS_DEFAULT(value);
			} else if ("TS_HF_BACK".equals(tagName)) {
				qryPackageUniItemProperties.setTS_HF_BACK(value);
			}

			// For OptionalPackage containing OptId 7 followed by an Item with Id 3, OptId arrives
			// while the flag is OptionalPackage and sets optId to 7; the Item start tag then
			// switches the flag, so Id 3 goes to the item and not to the PackageItem.
			if (parentTAG.equals("OptionalPackage")) {
				if ("OptId".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setOptId(value);
				} else if ("OptCode".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setOptCode(value);
				} else if ("OptName".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setOptName(value);
				} else if ("Description".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setDescription(value);
				} else if ("Type".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setType(value);
				} else if ("TotalValueAddedServiceCount".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setTotalValueAddedServiceCount(value);
				} else if ("MaxValueAddedServiceCount".equals(tagName)) {
					qryPackageUniItemOptionalPackage.setMaxValueAddedServiceCount(value);
				}
			} else if (parentTAG.equals("Item")) {
				if ("Id".equals(tagName)) { // 此处为Item自己的ID，不属于QryPackageUniPackageItem
					qryPackageUniItemOptionalItem.setId(value);
				} else if ("Name".equals(tagName)) {
					qryPackageUniItemOptionalItem.setName(value);
				} else if ("Mandatory".equals(tagName)) {
					qryPackageUniItemOptionalItem.setMandatory(value);
				}
			} 
			
		}
	}
	
}
