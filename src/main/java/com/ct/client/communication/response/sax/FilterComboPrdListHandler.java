/*
 * Builds a total-count string and a list of ComboPrdListItem objects, each with its own gifts,
 * from SAX events. startElement pushes a context marker onto parentTagList and creates the object
 * to fill. characters buffers text, and endElement routes that text by the top marker and element
 * name, then attaches finished objects and pops. Callers read the getters after parsing.
 */
package com.ct.client.communication.response.sax;

import com.ct.client.communication.response.model.ComboPrdListGiftItem;
import com.ct.client.communication.response.model.ComboPrdListItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FilterComboPrdListHandler extends DefaultHandler {

    /**
     * Stays "" if no Totalcount sits directly under Data. It is never reset, so a reused handler
     * keeps the value from an earlier document.
     */
    private String totalCount="";
    /**
     * Cleared on each startElement and appended to by characters, because the parser may split one
     * text node over several calls.
     */
    private StringBuilder sb = new StringBuilder();
    /**
     * Null until Data starts, and each Data start replaces it, so the getter returns null for a
     * document without Data.
     */
    private List<ComboPrdListItem> filterComboPrdList = null;
    private ComboPrdListItem filterComboPrdListItem;
    private ComboPrdListGiftItem filterComboPrdListGiftItem;
    /**
     * Context stack. Item is pushed as "ItemList" or "GiftItem" instead of its own name, so
     * product and gift items can be told apart when their text and end tags arrive.
     */
    private List<String> parentTagList;
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The stack is created here, so startDocument must run before any element event.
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
            filterComboPrdList = new ArrayList<ComboPrdListItem>();
        } else if("Items".equals(localName)) {
            parentTagList.add(localName);
        } else if("Gifts".equals(localName)) {
            parentTagList.add(localName);
        } else if("Item".equals(localName)) {
            // Leaf elements push nothing, so the top still names the container. In Data>Items>Item
            // the stack is [Data, Items], so "ItemList" is pushed and a new product starts. An
            // Item under any other marker creates nothing.
            if(getParentTag().equals("Items")){
            parentTagList.add("ItemList");
            filterComboPrdListItem = new ComboPrdListItem();
            } else if(getParentTag().equals("Gifts")){
                parentTagList.add("GiftItem");
                filterComboPrdListGiftItem = new ComboPrdListGiftItem();
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Text is routed before the pop, so each leaf is matched against its container. For
        // <Data><Totalcount>5</Totalcount> the stack is [Data] at the end tag, so totalCount
        // becomes "5".
        saxCharacters(sb.toString(),localName);
        if("Data".equals(localName)) {
            removeParentTag();
        } else if("Items".equals(localName)) {
            removeParentTag();
        } else if("Gifts".equals(localName)) {
            removeParentTag();
        } else if("Item".equals(localName)) {
            if(getParentTag().equals("ItemList")){
                // The product is added only on its closing tag, after its fields and gifts are
                // filled.
                filterComboPrdList.add(filterComboPrdListItem);
                removeParentTag();
            } else if(getParentTag().equals("GiftItem")) {
                // A gift joins the product item started last, so Gifts is expected inside an Item
                // under Items.
                filterComboPrdListItem.giftItemList.add(filterComboPrdListGiftItem);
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

    public List<ComboPrdListItem> getFilterComboPrdList() {
        return filterComboPrdList;
    }

    public void setFilterComboPrdList(List<ComboPrdListItem> filterComboPrdList) {
        this.filterComboPrdList = filterComboPrdList;
    }

    /**
     * Names not listed for the top marker are ignored, including container names passed in from
     * their own end tags. Nothing happens on an empty stack or a null name.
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
                filterComboPrdListItem.abType = value;
            } else if ("Kc".equals(localName)) {
                filterComboPrdListItem.stock = value;
            } else if ("SalesProdPicUrl".equals(localName)) {
                filterComboPrdListItem.iconUrl = value;
            } else if ("SalesPordType".equals(localName)) {
                filterComboPrdListItem.salesProdType = value;
            } else if ("SalesProdId".equals(localName)) {
                filterComboPrdListItem.salesProdId = value;
            } else if ("SalesProdName".equals(localName)) {
                filterComboPrdListItem.name = value;
            } else if ("SalesProdDisPicUrl".equals(localName)) {
                filterComboPrdListItem.disIcoUrl = value;
            } else if ("SalesProdDisInfo".equals(localName)) {
                filterComboPrdListItem.disInfo = value;
            } else if ("SalesProdDisPrice".equals(localName)) {
                filterComboPrdListItem.disPrice = value;
            } else if ("MarketPrice".equals(localName)) {
                filterComboPrdListItem.marketPrice = value;
            }
        }else if(getParentTag().equals("GiftItem")){
            if ("GiftSalesProdId".equals(localName)) {
                filterComboPrdListGiftItem.giftSalesProdId = value;
            } else if ("GiftSalesProdCode".equals(localName)) {
                filterComboPrdListGiftItem.giftSalesProdCode = value;
            } else if ("Name".equals(localName)) {
                filterComboPrdListGiftItem.name = value;
            } else if ("IconUrl".equals(localName)) {
                filterComboPrdListGiftItem.iconUrl = value;
            } else if ("Count".equals(localName)) {
                filterComboPrdListGiftItem.count = value;
            } else if ("Remark".equals(localName)) {
                filterComboPrdListGiftItem.remark = value;
            }
        }
    }

    private void removeParentTag() {
        if(parentTagList.size() > 0) {
            parentTagList.remove(parentTagList.size()-1);
        }
    }

    /**
     * Returns "" on an empty stack, so callers can compare with equals without a bounds check.
     */
    private String getParentTag() {
        return parentTagList.size() > 0 ? parentTagList.get(parentTagList.size()-1) : "";
    }
}
