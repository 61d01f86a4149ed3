/*
 * Parses a product list response into a total count and SlsPrdListItem objects with nested gifts,
 * driven by SAX callbacks. A stack of context markers, pushed in startElement and popped in
 * endElement, tells which object a leaf's buffered text belongs to. Products are appended to the
 * list when their Item closes, and gifts are appended to the current product. The tags handled
 * match the combo list handler, except that products also take MarkId.
 */
package com.ct.client.communication.response.sax;

import com.ct.client.communication.response.model.SlsPrdListGiftItem;
import com.ct.client.communication.response.model.SlsPrdListItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FilterSlsPrdListHandler extends DefaultHandler {

    /**
     * Returned as "" when the document has no Totalcount directly under Data. A value from an
     * earlier parse survives a second one.
     */
    private String totalCount="";
    /**
     * One buffer serves all text: it is reset when any element opens, filled by characters, and
     * read when an element closes.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Replaced by a new list on every Data start, and null if Data never appears.
     */
    private List<SlsPrdListItem> filterSlsPrdList = null;
    private SlsPrdListItem filterSlsPrdListItem;
    private SlsPrdListGiftItem filterSlsPrdListGiftItem;
    /**
     * Markers are "Data", "Items", "Gifts", "ItemList" and "GiftItem". The last two stand for Item
     * elements under Items and under Gifts.
     */
    private List<String> parentTagList;
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A fresh stack is made for each document, and element events depend on it existing.
        parentTagList = new ArrayList<String>();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        sb.setLength(0);
        if("Data".equals(localName)) {
            parentTagList.add(localName);
            filterSlsPrdList = new ArrayList<SlsPrdListItem>();
        } else if("Items".equals(localName)) {
            parentTagList.add(localName);
        } else if("Gifts".equals(localName)) {
            parentTagList.add(localName);
        } else if("Item".equals(localName)) {
            // The choice depends on the enclosing marker: Items starts a product, Gifts starts a
            // gift, and an Item anywhere else pushes nothing.
            if(getParentTag().equals("Items")){
                parentTagList.add("ItemList");
                filterSlsPrdListItem = new SlsPrdListItem();
            } else if(getParentTag().equals("Gifts")){
                parentTagList.add("GiftItem");
                filterSlsPrdListGiftItem = new SlsPrdListGiftItem();
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Called before the pop, so the value is matched while its container's marker is on top.
        // For example, <SalesProdId>9</SalesProdId> inside a product item sets salesProdId to "9".
        saxCharacters(sb.toString(),localName);
        if("Data".equals(localName)) {
            removeParentTag();
        } else if("Items".equals(localName)) {
            removeParentTag();
        } else if("Gifts".equals(localName)) {
            removeParentTag();
        } else if("Item".equals(localName)) {
            if(getParentTag().equals("ItemList")){
                // Added on the closing tag, once all fields and gifts are set.
                filterSlsPrdList.add(filterSlsPrdListItem);
                removeParentTag();
            } else if(getParentTag().equals("GiftItem")) {
                // Attaches to filterSlsPrdListItem, the product opened last, so Gifts must sit
                // inside a product Item for each gift to land on the right product.
                filterSlsPrdListItem.giftItemList.add(filterSlsPrdListGiftItem);
                removeParentTag();
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        sb.append(ch, start, length);
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public List<SlsPrdListItem> getFilterSlsPrdList() {
        return filterSlsPrdList;
    }

    public void setFilterSlsPrdList(List<SlsPrdListItem> filterSlsPrdList) {
        this.filterSlsPrdList = filterSlsPrdList;
    }

    /**
     * Dispatches on the top marker, then on the element name. Unknown names are dropped, and an
     * empty stack or a null name returns at once.
     */
    private void saxCharacters(String value,String localName) {
        if (localName == null || parentTagList.size() == 0) {
            return;
        }
        if(getParentTag().equals("Data")){
            if ("Totalcount".equals(localName)) {
                setTotalCount(value);
            }
        } else if(getParentTag().equals("ItemList")){
            if ("AbType".equals(localName)) {
                filterSlsPrdListItem.abType = value;
            } else if ("Kc".equals(localName)) {
                filterSlsPrdListItem.stock = value;
            } else if ("SalesProdPicUrl".equals(localName)) {
                filterSlsPrdListItem.iconUrl = value;
            } else if ("SalesPordType".equals(localName)) {
                filterSlsPrdListItem.salesProdType = value;
            } else if ("SalesProdId".equals(localName)) {
                filterSlsPrdListItem.salesProdId = value;
            } else if ("SalesProdName".equals(localName)) {
                filterSlsPrdListItem.name = value;
            } else if ("SalesProdDisPicUrl".equals(localName)) {
                filterSlsPrdListItem.disIcoUrl = value;
            } else if ("SalesProdDisInfo".equals(localName)) {
                filterSlsPrdListItem.disInfo = value;
            } else if ("SalesProdDisPrice".equals(localName)) {
                filterSlsPrdListItem.disPrice = value;
            } else if ("MarketPrice".equals(localName)) {
                filterSlsPrdListItem.marketPrice = value;
            } else if ("MarkId".equals(localName)){
                filterSlsPrdListItem.markId = value;
            }
        }else if(getParentTag().equals("GiftItem")){
            if ("GiftSalesProdId".equals(localName)) {
                filterSlsPrdListGiftItem.giftSalesProdId = value;
            } else if ("GiftSalesProdCode".equals(localName)) {
                filterSlsPrdListGiftItem.giftSalesProdCode = value;
            } else if ("Name".equals(localName)) {
                filterSlsPrdListGiftItem.name = value;
            } else if ("IconUrl".equals(localName)) {
                filterSlsPrdListGiftItem.iconUrl = value;
            } else if ("Count".equals(localName)) {
                filterSlsPrdListGiftItem.count = value;
            } else if ("Remark".equals(localName)) {
                filterSlsPrdListGiftItem.remark = value;
            }
        }
    }

    private void removeParentTag() {
        // Guarded so a stray end tag on an empty stack is ignored instead of throwing.
        if(parentTagList.size() > 0) {
            parentTagList.remove(parentTagList.size()-1);
        }
    }

    private String getParentTag() {
        return parentTagList.size() > 0 ? parentTagList.get(parentTagList.size()-1) : "";
    }
}
